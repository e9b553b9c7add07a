/*
 * Loads one hotel order and shows it on the detail screen. onPreExecute shows the query dialog and
 * builds the partner request from the header and the order number. doInBackground sends that
 * request. onPostExecute stores the response, refreshes the details unless IsError is set, then
 * closes the dialog.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalnelix.phone.android.hotel.bean.GetHotelOrderPartnerReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelOrderResp;
import com.zalnelix.phone.android.hotel.bean.MHeader;
import com.zalnelix.phone.android.qunaer.view.OrderHotelDetail;

public class OrderDetailTask extends AsyncTask {

	final OrderHotelDetail activity;

	public OrderDetailTask (OrderHotelDetail activity) {
		this.activity = activity;
	}

	protected GetHotelOrderResp fetchOrder (String... params) {
		return OrderHotelDetail.getBookingHelper(activity).getHotelOrderByPartner(OrderHotelDetail.getPartnerRequest(activity));
	}

	protected void showOrder (GetHotelOrderResp data) {
		super.onPostExecute(data);
		OrderHotelDetail.setOrderResponse(activity, data);

		if (!OrderHotelDetail.getOrderResponse(activity).IsError)
			OrderHotelDetail.refreshDetails(activity);

		// The dialog is closed whether or not the response is an error.
		OrderHotelDetail.getQueryDialog(activity).dismiss();
	}

	@Override
	protected Object doInBackground (Object[] params) {
		return fetchOrder((String[]) params);
	}

	@Override
	protected void onPostExecute (Object result) {
		showOrder((GetHotelOrderResp) result);
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();
		OrderHotelDetail.getQueryDialog(activity).show();

		OrderHotelDetail.setPartnerRequest(activity, new GetHotelOrderPartnerReq());
		OrderHotelDetail.getPartnerRequest(activity).Header = MHeader.getInstance(activity);
		// intValue narrows the Long to int, keeping only its low 32 bits.
		OrderHotelDetail.getPartnerRequest(activity).OrderNo = Long
				.valueOf(OrderHotelDetail.getOrderNo(activity)).intValue();
	}
}
