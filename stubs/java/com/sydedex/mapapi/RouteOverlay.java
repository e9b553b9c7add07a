package com.sydedex.mapapi;

import android.app.Activity;

/** Stand-in for the map SDK's route overlay: keeps its route and is kept by a MapView while added. */
public class RouteOverlay extends Overlay {
	private final Route route;

	public RouteOverlay(Activity activity, Route route) {
		this.route = route;
	}

	public Route getRoute() {
		return route;
	}

	public void addToMap(MapView mapView) {
		if (!mapView.getOverlays().contains(this)) {
			mapView.getOverlays().add(this);
		}
		mapView.postInvalidate();
	}

	public boolean removeFromMap(MapView mapView) {
		boolean removed = mapView.getOverlays().remove(this);
		mapView.postInvalidate();
		return removed;
	}
}
