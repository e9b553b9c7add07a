/*
 * Opens the flight detail screen for a tapped list row, passing the flight at that position from
 * the list activity's current response together with the request that produced it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.flight.FlightDetail;
import com.zalnelix.phone.android.flight.FlightList;

public class FlightItemClickListener implements AdapterView.OnItemClickListener {
	final FlightList activity;

	public FlightItemClickListener(FlightList flightList) {
		activity = flightList;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(activity, FlightDetail.class);
		// position indexes straight into the response array, so rows must stay in the same order
		// FlightQueryTask built them.
		intent.putExtra("FlightItem", FlightList.getResponse(activity).FlightList[position]);
		intent.putExtra("GetFlightListReq", FlightList.getRequest(activity));
		activity.startActivity(intent);
	}
}
