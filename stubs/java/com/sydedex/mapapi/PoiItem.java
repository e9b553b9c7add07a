package com.sydedex.mapapi;

/** Stand-in for the map SDK's point of interest: id, point, title and snippet. */
public class PoiItem {
	private final String poiId;
	private final GeoPoint point;
	private final String title;
	private final String snippet;

	public PoiItem(String poiId, GeoPoint point, String title, String snippet) {
		this.poiId = poiId;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public String getPoiId() {
		return poiId;
	}
}
