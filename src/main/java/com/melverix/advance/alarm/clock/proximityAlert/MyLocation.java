package com.melverix.advance.alarm.clock.proximityAlert;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Asks every enabled provider, GPS and network, for the device's position and hands the first fix
 * that arrives to a LocationResult, then stops listening.
 */
public class MyLocation {
	private static final String TAG = "Location";
	private LocationManager lm;
	private LocationResult locationResult;

	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}

	public void getLocation(Context context, LocationResult result) {
		// A second call replaces the held result, and the listener is shared, so a later fix goes
		// only to the newest result.
		locationResult = result;
		lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		Log.d(TAG, "gps " + gpsEnabled + " network " + networkEnabled);
		// With neither provider enabled, no updates are asked for and gotLocation is never called.
		if (gpsEnabled) {
			// minTime 0 and minDistance 0 ask for fixes as soon as they come; only the first one
			// is used.
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
		}
		if (networkEnabled) {
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		}
	}

	private final LocationListener locationListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			// One listener serves both providers, so removing it ends both.
			lm.removeUpdates(this);
			locationResult.gotLocation(location);
		}

		public void onProviderDisabled(String provider) {
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
	};
}
