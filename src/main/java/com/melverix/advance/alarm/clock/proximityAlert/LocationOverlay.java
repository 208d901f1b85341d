package com.melverix.advance.alarm.clock.proximityAlert;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The constructor and each add or clear call populate() so the map's item cache matches
 * overlayItems; createItem and size read straight from this list.
 */
public class LocationOverlay extends ItemizedOverlay<OverlayItem> {
	private ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private Context context;

	public LocationOverlay(Drawable marker, Context context) {
		super(marker);
		this.context = context;
		populate();
	}

	public void clearAll() {
		overlayItems.clear();
		populate();
	}

	/**
	 * Appends even if an equal item is already present, so duplicates show as separate markers.
	 */
	public void addOverlay(OverlayItem overlay) {
		overlayItems.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return overlayItems.get(i);
	}

	@Override
	public int size() {
		return overlayItems.size();
	}

	/**
	 * Builds the item from a point, title and snippet, then repopulates so the new marker is
	 * drawn.
	 */
	public void addNewItem(GeoPoint location, String title, String snippet) {
		overlayItems.add(new OverlayItem(location, title, snippet));
		populate();
	}
}
