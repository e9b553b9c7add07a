package unnamed;

import android.location.LocationManager;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.subway.StationListNearby;

/**
 * Refresh button: clears the list and locates again over the network provider.
 */
public class StationRefreshClickListener implements View.OnClickListener {
	final StationListNearby listActivity;

	public StationRefreshClickListener(StationListNearby listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(View v) {
		// While a locate or load is in progress, isBusy is true, so the tap shows a toast
		// instead of starting a second task.
		if (!StationListNearby.isBusy(listActivity)) {
			StationListNearby.getTitleText(listActivity).setText(R.string.locating_title);
			// The old list is emptied before locating, so stations from the previous position do
			// not stay on screen.
			StationListNearby.getStations(listActivity).clear();
			StationListNearby.getResults(listActivity).clear();
			StationListNearby.getListAdapter(listActivity).notifyDataSetChanged();
			
			// Only the network provider is asked for the position.
			new LocateTask(listActivity).execute(LocationManager.NETWORK_PROVIDER);
		} else {
			Toast.makeText(listActivity, R.string.task_exists, Toast.LENGTH_SHORT).show();
		}       	
	}
}
