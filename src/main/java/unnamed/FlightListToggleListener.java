/*
 * Toggles the flight list's filter popup: a click dismisses it when it is open, or drops it below
 * the filter icon and animates the overlay.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.flight.FlightList;

public class FlightListToggleListener implements View.OnClickListener 
{

	final FlightList list;
	
	public FlightListToggleListener(FlightList flightList)
	{
		list = flightList;
	}
	
	@Override
	public void onClick(View v) 
	{
		if(FlightList.getPopupWindow(list).isShowing())
		{
			FlightList.getPopupWindow(list).dismiss();
		}
		else
		{
			FlightList.getPopupWindow(list).showAsDropDown(FlightList.getFilterIcon(list));
			// The animation runs only when opening; closing just dismisses the popup.
			FlightList.getPopupOverlay(list).startAnimation(
					FlightList.getArrowAnimation(list));
		}
		
	}

}
