package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalnelix.phone.android.flight.FlightSearch;

import java.util.Calendar;

/**
 * Opens a date picker preset to the search screen's calendar. Calendar.MONTH is zero-based, as the
 * picker expects.
 */
public class DepartDateButtonClickListener implements View.OnClickListener {
	final FlightSearch activity;
	public DepartDateButtonClickListener(FlightSearch flightSearch) {
		activity = flightSearch;
	}

	public void onClick(View v) {
		new DatePickerDialog(activity, new DateSetListener(this),
				FlightSearch.getCalendar(activity).get(Calendar.YEAR), FlightSearch.getCalendar(activity).get(Calendar.MONTH),
				FlightSearch.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();
	}
}
