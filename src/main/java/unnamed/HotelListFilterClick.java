/*
 * Opens the hotel list screen's filter dialog on click; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelList;

public class HotelListFilterClick implements View.OnClickListener
{
	// inner fields=============================================================
	
	final HotelList list;
	
	// constructors=============================================================
	
	public HotelListFilterClick(HotelList list)
	{
		this.list = list;
	}
	
	// implementation of View.OnClickListener===================================
	
	@Override
	public void onClick(View v)
	{
		HotelList.showFilterDialog(list);
	}
	
}
