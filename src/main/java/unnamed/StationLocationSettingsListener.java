/*
 * Dialog button handler that opens the system location settings and closes the station list
 * screen. If starting the settings screen fails, the error is logged and the list screen stays
 * open.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.zalnelix.phone.android.subway.StationListNearby;

public class StationLocationSettingsListener implements DialogInterface.OnClickListener {
	final StationListNearby listActivity;

	public StationLocationSettingsListener(StationListNearby listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		try {
			Intent intent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			listActivity.startActivity(intent);
			listActivity.finish();
		} catch (Exception e) {
			Log.e("StationListNearby", e.getMessage(), e);
		}
	}
	
}
