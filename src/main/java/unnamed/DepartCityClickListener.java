/*
 * Starts the city picker for the departure city, sending the current departure city as
 * "city_selected"; request code 0 lets the returned result be told apart from the arrival pick,
 * which uses 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.flight.CitySelector;
import com.zalnelix.phone.android.flight.FlightSearch;

public class DepartCityClickListener implements View.OnClickListener {
	final FlightSearch activity;
	public DepartCityClickListener(FlightSearch flightSearch) {
		activity = flightSearch;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, CitySelector.class);
		intent.putExtra("city_selected", FlightSearch.getDepartCity(activity));
		activity.startActivityForResult(intent, 0);
	}
}
