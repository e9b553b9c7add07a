/*
 * When clicked, dismisses the flight list's popup and swaps the request's departure and arrival
 * city names. It then rewrites the route label as "depart  →  arrival" and starts a new
 * FlightQueryTask so the results follow the reversed route.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.zalnelix.phone.android.flight.FlightList;

public class FlightSwapClickListener implements OnClickListener {
	final FlightList list;
	
	public FlightSwapClickListener(FlightList list) {
		this.list = list;
	}
	
	@Override
	public void onClick(View v) {
		FlightList.getPopupWindow(list).dismiss();
		// Holds the old departure name, because the next line overwrites it.
		String departCity;
		departCity = FlightList.getRequest(list).DepartCityName;
		FlightList.getRequest(list).DepartCityName = FlightList.getRequest(list).ArrivalCityName;
		FlightList.getRequest(list).ArrivalCityName = departCity;
		FlightList.getRouteText(list).setText(FlightList.getRequest(list).DepartCityName  + "  →  " + FlightList.getRequest(list).ArrivalCityName);
		FlightQueryTask task = new FlightQueryTask(list);
		task.execute(new String[0]);
	}
}
