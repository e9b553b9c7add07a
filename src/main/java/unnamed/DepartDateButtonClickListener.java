/*
 * Shows a date picker on the search screen, opened at the year, month and day held in the search
 * activity's calendar, and hands the chosen date to a DateSetListener built around this listener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalnelix.phone.android.flight.FlightSearch;

import java.util.Calendar;

public class DepartDateButtonClickListener implements View.OnClickListener {
	final FlightSearch search;
	public DepartDateButtonClickListener(FlightSearch flightSearch) {
		search = flightSearch;
	}

	public void onClick(View v) {
		new DatePickerDialog(search, new DateSetListener(this),
				FlightSearch.getCalendar(search).get(Calendar.YEAR), FlightSearch.getCalendar(search).get(Calendar.MONTH),
				FlightSearch.getCalendar(search).get(Calendar.DAY_OF_MONTH)).show();
	}
}
