package com.sydedex.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's my-location overlay: while enabled it listens to the device's
 * location providers (LocationManager) and keeps the latest fix; runOnFirstFix runs its action
 * once a fix exists. No compass and no drawing beyond handing the fix to drawMyLocation.
 */
public class MyLocationOverlay extends Overlay implements LocationListener {
	private final Context context;
	private final MapView mapView;
	private Location lastFix;
	private final List<Runnable> firstFixActions = new ArrayList<Runnable>();
	private boolean locating;
	private boolean compass;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
	}

	public boolean enableMyLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		locating = false;
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				if (manager.isProviderEnabled(provider)) {
					manager.requestLocationUpdates(provider, 1000L, 0f, this);
					locating = true;
				}
			} catch (RuntimeException e) {
				// provider missing or not allowed: try the next one
			}
		}
		return locating;
	}

	public void disableMyLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		manager.removeUpdates(this);
		locating = false;
	}

	public boolean enableCompass() {
		compass = true;
		return compass;
	}

	public void disableCompass() {
		compass = false;
	}

	public Location getLastFix() {
		return lastFix;
	}

	public GeoPoint getMyLocation() {
		return lastFix == null ? null : new GeoPoint((int) (lastFix.getLatitude() * 1e6),
				(int) (lastFix.getLongitude() * 1e6));
	}

	public boolean runOnFirstFix(Runnable runnable) {
		if (lastFix != null) {
			new Thread(runnable).start();
			return true;
		}
		firstFixActions.add(runnable);
		return false;
	}

	public void onLocationChanged(Location location) {
		lastFix = location;
		for (Runnable runnable : firstFixActions) {
			new Thread(runnable).start();
		}
		firstFixActions.clear();
		mapView.postInvalidate();
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	public void onProviderEnabled(String provider) {
	}

	public void onProviderDisabled(String provider) {
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (lastFix != null) {
			drawMyLocation(canvas, mapView, lastFix, getMyLocation(), lastFix.getTime());
		}
	}

	protected void drawMyLocation(Canvas canvas, MapView mapView, Location lastFix, GeoPoint myLocation, long when) {
	}
}
