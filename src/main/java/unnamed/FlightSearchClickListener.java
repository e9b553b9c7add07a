/*
 * Checks the search form and opens the flight list screen. A missing departure city, a missing
 * arrival city, or identical cities each show an alert and stop there. Otherwise a
 * GetFlightListReq is built from the form's cities, airline code, class index and departure date
 * and passed to FlightList, along with the formatted date as "date_string".
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.flight.FlightList;
import com.zalnelix.phone.android.flight.FlightSearch;
import com.zalnelix.phone.android.flight.bean.GetFlightListReq;
import com.zalnelix.phone.android.flight.bean.MHeader;
import com.zalnelix.phone.android.flight.enums.DayTimeSpan;
import com.zalnelix.phone.android.flight.enums.FlightOrderBy;

public class FlightSearchClickListener implements View.OnClickListener {
	final FlightSearch activity;
	public FlightSearchClickListener(FlightSearch flightSearch) {
		activity = flightSearch;
	}

	public void onClick(View v) {
		// The cities are compared with "" through equals, so FlightSearch must hold an empty
		// string, not null, while no city is chosen.
		if (FlightSearch.getDepartCity(activity).equals("")) {
			new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("提示").setMessage("未选择出发城市！").setNeutralButton("确定", null).show();
		} else if (FlightSearch.getArriveCity(activity).equals("")) {
			new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("提示").setMessage("未选择到达城市！").setNeutralButton("确定", null).show();
		} else if (FlightSearch.getArriveCity(activity).equals(FlightSearch.getDepartCity(activity))) {
			new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("提示").setMessage("出发城市不能与到达城市相同！").setNeutralButton("确定", null).show();
		} else {
			MHeader header = MHeader.getInstance(activity);
			GetFlightListReq request = new GetFlightListReq();
			request.Header = header;
			request.DepartCityName = FlightSearch.getDepartCity(activity);
			request.ArrivalCityName = FlightSearch.getArriveCity(activity);
			request.AirCorpCode = FlightSearch.getAirlineCode(activity);
			request.ClassType = FlightSearch.getClassIndex(activity);
			// The request carries the date in the JSON form from GlobalUtils, while date_string
			// below carries the same day in the screen's own format.
			request.DepartDate = GlobalUtils.getInstance().toJsonDate(FlightSearch.getDepartDate(activity));
			// The search asks for the whole day, ordered by departure time.
			request.DepartTimeSpan = DayTimeSpan.AllDay.getOrdinal();
			request.OrderBy = FlightOrderBy.DepartTime.getOrdinal();
			Intent intent = new Intent();
			intent.setClass(activity, FlightList.class);
			// FlightItemClickListener passes the request on to the detail screen under this same
			// key.
			intent.putExtra("GetFlightListReq", request);
			intent.putExtra("date_string", FlightSearch.getDateFormat(activity).format(FlightSearch.getDepartDate(activity)));
			activity.startActivity(intent);
		}
	}
}
