/*
 * Launcher activity that lays out home_activity and sends each of its four click handlers through
 * open, which logs the target's simple name and starts that screen with an explicit Intent.
 */
package com.melverix.advance.alarm.clock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.melverix.advance.alarm.clock.alarm.AlarmActivity;
import com.melverix.advance.alarm.clock.friends.FriendsActivity;
import com.melverix.advance.alarm.clock.proximityAlert.LocationSettingActivity;
import com.melverix.advance.alarm.clock.worldclock.WorldClockCityListActivity;

/**
 * The launcher screen: one button for each part of the app, wired through android:onClick in
 * home_activity.
 */
public class HomeActivity extends Activity {
	private static final String TAG = "Home";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
	}

	/**
	 * The View argument is unused; android:onClick finds a handler only if it is a public void
	 * method taking one View.
	 */
	public void openAlarms(View v) {
		open(AlarmActivity.class);
	}

	public void openWorldClock(View v) {
		open(WorldClockCityListActivity.class);
	}

	public void openFriends(View v) {
		open(FriendsActivity.class);
	}

	public void openLocation(View v) {
		open(LocationSettingActivity.class);
	}

	/**
	 * The Intent names the class directly, so the target needs no intent filter.
	 */
	private void open(Class<?> screen) {
		Log.d(TAG, "open " + screen.getSimpleName());
		startActivity(new Intent(this, screen));
	}
}
