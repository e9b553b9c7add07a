package unnamed;

import android.view.View;

import com.zalnelix.phone.android.flight.FlightList;
import com.zalnelix.phone.android.flight.enums.FlightOrderBy;

/**
 * Sort button in the flight list popup: it closes the popup and queries again by departure time.
 */
public class FlightSortByTimeClickListener implements View.OnClickListener {
	/**
	 * Kept for the listener's lifetime. The popup and the request are read from it again on every
	 * click.
	 */
	final FlightList list;
	
    public FlightSortByTimeClickListener(FlightList list) {
		this.list = list;
	}

	@Override
    public void onClick(View v) {
		FlightList.getPopupWindow(list).dismiss();
		// The new order only takes effect through the query started on the next line.
		FlightList.getRequest(list).OrderBy = FlightOrderBy.DepartTime.getOrdinal();
		new FlightQueryTask(list).execute(new String[0]);
    }
}
