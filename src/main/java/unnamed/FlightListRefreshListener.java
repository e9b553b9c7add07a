/*
 * On click, dismisses the flight list's popup window first and then starts a fresh FlightQueryTask
 * for the same list with an empty argument array.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.flight.FlightList;

public class FlightListRefreshListener implements View.OnClickListener {
    final FlightList list;

    public FlightListRefreshListener(FlightList flightList) {
        this.list = flightList;
    }

    @Override
    public void onClick(View view) {
        FlightList.getPopupWindow(this.list).dismiss();
        new FlightQueryTask(this.list).execute(new String[0]);
    }
}
