/*
 * Submits the hotel order built on the credit card screen off the main thread, then routes the
 * user by the result. The progress dialog is shown before the request and dismissed after it on
 * either outcome. On success the order is saved locally and the result screen opens with the order
 * request, response and hotel data. On error, the server message is shown as a toast.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.hotel.CreditCardLayout;
import com.zalnelix.phone.android.hotel.HotelOrderResult;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderResp;

public class HotelOrderTask extends AsyncTask<String, Void, GenerateHotelOrderResp> {

	final CreditCardLayout layout;

	HotelOrderTask(CreditCardLayout creditCardLayout) {
		layout = creditCardLayout;
	}

	@Override
	protected GenerateHotelOrderResp doInBackground(String... params) {
		// Runs on a background thread and reads the layout's member id, hotel name and order
		// request, so these must be set before execute is called.
		return CreditCardLayout.getPaymentManager(layout)
				.generateHotelOrder(CreditCardLayout.getMemberId(layout),
						CreditCardLayout.getHotelDetailResp(layout).HotelName, CreditCardLayout.getOrderReq(layout));
	}

	@Override
	protected void onPostExecute(GenerateHotelOrderResp result) {
		super.onPostExecute(result);
		CreditCardLayout.setOrderResp(layout, result);

		if (CreditCardLayout.getOrderResp(layout).IsError) {
			// Clearing the flag lets the pay button submit again. After a success the flag stays
			// set, so PayLayoutClickListener ignores further taps.
			CreditCardLayout.setSubmitting(layout, false);
			Toast.makeText(layout, CreditCardLayout.getOrderResp(layout).ErrorMessage, Toast.LENGTH_SHORT).show();
		} else {
			CreditCardLayout.setSubmitting(layout, true);
			CreditCardLayout.getDataLoader(layout).saveOrder(CreditCardLayout.getMemberId(layout),
					CreditCardLayout.getHotelDetailResp(layout).HotelName, CreditCardLayout.getOrderReq(layout),
					CreditCardLayout.getOrderResp(layout));
			Intent intent = new Intent();
			intent.setClass(layout, HotelOrderResult.class);
			intent.putExtra("GenerateHotelOrderReq", CreditCardLayout.getOrderReq(layout));
			intent.putExtra("GenerateHotelOrderResp", CreditCardLayout.getOrderResp(layout));
			intent.putExtra("room_index", CreditCardLayout.getRoomIndex(layout));
			intent.putExtra("GetHotelListReq", CreditCardLayout.getHotelListReq(layout));
			intent.putExtra("GetHotelDetailReq", CreditCardLayout.getHotelDetailReq(layout));
			intent.putExtra("GetHotelDetailResp", CreditCardLayout.getHotelDetailResp(layout));
			// The result screen receives the list and detail requests and the detail response,
			// together with the order data.
			layout.startActivity(intent);
		}

		CreditCardLayout.getProgressDialog(layout).dismiss();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		CreditCardLayout.getProgressDialog(layout).show();
	}

}
