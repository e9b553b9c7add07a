/*
 * Fills the order list screen's shared list in the background. It shows the progress dialog first.
 * When done, it refreshes the adapter only for a nonzero count, then closes the dialog. Both
 * loading branches write into the list object from getOrderList and return a count.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalnelix.phone.android.qunaer.view.OrderHotelList;

public class OrderListTask extends AsyncTask {

	final OrderHotelList list;

	public OrderListTask (OrderHotelList list) {
		this.list = list;
	}

	protected Integer loadOrderCount (String... params) {
		// User "0" (not logged in) reads the orders saved in hotel.db; other users ask
		// HotelApiClient.
		if (OrderHotelList.getUserId(list).equals("0"))
			return OrderHotelList.getOrderLoader(list).queryOrders(OrderHotelList.getUserId(list),
					OrderHotelList.getOrderList(list));

		return HotelApiClient.getInstance(list).getOrderBaseList(
				OrderHotelList.getUserId(list), OrderHotelList.getOrderList(list));
	}

	protected void updateOrderList (Integer count) {
		super.onPostExecute(count);
		// Only a nonzero count calls notifyDataSetChanged. The dialog is closed either way.
		if (count != 0)
			OrderHotelList.getAdapter(list).notifyDataSetChanged();

		OrderHotelList.getProgressDialog(list).dismiss();
	}

	@Override
	protected Object doInBackground (Object[] params) {
		return loadOrderCount((String[]) params);
	}

	@Override
	protected void onPostExecute (Object result) {
		updateOrderList((Integer) result);
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();
		OrderHotelList.getProgressDialog(list).show();
	}
}
