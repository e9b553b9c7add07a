package unnamed;

import android.view.View;

import com.zalnelix.phone.android.flight.FlightSearch;

/**
 * Tapping the bound view opens the airline selection dialog of the given search screen.
 */
public class FlightAirlineDialogClickListener implements View.OnClickListener {
    final FlightSearch search;

    public FlightAirlineDialogClickListener(final FlightSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(final View v) {
        FlightSearch.openAirlineDialog(this.search);
    }
}
