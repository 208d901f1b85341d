/*
 * A Robolectric test that resolves the package's launch intent, checks that it names HomeActivity,
 * and starts that activity. It then walks the first child of the content view and expects exactly
 * four buttons whose texts and clicks match four screens in order. Each click is checked with the
 * shadow's getNextStartedActivity, which returns and removes the next started intent, so each
 * check sees only the screen its own click opened.
 */
package com.melverix.advance.alarm.clock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.melverix.advance.alarm.clock.alarm.AlarmActivity;
import com.melverix.advance.alarm.clock.friends.FriendsActivity;
import com.melverix.advance.alarm.clock.proximityAlert.LocationSettingActivity;
import com.melverix.advance.alarm.clock.worldclock.WorldClockCityListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void launcherOpensHomeWhoseButtonsOpenEachScreen() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

		// This expects the layout's root to be a LinearLayout with the four buttons as its direct
		// children; nesting them deeper breaks the cast and the count.
		LinearLayout buttons = (LinearLayout) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
		String[] words = { "Alarms", "World Clock", "Friends", "Location" };
		Class<?>[] screens = { AlarmActivity.class, WorldClockCityListActivity.class,
				FriendsActivity.class, LocationSettingActivity.class };
		assertEquals(4, buttons.getChildCount());
		for (int i = 0; i < 4; i++) {
			Button button = (Button) buttons.getChildAt(i);
			assertEquals(words[i], button.getText().toString());
			// performClick runs the android:onClick handler named in the layout.
			button.performClick();
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
