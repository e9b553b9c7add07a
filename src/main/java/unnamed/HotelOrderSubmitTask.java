/*
 * Submits a hotel order in the background and routes the user by the outcome. onPreExecute shows
 * the confirm screen's progress dialog. doInBackground has its data manager generate the order
 * from the user id, hotel name and order request. On success onPostExecute saves the order and
 * opens the result screen; on failure it shows the response's error message in an alert. The
 * submitting flag it leaves on the confirm screen is checked by OrderConfirmClick before another
 * submission.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.zalnelix.phone.android.hotel.HotelOrderConfirm;
import com.zalnelix.phone.android.hotel.HotelOrderResult;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderResp;

class HotelOrderSubmitTask extends AsyncTask
{
	// inner fields=============================================================
	
	final HotelOrderConfirm confirm;
	
	// constructors=============================================================
	
	HotelOrderSubmitTask(HotelOrderConfirm confirm)
	{
		super();
		this.confirm = confirm;
	}
	
	// business logic
	
	protected GenerateHotelOrderResp requestOrder(String... params)
	{
		return HotelOrderConfirm.getDataManager(confirm).generateHotelOrder(HotelOrderConfirm.getUserId(confirm),
		    HotelOrderConfirm.getHotelDetailResponse(confirm).HotelName, HotelOrderConfirm.getOrderRequest(confirm));
	}
	
	protected void showOrderResult(GenerateHotelOrderResp result)
	{
		super.onPostExecute(result);
		HotelOrderConfirm.setOrderResponse(confirm, result);
		
		// Only IsError false together with IsSucceed true counts as success; every other
		// combination goes to the alert.
		if (!HotelOrderConfirm.getOrderResponse(confirm).IsError && HotelOrderConfirm.getOrderResponse(confirm).IsSucceed)
		{
			// The flag stays true after success, so OrderConfirmClick does not submit the same
			// order again.
			HotelOrderConfirm.setSubmitting(confirm, true);
			// The order is saved before the result screen starts, with the same user id and hotel
			// name that were sent in the request.
			HotelOrderConfirm.getOrderDao(confirm).saveOrder(HotelOrderConfirm.getUserId(confirm),
			    HotelOrderConfirm.getHotelDetailResponse(confirm).HotelName, HotelOrderConfirm.getOrderRequest(confirm),
			    HotelOrderConfirm.getOrderResponse(confirm));
			Intent intent = new Intent();
			intent.setClass(confirm, HotelOrderResult.class);
			intent.putExtra("GenerateHotelOrderReq", HotelOrderConfirm.getOrderRequest(confirm));
			intent.putExtra("GenerateHotelOrderResp", HotelOrderConfirm.getOrderResponse(confirm));
			intent.putExtra("room_index", HotelOrderConfirm.getRoomIndex(confirm));
			intent.putExtra("GetHotelListReq", HotelOrderConfirm.getHotelListRequest(confirm));
			intent.putExtra("GetHotelDetailReq", HotelOrderConfirm.getHotelDetailRequest(confirm));
			intent.putExtra("GetHotelDetailResp", HotelOrderConfirm.getHotelDetailResponse(confirm));
			confirm.startActivity(intent);
		}
		else
		{
			// Cleared on failure so that the confirm button can start a new attempt.
			HotelOrderConfirm.setSubmitting(confirm, false);
			new AlertDialog.Builder(confirm).setIcon(android.R.drawable.ic_menu_info_details).setTitle("出错啦！").setMessage(
			    HotelOrderConfirm.getOrderResponse(confirm).ErrorMessage).show();
		}
		
		// Dismissed after both outcomes, once the result screen has been started or the alert
		// shown.
		HotelOrderConfirm.getProgressDialog(confirm).dismiss();
	}
	
	@Override
	protected Object doInBackground(Object[] params)
	{
		return requestOrder((String[]) params);
	}
	
	@Override
	protected void onPostExecute(Object result)
	{
		showOrderResult((GenerateHotelOrderResp) result);
	}
	
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		HotelOrderConfirm.getProgressDialog(confirm).show();
		
	}
	
}
