/*
 * Finds the device position in the background, snaps it to the nearest POI address and then starts
 * the station load for that spot. onPreExecute marks the list screen busy and shows a locating
 * footer, and locate stores the corrected address on the screen. showLocation either fills the
 * title and search keyword and chains a LoadStationsTask, which holds the busy state until the
 * list arrives, or undoes the busy state and reports failure.
 */
package unnamed;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;

import com.zalnelix.phone.android.subway.StationListNearby;

public class LocateTask extends AsyncTask<String, Void, Address> {
	final StationListNearby listActivity;
	private String provider = null;
	
	public LocateTask(StationListNearby listActivity) {
		this.listActivity = listActivity;
	}
	
    protected Address locate(String... params) {
    	Log.i("StationListNearby", "InitLocationTask.doInBackground()");
    	// Network is the default provider; a first argument, such as the one the refresh button
    	// passes, replaces it.
    	provider = LocationManager.NETWORK_PROVIDER;
    	if (params != null && params.length > 0) {
    		provider = params[0];
    	}
    	Log.i("StationListNearby", "InitLocationTask.doInBackground().type: " + provider);
		Location location = StationListNearby.getLocationFinder(listActivity).getLocation(provider, StationListNearby.getLocationManager(listActivity));
		// When no fix is found the stored address is left as it was, so the value returned below
		// may come from an earlier run, or be null.
		if (location != null) {
			StationListNearby.setCurrentAddress(listActivity, 
					SubwayLatLngCorrector.getNearestPoiAddress(location, listActivity, StationListNearby.getMapApiKey(listActivity)));
			if (StationListNearby.getCurrentAddress(listActivity) != null) {
				Log.i("StationListNearby", "纠偏后="+StationListNearby.getCurrentAddress(listActivity));
			}
		}
		Log.i("StationListNearby", "initLocation="+StationListNearby.getCurrentAddress(listActivity));
		
		return StationListNearby.getCurrentAddress(listActivity);
    }
    
    protected void showLocation(Address result) {
		super.onPostExecute(result);
		
		if (result != null) {
			StationListNearby.setSearching(listActivity, true);
			StationListNearby.setAddressText(listActivity, result.getFeatureName());
			StationListNearby.getTitleText(listActivity).setText(StationListNearby.getAddressText(listActivity));
			// The search keyword is "lat,lng", which LoadStationsTask passes to queryStationListByCoords.
			StationListNearby.setSearchKeyword(listActivity, result.getLatitude() + "," + result.getLongitude());
			
			// Busy is not cleared here; the chained load task clears it when its results are
			// shown.
			new LoadStationsTask(listActivity).execute();
		} else {
	    	// Without an address no load task follows, so the busy flag, spinner and footer
	    	// progress are reset here.
	    	StationListNearby.setSearching(listActivity, false);
	    	StationListNearby.setBusy(listActivity, false);
	    	StationListNearby.getDistanceSpinner(listActivity).setClickable(true);
			Toast.makeText(listActivity, "暂时无法确定您的位置！", Toast.LENGTH_SHORT).show();
			StationListNearby.getTitleText(listActivity).setText("暂时无法确定您的位置！");
			StationListNearby.getFooterView(listActivity).findViewById(R.id.mp).setVisibility(View.GONE);
		}
	}
    
	@Override
	protected Address doInBackground(String... providers) {
		return locate(providers);
	}

	@Override
	protected void onPostExecute(Address result) {
		showLocation(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		StationListNearby.setBusy(listActivity, true);
		StationListNearby.getDistanceSpinner(listActivity).setClickable(false);
		StationListNearby.getFooterText(listActivity).setText("定位中，请稍候！");
		StationListNearby.getFooterView(listActivity).findViewById(R.id.mp).setVisibility(View.VISIBLE);
	}
}
