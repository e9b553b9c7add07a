/*
 * Keeps the AroundMapMode screen's current location in step with each fix the overlay receives.
 * The fix is stored on the mode before the parent overlay handles the same update, so
 * RouteClickListener and RouteTask can read it.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.AroundMapMode;
import com.sydedex.mapapi.MapView;

/**
 * 
 * 定位信息更新后修改全局变量currentLocation
 * 
 */
public class AroundLocationOverlay extends LocationOverlay {
	final AroundMapMode mode;

	public AroundLocationOverlay(AroundMapMode mode, Context context, MapView mapView) {
		super(context, mapView);
		this.mode = mode;
	}

	public void onLocationChanged(Location location) {
		AroundMapMode.setCurrentLocation(mode, location);
		Log.i("AroundMapMode", "currentLocation=" + AroundMapMode.getCurrentLocation(mode));
		// 调用父类方法
		super.onLocationChanged(location);
	}
}
