/*
 * Reloads the station list when a different search range is picked in the spinner. The label and
 * value arrays share indexes, so one position selects both.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.zalnelix.phone.android.subway.StationListNearby;

public class StationRangeSelectedListener implements AdapterView.OnItemSelectedListener {
	final StationListNearby listActivity;

	public StationRangeSelectedListener(StationListNearby listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		Log.i("StationListNearby", "range_spinner: " + StationListNearby.getRangeLabels(listActivity)[position]);
		
		// Picking the range already in use does nothing, which also covers a first spinner
		// selection at layout that matches the stored range.
		if (!StationListNearby.getRange(listActivity).equals(
				StationListNearby.getRangeValues(listActivity)[position])) {
			StationListNearby.getDistanceSpinner(listActivity).setClickable(false);
			StationListNearby.setRange(listActivity,
					StationListNearby.getRangeValues(listActivity)[position]);
			// Clearing both lists resets the paging offset, which LoadStationsTask takes from the
			// row count, so the new range starts at row 0.
			StationListNearby.getStations(listActivity).clear();
			StationListNearby.getResults(listActivity).clear();
			StationListNearby.getListAdapter(listActivity).notifyDataSetChanged();
			
			new LoadStationsTask(listActivity).execute();
		}
		parent.setVisibility(View.VISIBLE);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
