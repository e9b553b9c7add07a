package unnamed;

import android.view.View;

import com.zalnelix.phone.android.flight.FlightSearch;

/**
 * A click opens the cabin class popup.
 */
public class FlightClassPopupClickListener implements View.OnClickListener {
    final FlightSearch search;

    public FlightClassPopupClickListener(final FlightSearch search) {
        this.search = search;
    }

    @Override
    public void onClick(final View v) {
        FlightSearch.openClassPopup(this.search);
    }
}
