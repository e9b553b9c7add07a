/*
 * Opens the hotel order detail screen for the tapped row of the order list and passes that row's
 * order number along.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.qunaer.view.OrderHotelDetail;
import com.zalnelix.phone.android.qunaer.view.OrderHotelList;

import java.util.HashMap;

public class OrderItemClickListener implements
		AdapterView.OnItemClickListener
{
	final OrderHotelList list;

	public OrderItemClickListener (OrderHotelList list)
	{
		this.list = list;
	}

	public void onItemClick (AdapterView parent, View view, int position,
	                         long rowid)
	{
		// Each row item is a HashMap. Its "order_no" entry must be a String, or the cast below
		// throws ClassCastException.
		HashMap hotelItem = (HashMap) parent.getItemAtPosition(position);

		Intent intent = new Intent();
		intent.setClass(list, OrderHotelDetail.class);
		intent.putExtra("order_no", (String) hotelItem.get("order_no"));
		list.startActivity(intent);
	}
}
