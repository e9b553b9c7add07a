/*
 * Switches the hotel detail screen to the features tab. updateTabs resets the tab styles, this tab
 * is drawn pressed with white text, and the content area is emptied and given the features view.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.graphics.Color;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelDetail;

public class HotelFeaturesTabListener implements View.OnClickListener {

	final HotelDetail detail;

	public HotelFeaturesTabListener(HotelDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		HotelDetail.updateTabs(detail);
		HotelDetail.getFeaturesTab(detail).setBackgroundResource(R.drawable.tab_bg_middle_down);
		HotelDetail.getFeaturesTab(detail).setTextColor(Color.WHITE);
		HotelDetail.getContentLayout(detail).removeAllViews();
		HotelDetail.getContentLayout(detail).addView(HotelDetail.getFeaturesView(detail));
	}
}
