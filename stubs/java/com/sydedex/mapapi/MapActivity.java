package com.sydedex.mapapi;

import android.app.Activity;

/**
 * Stand-in for the map SDK's map screen base class (no map engine here): it only keeps the
 * chosen map mode. Called members only.
 */
public class MapActivity extends Activity {
	public static final int MAP_MODE_BITMAP = 0;
	public static final int MAP_MODE_VECTOR = 1;

	private int mapMode = MAP_MODE_BITMAP;

	public void setMapMode(int mode) {
		mapMode = mode;
	}

	public int getMapMode() {
		return mapMode;
	}
}
