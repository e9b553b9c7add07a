/*
 * A location overlay that stores each new fix on the map screen before the accuracy overlay
 * handles it, so other map code can read it through getCurrentLocation.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.zalnelix.phone.android.subway.AroundMapMode;
import com.sydedex.mapapi.MapView;

public class SubwayAroundLocationOverlay extends AccuracyLocationOverlay
{
	final AroundMapMode mode;

	public SubwayAroundLocationOverlay (AroundMapMode mode, Context context,
	                               MapView view)
	{
		super(context, view);
		this.mode = mode;
	}

	@Override
	public void onLocationChanged (Location location)
	{
		// The value is stored first, so it is already updated when super.onLocationChanged runs.
		AroundMapMode.setCurrentLocation(mode, location);
		Log.i("AroundMapMode",
				"currentLocation=" + AroundMapMode.getCurrentLocation(mode));
		super.onLocationChanged(location);
	}
}
