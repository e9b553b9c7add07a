package unnamed;

import android.view.View;

import com.zalnelix.phone.android.flight.FlightSearch;

/**
 * Despite the class name, a click opens the cabin class popup rather than resetting anything.
 */
public class ResetClickListener implements View.OnClickListener {
    final FlightSearch search;

    public ResetClickListener(final FlightSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(final View v) {
        FlightSearch.openClassPopup(this.search);
    }
}
