/*
 * Starts a RouteTask only when the mode has a current or last known location to start from;
 * otherwise it shows the need_position_data string as a toast.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.AroundMapMode;
import com.zalnelix.phone.android.huochepiao.R;

public class RouteClickListener implements View.OnClickListener {
	final AroundMapMode mode;

	public RouteClickListener(AroundMapMode mode) {
		this.mode = mode;
	}

	public void onClick(View v) {
		Log.i("AroundMapMode", "currentLocation=" + AroundMapMode.getCurrentLocation(mode));
		if (AroundMapMode.getCurrentLocation(mode) != null || AroundMapMode.getLastLocation(mode) != null) {
			new RouteTask(mode).execute(new Void[0]);
		} else {
			AroundMapMode.displayToast(mode, mode.getString(R.string.need_position_data));
		}
	}
}
