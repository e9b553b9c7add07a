package com.sydedex.mapapi;

/** Stand-in for the map SDK's point: latitude and longitude in microdegrees. */
public class GeoPoint {
	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return latitudeE6;
	}

	public int getLongitudeE6() {
		return longitudeE6;
	}

	/** Distance in metres to another point (equirectangular, enough for a city). */
	double metersTo(GeoPoint other) {
		double lat = Math.toRadians((latitudeE6 + other.latitudeE6) / 2e6);
		double dy = (other.latitudeE6 - latitudeE6) / 1e6 * 111195;
		double dx = (other.longitudeE6 - longitudeE6) / 1e6 * 111195 * Math.cos(lat);
		return Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GeoPoint && ((GeoPoint) o).latitudeE6 == latitudeE6
				&& ((GeoPoint) o).longitudeE6 == longitudeE6;
	}

	@Override
	public int hashCode() {
		return latitudeE6 * 31 + longitudeE6;
	}

	@Override
	public String toString() {
		return latitudeE6 + "," + longitudeE6;
	}
}
