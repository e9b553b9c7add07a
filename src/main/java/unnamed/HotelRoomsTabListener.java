package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.graphics.Color;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelDetail;

/**
 * Rooms tab, the leftmost one. It uses the left pressed background, comments and features use the
 * middle one, and map uses the right one.
 */
public class HotelRoomsTabListener implements View.OnClickListener {

	final HotelDetail detail;

	public HotelRoomsTabListener(HotelDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Resets every tab style first, then highlights this tab and shows the rooms view as the
		// only content.
		HotelDetail.updateTabs(detail);
		HotelDetail.getRoomsTab(detail).setBackgroundResource(R.drawable.tab_bg_left_down);
		HotelDetail.getRoomsTab(detail).setTextColor(Color.WHITE);
		HotelDetail.getContentLayout(detail).removeAllViews();
		HotelDetail.getContentLayout(detail).addView(HotelDetail.getRoomsView(detail));
	}
}
