/*
 * Sends the user to the system location settings from a dialog button and closes the agent list
 * screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.AgentList;

public class LocationSettingsListener implements DialogInterface.OnClickListener {
	final AgentList agentList;
	
	public LocationSettingsListener(AgentList agentList) {
		this.agentList = agentList;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		try {
			Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			agentList.startActivity(settingsIntent);
			// finish runs only once startActivity succeeds; if the settings screen cannot open,
			// the list stays open and the error is logged.
			agentList.finish();
		} catch (Exception e) {
			Log.e("AgentList", e.getMessage(), e);
		}
	}
}
