package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelDetail;

public class CommentsEntryListener implements View.OnClickListener {
	final HotelDetail detail;

	public CommentsEntryListener(HotelDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Fetches comments on every tap, with no loaded check, unlike the comments tab.
		HotelCommentsTask task = new HotelCommentsTask(detail);
		task.execute(new String[0]);
	}
}
