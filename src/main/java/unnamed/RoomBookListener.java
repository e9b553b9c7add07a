/*
 * Handles a tap on a room's book button. In night mode it opens the dialer with the customer
 * service number. Otherwise it opens the order editor with the room index and the hotel list and
 * detail data.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelDetail;
import com.zalnelix.phone.android.hotel.HotelOrderEditor;

public class RoomBookListener implements View.OnClickListener {
	
	final HotelDetail detail;

	public RoomBookListener(HotelDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		if (HotelDetail.isNightMode(detail)) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri
					.parse("tel:" + detail.getString(R.string.customer_service_number)));
			detail.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(detail, HotelOrderEditor.class);
			// The room index is taken from the tapped view's tag, which must be an Integer for
			// this cast to succeed.
			intent.putExtra("room_index", (Integer) v.getTag());
			intent.putExtra("GetHotelListReq", HotelDetail.getListRequest(detail));
			intent.putExtra("GetHotelDetailReq", HotelDetail.getDetailRequest(detail));
			intent.putExtra("GetHotelDetailResp", HotelDetail.getDetailResponse(detail));
			detail.startActivity(intent);
		}
	}
}
