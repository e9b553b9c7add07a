package unnamed;

import android.view.View;

import com.zalnelix.phone.android.flight.FlightList;

public class FlightSortByPriceClickListener implements View.OnClickListener {

	final FlightList flightList;

	public FlightSortByPriceClickListener(FlightList flightListActivity) {
		this.flightList = flightListActivity;
	}

	public void onClick(View v) {
		// Closes the popup before re-running the query with ordering 1.
		FlightList.getPopupWindow(flightList).dismiss();
		FlightList.getRequest(flightList).OrderBy = 1;
		new FlightQueryTask(flightList).execute();
	}

}
