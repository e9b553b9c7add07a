/*
 * Shows a date picker on the flight list screen, preset from the list activity's calendar; the
 * chosen date goes to DepartDateSetListener, which reaches the activity through this listener's
 * field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalnelix.phone.android.flight.FlightList;

import java.util.Calendar;

public class DepartDateClickListener implements View.OnClickListener {
	final FlightList activity;
	public DepartDateClickListener(FlightList flightList) {
		activity = flightList;
	}

	public void onClick(View v) {
		new DatePickerDialog(activity, new DepartDateSetListener(this),
				FlightList.getCalendar(activity).get(Calendar.YEAR),  FlightList.getCalendar(activity).get(Calendar.MONTH),
				FlightList.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();
	}
}
