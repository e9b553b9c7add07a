/*
 * Handles a choice in the sort dialog. A new sort mode resets the hotel list and fetches again
 * from page 0 with the new OrderBy; choosing the current mode only closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.hotel.HotelList;

public class HotelSortItemClick implements AdapterView.OnItemClickListener
{
	// inner fields=============================================================
	
	final HotelList list;
	
	// constructors=============================================================
	
	public HotelSortItemClick(HotelList list)
	{
		this.list = list;
	}
	
	// implementation of AdapterView.OnItemClickListener========================
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The sort value is getStarLevels indexed by the tapped position, so tapping the third
		// entry uses element 2. The array must cover every entry in the dialog.
		if (HotelList.getSortMode(list) != HotelList.getStarLevels(list)[position])
		{
			HotelList.setSortMode(list,HotelList.getStarLevels(list)[position]);
			// This is the same reset as applying a filter, so the first page in the new order is
			// not appended to rows from the old order.
			HotelList.getHotels(list).clear();
			HotelList.getDisplayedHotels(list).clear();
			HotelList.setPageIndex(list, 0);
			HotelList.setLoadedCount(list, 0);
			HotelList.getAdapter(list).notifyDataSetChanged();
			
			HotelList.getListRequest(list).PageIndex = 0;
			HotelList.getListRequest(list).OrderBy = HotelList.getSortMode(list);
			new HotelListTask(list).execute(new String[0]);
		}
		
		HotelList.getSortDialog(list).dismiss();
	}
	
}
