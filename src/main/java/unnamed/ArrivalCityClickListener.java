/*
 * Starts the city picker for the arrival city, sending the current arrival city as
 * "city_selected"; request code 1 lets the returned result be told apart from the departure pick,
 * which uses 0.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.flight.CitySelector;
import com.zalnelix.phone.android.flight.FlightSearch;

public class ArrivalCityClickListener implements View.OnClickListener {
	final FlightSearch activity;
	public ArrivalCityClickListener(FlightSearch flightSearch) {
		activity = flightSearch;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, CitySelector.class);
		intent.putExtra("city_selected", FlightSearch.getArriveCity(activity));
		activity.startActivityForResult(intent, 1);
	}
}
