/*
 * Opens the hotel list screen's sort dialog on click; HotelSortItemClick dismisses that dialog
 * once a choice is made.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelList;

public class HotelListSortClick implements View.OnClickListener
{
	// inner fields=============================================================
	
	final HotelList list;
	
	// constructors=============================================================
	
	public HotelListSortClick(HotelList list)
	{
		super();
		this.list = list;
	}
	
	// implementation of View.OnClickListener===================================
	
	@Override
	public void onClick(View v)
	{
		HotelList.showSortDialog(list);
	}
	
}
