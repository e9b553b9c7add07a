package com.sydedex.mapapi;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's route search (no routing server here): calculateRoute gives one
 * route from the start to the end, going first along the latitude and then along the longitude,
 * with its length in metres. The mode (0 = bus) is kept.
 */
public class Route {
	private final int mode;
	private final List<GeoPoint> points = new ArrayList<GeoPoint>();
	private final double length;

	public static class FromAndTo {
		public final GeoPoint from;
		public final GeoPoint to;

		public FromAndTo(GeoPoint from, GeoPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	Route(int mode, GeoPoint from, GeoPoint to) {
		this.mode = mode;
		GeoPoint corner = new GeoPoint(to.getLatitudeE6(), from.getLongitudeE6());
		points.add(from);
		points.add(corner);
		points.add(to);
		length = from.metersTo(corner) + corner.metersTo(to);
	}

	public static List<Route> calculateRoute(Context context, FromAndTo fromAndTo, int mode) throws IOException {
		if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
			throw new IOException("no start or end");
		}
		List<Route> routes = new ArrayList<Route>();
		routes.add(new Route(mode, fromAndTo.from, fromAndTo.to));
		return routes;
	}

	public GeoPoint getStartPos() {
		return points.get(0);
	}

	public GeoPoint getTargetPos() {
		return points.get(points.size() - 1);
	}

	public List<GeoPoint> getPoints() {
		return points;
	}

	public double getLength() {
		return length;
	}

	public int getMode() {
		return mode;
	}
}
