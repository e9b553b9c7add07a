package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.flight.FlightSearch;
import com.zalnelix.phone.android.flight.bean.AirLine;

public class FlightAirlineItemClickListener implements AdapterView.OnItemClickListener {
	final FlightSearch flightSearch;

	public FlightAirlineItemClickListener(FlightSearch flightSearch) {
		this.flightSearch = flightSearch;

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Row 0 is the "any airline" entry, so airline rows are shifted by one against the airline
		// list.
		if (position == 0) {
			FlightSearch.getAirlineLabel(flightSearch).setText("不限");
			// An empty code means no airline filter; the stored airline name is left unchanged.
			FlightSearch.setAirlineCode(flightSearch, "");
		} else {
			FlightSearch.setAirlineName(flightSearch, ((AirLine) FlightSearch.getAirlines(
					flightSearch).get(position - 1)).name);

			FlightSearch.getAirlineLabel(flightSearch).setText(
					FlightSearch.getAirlineName(flightSearch));
			FlightSearch.setAirlineCode(flightSearch,
					((AirLine) FlightSearch.getAirlines(flightSearch).get(position - 1)).code);
		}
		FlightSearch.getAirlineDialog(flightSearch).dismiss();
	}
}
