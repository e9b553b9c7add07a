/*
 * Fetches a route from the user's position to the selected POI in the background and draws it on
 * the map. onPreExecute shows the mode's shared progress dialog, or cancels this task if the
 * dialog is already showing. calculateRoute builds the endpoints and takes the first route found.
 * showRoute hides the dialog and replaces any previous route overlay.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.AroundMapMode;
import com.zalnelix.phone.android.huochepiao.R;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.Route;
import com.sydedex.mapapi.RouteOverlay;

import java.io.IOException;
import java.util.List;

public class RouteTask extends AsyncTask {
	final AroundMapMode mode;

	RouteTask(AroundMapMode mode) {
		this.mode = mode;
	}

	protected Route calculateRoute(Void[] params) {
		int index = mode.poiOverlay.getSelectedIndex();
		PoiItem selectedPoi = mode.poiOverlay.getItem(index);
		GeoPoint startGp = null;

		// The current location is preferred, with the last known one as the fallback; degrees are
		// scaled to integer microdegrees, e.g. 39.9 becomes 39900000.
		if (AroundMapMode.getCurrentLocation(mode) != null) {
			startGp = new GeoPoint(
					(int) (AroundMapMode.getCurrentLocation(mode).getLatitude() * 1000000),
					(int) (AroundMapMode.getCurrentLocation(mode).getLongitude() * 1000000));
		} else {
			startGp = new GeoPoint(
					(int) (AroundMapMode.getLastLocation(mode).getLatitude() * 1000000),
					(int) (AroundMapMode.getLastLocation(mode).getLongitude() * 1000000));
		}

		Route.FromAndTo fromAndTo = new Route.FromAndTo(startGp, selectedPoi.getPoint());

		List<Route> result = null;

		try {
			result = Route.calculateRoute(mode, fromAndTo, 0);
		} catch (IOException e) {
			// An IOException leaves result null, which showRoute reports as no route found.
			Log.e("AroundMapMode", "查询公交线路出错", e);
		}

		if (result != null && result.size() > 0) {
			return result.get(0);
		}

		return null;
	}

	protected void showRoute(Route route) {
		super.onPostExecute(route);

		if (mode.progressDialog.isShowing()) {
			mode.progressDialog.dismiss();
		}

		if (route == null) {
			AroundMapMode.displayToast(mode, "没有查询到公交线路");
		} else {
			if (mode.routeOverlay != null) {
				mode.routeOverlay.removeFromMap(mode.mapView);
			}

			mode.routeOverlay = new RouteOverlay(mode, route);
			mode.routeOverlay.addToMap(mode.mapView);
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		if (mode.progressDialog != null && mode.progressDialog.isShowing()) {
			// A cancelled task does not reach onPostExecute, so the dialog is left to the task
			// already running.
			cancel(true);
		} else {
			if (mode.progressDialog == null) {
				mode.progressDialog = ProgressDialog.show(mode, mode.getString(R.string.wait),
						mode.getString(R.string.get_position_data));
			}

			if (!mode.progressDialog.isShowing()) {
				mode.progressDialog.show();
			}
		}
	}

	protected Object doInBackground(Object[] params) {
		return calculateRoute((Void[]) params);
	}

	protected void onPostExecute(Object result) {
		showRoute((Route) result);
	}
}
