/*
 * Click handler that closes the flight list's popup, switches the list's request to price
 * ordering, then starts a new flight query task for that list.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.flight.FlightList;
import com.zalnelix.phone.android.flight.enums.FlightOrderBy;

public class FlightSortByPriceClickListener implements View.OnClickListener {

	final FlightList flightList;

	public FlightSortByPriceClickListener(FlightList flightListActivity) {
		this.flightList = flightListActivity;
	}

	public void onClick(View v) {
		// Closes the popup before re-running the query by price.
		FlightList.getPopupWindow(flightList).dismiss();
		FlightList.getRequest(flightList).OrderBy = FlightOrderBy.Price.getOrdinal();
		new FlightQueryTask(flightList).execute();
	}

}
