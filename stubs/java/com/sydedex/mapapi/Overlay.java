package com.sydedex.mapapi;

import android.graphics.Canvas;

/** Stand-in for the map SDK's overlay base: something a MapView keeps and asks to draw. */
public abstract class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}
}
