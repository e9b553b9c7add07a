/*
 * Fetches another page of hotels on click. Which page comes back depends on the list request's
 * PageIndex, which advances after each loaded page.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelList;

public class HotelListLoadMoreClick implements View.OnClickListener
{
	// inner fields=============================================================
	
	final HotelList list;
	
	// constructors=============================================================
	
	public HotelListLoadMoreClick(HotelList list)
	{
		super();
		this.list = list;
	}
	
	// implementation of View.OnClickListener===================================
	
	@Override
	public void onClick(View v)
	{
		// A new task is made on each click, because an AsyncTask instance can be executed only
		// once.
		new HotelListTask(list).execute(new String[0]);
	}
	
}
