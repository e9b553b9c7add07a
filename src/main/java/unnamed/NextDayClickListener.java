/*
 * Moves the flight list one day forward and runs the query again. The current day is read back
 * from the request, so the request stays the reference; the request, calendar and title are then
 * all set to the new day.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.flight.FlightList;

public class NextDayClickListener implements View.OnClickListener {
	final FlightList activity;
	public NextDayClickListener(FlightList flightList) {
		activity = flightList;
	}

	public void onClick(View v) {
		FlightList.setDepartDate(activity, FlightList.getDateHelper(activity).parseJsonDate(FlightList.getRequest(activity).DepartDate));
		// Date.setDate rolls over month ends, so day 31 plus one becomes the 1st of the next
		// month.
		FlightList.getDepartDate(activity).setDate(FlightList.getDepartDate(activity).getDate() + 1);
		FlightList.getRequest(activity).DepartDate = FlightList.getDateHelper(activity).toJsonDate(FlightList.getDepartDate(activity));
		FlightList.getCalendar(activity).setTime(FlightList.getDepartDate(activity));
		FlightList.getTitleText(activity).setText(FlightList.getDateHelper(activity)
				.formatDate(FlightList.getRequest(activity).DepartDate, "yyyy-MM-dd"));
		FlightQueryTask task = new FlightQueryTask(activity);
		task.execute();
	}
}
