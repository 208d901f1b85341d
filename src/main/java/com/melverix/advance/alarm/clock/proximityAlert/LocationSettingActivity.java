/*
 * Shows a map with a marker overlay and asks MyLocation for the device position, handing it a
 * callback. When the callback fires, the coordinates go into static fields, are shown in a toast,
 * and become a marker at that point. The map then animates to the point and zooms in. The map,
 * overlay and callback are all set up in onCreate, and the overlay must be created before the
 * callback can run.
 */
package com.melverix.advance.alarm.clock.proximityAlert;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.melverix.advance.alarm.clock.R;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.util.List;

public class LocationSettingActivity extends MapActivity {

	private MapView mLocationMap;
	private MapController mMapController;
	private LinearLayout layout;
	private Button mBtnAdd;
	private LocationOverlay overlay;
	/**
	 * Static, so every instance of this screen shares the most recent fix.
	 */
	private static double latitude;
	private static double longitude;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_setting_activity); // bind the layout

		init();

		List<Overlay> locationOverlay = mLocationMap.getOverlays();
		Drawable mDrawable = getResources().getDrawable(R.drawable.marker);
		// The overlay draws the marker inside these bounds, a 30 by 30 pixel box whose top-left
		// corner sits at the item's point.
		mDrawable.setBounds(0, 0, 30, 30);
		overlay = new LocationOverlay(mDrawable, this);
		locationOverlay.add(overlay);

		MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {
			@Override
			public void gotLocation(Location location) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				Toast.makeText(LocationSettingActivity.this,
						latitude + "---" + longitude, Toast.LENGTH_SHORT)
						.show();
				// For example, a latitude of 51.5 becomes 51500000; the cast truncates toward
				// zero.
				GeoPoint point = new GeoPoint((int) (latitude * 1e6),
						(int) (longitude * 1e6)); // degrees to microdegrees
				overlay.addNewItem(point, "MyLocation", "Location"); // Add the
				// values to
				// Location
				// Overlay
				MapController mController = mLocationMap.getController();
				mController.animateTo(point);
				// Zoom is set after animateTo has been started for the same point.
				mController.setZoom(11);
			}
		};
		MyLocation myLocation = new MyLocation();
		// The result arrives later through gotLocation, not as a return value here.
		myLocation.getLocation(this, locationResult);
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void init() {
		mLocationMap = (MapView) findViewById(R.id.mapview_location);
		layout = (LinearLayout) findViewById(R.id.layout);
		mBtnAdd = (Button) findViewById(R.id.btnAddLocation);
		
		
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

}
