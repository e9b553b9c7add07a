/*
 * Switches the hotel detail screen to the comments tab. updateTabs resets all the tabs, this tab
 * is drawn pressed with white text, and the content area is swapped to the comments view. A
 * comments fetch then starts while the detail reports comments as pending.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.graphics.Color;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelDetail;

public class HotelCommentsTabListener implements View.OnClickListener {

	final HotelDetail detail;

	public HotelCommentsTabListener(HotelDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		HotelDetail.updateTabs(detail);
		HotelDetail.getCommentsTab(detail).setBackgroundResource(R.drawable.tab_bg_middle_down);
		HotelDetail.getCommentsTab(detail).setTextColor(Color.WHITE);
		// The content area is emptied first so that it holds only the comments view.
		HotelDetail.getContentLayout(detail).removeAllViews();
		HotelDetail.getContentLayout(detail).addView(HotelDetail.getCommentsView(detail));
		// Comments are fetched on the first tap only; the comments entry row fetches later pages.
		if (HotelDetail.isCommentsPending(detail)) {
			HotelCommentsTask task = new HotelCommentsTask(detail);
			task.execute(new String[0]);
		}
	}
}
