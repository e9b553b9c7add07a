package com.sydedex.mapapi;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's POI overlay: keeps its items and shows one popup at a time as a
 * child of its MapView, built from the subclass's getPopupView / getPopupBackground /
 * getLayoutParam. Nothing is drawn.
 */
public class PoiOverlay extends Overlay {
	private final Drawable defaultMarker;
	private final List<PoiItem> items = new ArrayList<PoiItem>();
	private MapView mapView;
	private View popup;

	public PoiOverlay(Drawable defaultMarker, List items) {
		this.defaultMarker = defaultMarker;
		if (items != null) {
			for (Object item : items) {
				this.items.add((PoiItem) item);
			}
		}
	}

	public void addToMap(MapView mapView) {
		this.mapView = mapView;
		if (!mapView.getOverlays().contains(this)) {
			mapView.getOverlays().add(this);
		}
	}

	public int size() {
		return items.size();
	}

	public PoiItem getItem(int index) {
		return items.get(index);
	}

	/** Replaces the shown popup with the one for item index. */
	public void showPopupWindow(int index) {
		if (mapView == null || index < 0 || index >= items.size()) {
			return;
		}
		if (popup != null) {
			mapView.removeView(popup);
			popup = null;
		}
		View view = getPopupView(items.get(index));
		if (view == null) {
			return;
		}
		Drawable background = getPopupBackground();
		if (background != null) {
			view.setBackgroundDrawable(background);
		}
		ViewGroup.LayoutParams params = getLayoutParam(index);
		mapView.addView(view, params != null ? params : new MapView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
				items.get(index).getPoint(), 0, 0, 81));
		popup = view;
	}

	protected boolean onTap(int index) {
		showPopupWindow(index);
		return true;
	}

	protected MapView.LayoutParams getLayoutParam(int index) {
		return null;
	}

	protected Drawable getPopupBackground() {
		return null;
	}

	protected Drawable getPopupMarker(PoiItem item) {
		return defaultMarker;
	}

	protected View getPopupView(PoiItem item) {
		return null;
	}
}
