/*
 * Routes a tap on the paged grid to an activity using seven fixed cells in positions 0 to 6:
 * flight search, hotel search, huochepiao TabMain, subway TabMain, trip TabMain, taxi ProvinceList
 * and the account screen. Every other position opens More, so this listener fits a grid without
 * the SystemSetting cell.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.flight.FlightSearch;
import com.zalnelix.phone.android.hotel.HotelSearch;
import com.zalnelix.phone.android.huochepiao.TabMain;
import com.zalnelix.phone.android.qunaer.view.GridviewPageMain;
import com.zalnelix.phone.android.qunaer.view.More;
import com.zalnelix.phone.android.qunaer.view.MyAccountLayout;
import com.zalnelix.phone.android.taxi.ProvinceList;

public class GridPageItemClickSimpleListener implements AdapterView.OnItemClickListener
{
	final GridviewPageMain activity;
	
	public GridPageItemClickSimpleListener(GridviewPageMain g)
	{
		activity = g;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
            long id)
    {
    	Intent intent = new Intent();
    	// The cases must match the order of the grid's items; a shift in the item list sends taps
    	// to the wrong screen.
    	switch(position)
    	{
    	case 0:
    		intent.setClass(activity, FlightSearch.class);
    		break;
    		
    	case 1:
    		intent.setClass(activity, HotelSearch.class);
    		break;
    		
    	case 2:
    		intent.setClass(activity, TabMain.class);
    		break;
    		
    	case 3:
    		intent.setClass(activity, com.zalnelix.phone.android.subway.TabMain.class);
    		break;
    		
    	case 4:
    		intent.setClass(activity, com.zalnelix.phone.android.trip.TabMain.class);
    		break;
    		
    	case 5:
    		intent.setClass(activity, ProvinceList.class);
    		break;
    		
    	case 6:
    		intent.setClass(activity, MyAccountLayout.class);
    		break;
    		
    	default:
    		intent.setClass(activity, More.class);
    		break;
    	}
    	
    	// The target is started from the grid activity, so it stacks on top of it.
    	activity.startActivity(intent);
    }
}
