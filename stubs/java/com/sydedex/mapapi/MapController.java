package com.sydedex.mapapi;

/** Stand-in for the map SDK's controller: keeps the centre and zoom of its MapView (no tiles). */
public class MapController {
	GeoPoint center;
	int zoom = 10;

	public void setCenter(GeoPoint point) {
		center = point;
	}

	public int setZoom(int level) {
		zoom = level;
		return zoom;
	}

	/** No animation here: the centre moves at once. */
	public void animateTo(GeoPoint point) {
		center = point;
	}
}
