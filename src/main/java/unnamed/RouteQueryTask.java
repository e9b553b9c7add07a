/*
 * Computes a route from the user to the station selected on the around-map overlay and draws it.
 * onPreExecute shows or creates the screen's progress dialog. If that dialog is already showing,
 * the task cancels itself, so overlapping queries are dropped. queryRoute runs off the UI thread,
 * and showRoute closes the dialog and swaps the route overlay.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.subway.AroundMapMode;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.Route;
import com.sydedex.mapapi.RouteOverlay;

import java.io.IOException;
import java.util.List;

public class RouteQueryTask extends AsyncTask<Void, Void, Route> {
	final AroundMapMode mode;

	RouteQueryTask(AroundMapMode mode) {
		this.mode = mode;
	}
	
    protected Route queryRoute(Void... params) {
    	int index = mode.stationOverlay.getSelectedIndex();
    	PoiItem item = mode.stationOverlay.getItem(index);
    	GeoPoint from = null;
    	
		// Coordinates become integer microdegrees: a latitude of 39.915 times 1e6 gives 39915000.
		// A live location is preferred; without one, the current address is used and must be set.
		if (AroundMapMode.getCurrentLocation(mode) != null) {
			from = new GeoPoint((int) (AroundMapMode.getCurrentLocation(
					mode).getLatitude() * 1e6), (int) (AroundMapMode
					.getCurrentLocation(mode).getLongitude() * 1e6));
		} else {
			from = new GeoPoint((int) (AroundMapMode.getCurrentAddress(mode).getLatitude() * 1e6),
					(int) (AroundMapMode.getCurrentAddress(mode).getLongitude() * 1e6));
		}
		
    	Route.FromAndTo fromAndTo = new Route.FromAndTo(from, item.getPoint());
    	List<Route> result = null;
		try {
			result = Route.calculateRoute(mode, fromAndTo, 0);
		} catch (IOException e) {
			Log.e("AroundMapMode", "查询公交线路出错", e); 
		}
		
		// Only the first route is drawn; a null, empty or failed result gives null.
		return (result == null || result.size() <= 0) ? null : result.get(0);
    }
    
    protected void showRoute(Route result) {
		super.onPostExecute(result);
		
		if (mode.progressDialog.isShowing()) {
			mode.progressDialog.dismiss();
		}
		if (result == null) {
			AroundMapMode.showToastFor(mode, "没有查询到公交线路");
		} else {
			// The previous route overlay is removed first so that only one route shows at a time.
			if (mode.routeOverlay != null) {
				mode.routeOverlay.removeFromMap(mode.mapView);
			}
			mode.routeOverlay = new RouteOverlay(mode, result);
			mode.routeOverlay.addToMap(mode.mapView);
		}
	}
    
	@Override
	protected Route doInBackground(Void... args) {
		return queryRoute(args);
	}
	@Override
	protected void onPostExecute(Route result) {
		showRoute(result);
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mode.progressDialog != null && mode.progressDialog.isShowing()) {
			// Cancelling keeps the running query in charge of the dialog; AsyncTask then skips
			// onPostExecute for this task.
			cancel(true);
			return;
		}else if (mode.progressDialog == null) {
			mode.progressDialog = ProgressDialog.show(mode, mode.getString(R.string.wait),  
		    		mode.getString(R.string.get_position_data));
		}
		if (!mode.progressDialog.isShowing()){
            mode.progressDialog.show();
		}
	}
}
