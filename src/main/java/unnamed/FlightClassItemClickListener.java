package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.flight.FlightSearch;

public class FlightClassItemClickListener implements AdapterView.OnItemClickListener {
    final FlightSearch search;

    public FlightClassItemClickListener(final FlightSearch search) {
        this.search = search;
    }

    @Override
    public void onItemClick(final AdapterView parent, final View view,
                            final int position, final long id) {
        // The position is stored first because the class name is looked up through the stored
        // index.
        FlightSearch.setClassIndex(this.search, position);
        // The position must be a valid index into the class name array, so the list adapter must
        // show the same entries in the same order.
        FlightSearch.setClassName(this.search,
                FlightSearch.getClassNames(this.search)[FlightSearch
                        .getClassIndex(this.search)]);
        FlightSearch.getClassView(this.search).setText(
                FlightSearch.getClassName(this.search));
        // The popup is dismissed only after the name is shown, so one tap both selects the class
        // and closes the list.
        FlightSearch.getClassPopup(this.search).dismiss();
    }
}
