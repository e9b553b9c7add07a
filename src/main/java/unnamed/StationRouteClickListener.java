/*
 * Starts a route query for the map screen only when a current location or address is known. With
 * neither, it shows the geocode_not_found toast and returns.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;

import com.zalnelix.phone.android.subway.AroundMapMode;

public class StationRouteClickListener implements View.OnClickListener
{
	final AroundMapMode mode;

	public StationRouteClickListener (AroundMapMode mode)
	{
		this.mode = mode;
	}

	@Override
	public void onClick (View arg0)
	{
		Log.i("AroundMapMode",
				"currentLocation=" + AroundMapMode.getCurrentLocation(mode));
		if (AroundMapMode.getCurrentLocation(mode) == null
				&& AroundMapMode.getCurrentAddress(mode) == null) {
			AroundMapMode.showToastFor(mode,
					mode.getString(R.string.geocode_not_found));
			return;
		}

		// One non-null value, location or address, is enough to run RouteQueryTask.
		new RouteQueryTask(mode).execute(new Void[0]);
	}
}
