/*
 * Runs LocationSettingActivity under Robolectric with location permissions granted and the GPS
 * provider enabled, then feeds it simulated GPS fixes. The first fix must come back as a toast of
 * its coordinates and as one item in the map's first overlay. A second fix must leave that overlay
 * unchanged.
 */
package com.melverix.advance.alarm.clock.proximityAlert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.maps.MapView;
import com.melverix.advance.alarm.clock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocationSettingActivityTest {

	@Test
	public void firstFixIsToastedAndMarkedOnTheMap() {
		Application app = RuntimeEnvironment.getApplication();
		// Permissions and the enabled provider are set before the activity is built, so its setup
		// already runs with them.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		LocationSettingActivity activity = Robolectric.buildActivity(LocationSettingActivity.class).setup().get();

		shadowOf(locations).simulateLocation(fix(48.8566, 2.3522));
		// Runs the work queued on the main looper, so whatever the fix triggers is done before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		// The expected text is the latitude and the longitude joined by three dashes.
		assertEquals("48.8566---2.3522", ShadowToast.getTextOfLatestToast());
		MapView map = (MapView) activity.findViewById(R.id.mapview_location);
		// The first overlay is the LocationOverlay, and its size counts the marked fixes.
		LocationOverlay overlay = (LocationOverlay) map.getOverlays().get(0);
		assertEquals(1, overlay.size());

		// Listening stopped with the first fix.
		shadowOf(locations).simulateLocation(fix(51.5072, -0.1276));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, overlay.size());
	}

	private static Location fix(double latitude, double longitude) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		// Gives the fix the current time, where it would otherwise stay at zero.
		fix.setTime(System.currentTimeMillis());
		return fix;
	}
}
