/*
 * Stand-in for Google Maps v1 (com.google.android.maps), which no package registry serves: only
 * the members this app calls. A plain view in place of the map renderer, holding its overlays and
 * its controller.
 */
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {
	private final List<Overlay> mOverlays = new ArrayList<Overlay>();
	private final MapController mController = new MapController();

	/**
	 * Unlike Maps v1, this works outside a MapActivity.
	 */
	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return mOverlays;
	}

	public MapController getController() {
		return mController;
	}
}
