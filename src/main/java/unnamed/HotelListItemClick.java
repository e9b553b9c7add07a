/*
 * Opens the hotel detail screen for the tapped row, passing it that row's hotel and the current
 * list request as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.hotel.HotelDetail;
import com.zalnelix.phone.android.hotel.HotelList;

import java.io.Serializable;

public class HotelListItemClick implements AdapterView.OnItemClickListener
{
	// inner fields=============================================================
	
	final HotelList list;
	
	// constructors=============================================================
	
	public HotelListItemClick(HotelList list)
	{
		this.list = list;
	}
	
	// implementation of AdapterView.OnItemClickListener========================
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		intent.setClass(list, HotelDetail.class);
		
		// The position indexes the displayed hotels directly. HotelListTask appends to that list
		// in the same order as the adapter's row maps.
		intent.putExtra("HotelItem", (Serializable) HotelList.getDisplayedHotels(list).get(position));
		// The list request travels on to the detail screen; HotelOrderSubmitTask later forwards a
		// GetHotelListReq extra of its own.
		intent.putExtra("GetHotelListReq", HotelList.getListRequest(list));
		
		list.startActivity(intent);
	}
}
