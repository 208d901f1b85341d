/*
 * Stand-in for Google Maps v1 (com.google.android.maps), which no package registry serves: only
 * the members this app calls. An Activity that shows a MapView.
 */
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}
