/*
 * Empties both hotel lists, zeroes the page index and loaded count, and copies the chosen price
 * range and star code into the list request with PageIndex 0.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelList;

/**
 * this listener close filter dialog and reset hotel list view, 
 * the command will trigger another HotelListTask.
 *
 */
public class HotelListApplyFilterClick implements View.OnClickListener
{
	// inner fields=============================================================

	final HotelList list;

	// constructors=============================================================

	public HotelListApplyFilterClick(HotelList list)
	{
		super();
		this.list = list;
	}

	// implementation of View.OnClickListener===================================

	@Override
	public void onClick(View v)
	{
		// Clearing the rows and notifying the adapter before the fetch keeps old results off
		// screen while the first filtered page loads.
		HotelList.getHotels(list).clear();
		HotelList.getDisplayedHotels(list).clear();
		HotelList.setPageIndex(list, 0);
		HotelList.setLoadedCount(list, 0);
		HotelList.getAdapter(list).notifyDataSetChanged();
		// The screen's page index and the request's PageIndex both restart at 0, so row numbering
		// and paging begin again from the start.
		HotelList.getListRequest(list).PageIndex = 0;
		HotelList.getListRequest(list).LowestPrice = HotelList.getLowestPrice(list);
		HotelList.getListRequest(list).HighestPrice = HotelList.getHighestPrice(list);
		HotelList.getListRequest(list).StarCode = HotelList.getStarCode(list);
		new HotelListTask(list).execute(new String[0]);
		HotelList.getFilterDialog(list).dismiss();
	}

}
