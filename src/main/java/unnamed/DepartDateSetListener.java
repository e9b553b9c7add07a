/*
 * Handles a date chosen in the flight list's date picker. When it differs from the current
 * departure date, the activity's calendar and departure date are moved to it. A day not earlier
 * than today updates the request and title and starts a new flight query; an earlier day is undone
 * and an alert is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.zalnelix.phone.android.flight.FlightList;

import java.util.Calendar;
import java.util.Date;

class DepartDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DepartDateClickListener outer;

	DepartDateSetListener(DepartDateClickListener clickListener) {
		outer = clickListener;
	}

	public void onDateSet(DatePicker datePicker, int year, int month,
			int dayOfMonth) {
		// Date.getYear counts from 1900 and getMonth is zero-based like the picker's month, so
		// picking the day already shown does nothing and triggers no new query.
		if ((FlightList.getDepartDate(outer.activity).getYear() + 1900) != year
				|| FlightList.getDepartDate(outer.activity).getMonth() != month
				|| FlightList.getDepartDate(outer.activity).getDate() != dayOfMonth) {
			// The old calendar fields are kept so a rejected date can be put back exactly.
			int old_year = FlightList.getCalendar(outer.activity).get(Calendar.YEAR);
			int old_month = FlightList.getCalendar(outer.activity).get(Calendar.MONTH);
			int old_date = FlightList.getCalendar(outer.activity).get(Calendar.DAY_OF_MONTH);
			Date now = new Date();
			FlightList.getCalendar(outer.activity).set(year, month, dayOfMonth);
			FlightList.setDepartDate(outer.activity, FlightList.getCalendar(outer.activity).getTime());
			// Both dates go through the activity's date format before a string compare, so the
			// check works on the formatted day rather than the exact instant, and today itself
			// passes.
			if (FlightList.getDateFormat(outer.activity).format(FlightList.getDepartDate(outer.activity))
					.compareTo(FlightList.getDateFormat(outer.activity).format(now)) >= 0) {		
				// FlightQueryTask reads this request, so its date must be set before the task is
				// started.
				FlightList.getRequest(outer.activity).DepartDate = FlightList.getDateHelper(outer.activity)
						.toJsonDate(FlightList.getDepartDate(outer.activity));
				FlightList.getTitleText(outer.activity).setText(FlightList.getDateHelper(outer.activity)
						.formatDate(FlightList.getRequest(outer.activity).DepartDate, "yyyy-MM-dd"));
				FlightQueryTask task = new FlightQueryTask(outer.activity);
				task.execute();
			} else {
				// The calendar and the departure date are rolled back, so picking the same past
				// date again is rejected again.
				FlightList.getCalendar(outer.activity).set(old_year, old_month, old_date);
				FlightList.setDepartDate(outer.activity, FlightList.getCalendar(outer.activity).getTime());
				new AlertDialog.Builder(outer.activity)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("提示").setMessage("查询时间不能小于当天！").setNeutralButton("确定", null).show();
			}
		}
	}
}
