package com.sydedex.mapapi;

import android.graphics.Point;

/**
 * Stand-in for the map SDK's projection: a flat Mercator-like scale around the MapView's centre
 * (256-pixel world at zoom 0), enough to place things; nothing is rendered.
 */
public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerDegree() {
		return 256.0 * (1 << mapView.getZoomLevel()) / 360.0;
	}

	public Point toPixels(GeoPoint point, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint center = mapView.getMapCenter();
		double dLng = (point.getLongitudeE6() - (center == null ? 0 : center.getLongitudeE6())) / 1e6;
		double dLat = (point.getLatitudeE6() - (center == null ? 0 : center.getLatitudeE6())) / 1e6;
		out.x = (int) (mapView.getWidth() / 2 + dLng * pixelsPerDegree());
		out.y = (int) (mapView.getHeight() / 2 - dLat * pixelsPerDegree());
		return out;
	}

	public float metersToEquatorPixels(float meters) {
		return (float) (meters / 111195.0 * pixelsPerDegree());
	}
}
