/*
 * Opens the around-map screen with the current address, range and loaded station list as extras.
 * If a locate or load task is busy, it shows a toast instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.subway.AroundMapMode;
import com.zalnelix.phone.android.subway.StationListNearby;

public class OpenMapClickListener implements View.OnClickListener {
	final StationListNearby listActivity;

	public OpenMapClickListener(StationListNearby listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(View v) {
		if (!StationListNearby.isBusy(listActivity)) {
			Intent intent = new Intent(listActivity, AroundMapMode.class);
			intent.putExtra("currentAddress", StationListNearby
					.getCurrentAddress(listActivity));
			intent.putExtra("range",
					StationListNearby.getRange(listActivity));
			// The list carries the StationInfo objects shown so far, so the map gets the same
			// stations as the list.
			intent.putExtra("station_list",
					StationListNearby.getResults(listActivity));
			listActivity.startActivity(intent);
		} else {
			Toast.makeText(listActivity, R.string.task_exists, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
