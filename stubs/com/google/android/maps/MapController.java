/*
 * Stand-in for Google Maps v1 (com.google.android.maps), which no package registry serves: only
 * the members this app calls. Keeps the centre and zoom level it is given.
 */
package com.google.android.maps;

public class MapController {
	private GeoPoint mCenter;
	private int mZoom;

	public void animateTo(GeoPoint point) {
		mCenter = point;
	}

	/**
	 * Unlike Maps, not clamped to 1–21.
	 */
	public int setZoom(int zoomLevel) {
		mZoom = zoomLevel;
		return mZoom;
	}
}
