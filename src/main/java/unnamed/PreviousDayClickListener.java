/*
 * Moves the flight list one day back and runs the query again, unless that day is before today. As
 * with the next-day button, the current day is read from the request; on success the request,
 * calendar and title follow the new day, otherwise the departure date is stepped forward again and
 * an alert is shown.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.zalnelix.phone.android.flight.FlightList;

import java.util.Date;

public class PreviousDayClickListener implements View.OnClickListener {
	final FlightList activity;
	public PreviousDayClickListener(FlightList flightList) {
		activity = flightList;
	}

	public void onClick(View v) {
		FlightList.setDepartDate(activity, FlightList.getDateHelper(activity).parseJsonDate(FlightList.getRequest(activity).DepartDate));
		// setDate rolls back across month starts, so the 1st minus one becomes the last day of the
		// previous month.
		FlightList.getDepartDate(activity).setDate(FlightList.getDepartDate(activity).getDate() - 1);
		Date now = new Date();
		// Compared as strings in the activity's date format, so the time of day drops out and
		// today itself is accepted.
		if (FlightList.getDateFormat(activity).format(FlightList.getDepartDate(activity))
				.compareTo(FlightList.getDateFormat(activity).format(now)) >= 0) {	
			FlightList.getRequest(activity).DepartDate = FlightList.getDateHelper(activity).toJsonDate(FlightList.getDepartDate(activity));
			FlightList.getCalendar(activity).setTime(FlightList.getDepartDate(activity));
			FlightList.getTitleText(activity).setText(FlightList.getDateHelper(activity)
					.formatDate(FlightList.getRequest(activity).DepartDate, "yyyy-MM-dd"));
			FlightQueryTask task = new FlightQueryTask(activity);
			task.execute();
		} else {
			// Only the departure date is restored; the request, calendar and title were not
			// touched on this path.
			FlightList.getDepartDate(activity).setDate(FlightList.getDepartDate(activity).getDate() + 1);
			new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("提示").setMessage("查询时间不能小于当天！").setNeutralButton("确定", null).show();
		}
	}
}
