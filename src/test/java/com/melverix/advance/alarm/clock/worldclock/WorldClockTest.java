/*
 * Drives the world clock screens under Robolectric and checks what they save and show. Cities are
 * added by replaying the intent that the list screen starts into a real SearchCityListActivity.
 * The saved list is read back from SharedPreferences, where each city name is followed by a pipe.
 * A long press must confirm before a city is deleted, and the time zone lookup is searched by the
 * start of a city name. The city list is shared across activity instances, so it is emptied before
 * each test.
 */
package com.melverix.advance.alarm.clock.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class WorldClockTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * This is the same preferences file the list screen writes, opened here so the tests can check
	 * what it saved. Mode 0 is private mode.
	 */
	private final SharedPreferences saved = context.getSharedPreferences(
			WorldClockCityListActivity.PREF_LOCATION_FILE_NAME, 0);

	@Before
	public void forgetEarlierTestsCities() {
		// The list screens share one list for the process, while each test has new preferences.
		new WorldClockCityListActivity().getMyLocations().clear();
	}

	@Test
	public void searchedCityIsAddedSavedAndListedWithItsLocalTime() {
		ActivityController<WorldClockCityListActivity> controller = Robolectric.buildActivity(
				WorldClockCityListActivity.class).setup();
		WorldClockCityListActivity activity = controller.get();
		// With no saved cities, the empty-state text is showing.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoCity).getVisibility());

		activity.findViewById(R.id.imgAddCity).performClick();
		// Robolectric records the started intent instead of opening the screen, so the test builds
		// the search screen from that intent itself.
		Intent open = shadowOf(activity).getNextStartedActivity();
		SearchCityListActivity search = Robolectric.buildActivity(SearchCityListActivity.class, open).setup().get();
		((EditText) search.findViewById(R.id.edtSearchCity)).setText("par");
		ListView results = (ListView) search.findViewById(R.id.lstSearchCity);
		// The prefix "par" matches two cities, and Paris is at position 1.
		assertEquals(2, results.getAdapter().getCount());
		View paris = results.getAdapter().getView(1, null, results);
		assertEquals("Paris", text(paris, R.id.txtCityName));
		assertEquals("France", text(paris, R.id.txtCountryName));
		results.performItemClick(paris, 1, 1);
		assertTrue(search.isFinishing());
		// Picking a result closes the search screen and saves each name followed by a pipe, so a
		// single city is stored as "Paris|".
		assertEquals("Paris|", saved.getString(WorldClockCityListActivity.PREF_KEY, ""));

		// Pausing and resuming makes the list screen show the newly added city.
		controller.pause().resume();
		ListView cities = (ListView) activity.findViewById(R.id.lstAddCity);
		assertEquals(View.VISIBLE, cities.getVisibility());
		// The Paris time is taken before and after the row is built. If a minute or a day boundary
		// falls in between, the shown value still matches one of the two.
		ZonedDateTime before = ZonedDateTime.now(ZoneId.of("Europe/Paris"));
		View row = cities.getAdapter().getView(0, null, cities);
		ZonedDateTime after = ZonedDateTime.now(ZoneId.of("Europe/Paris"));
		assertEquals("Paris", text(row, R.id.cityTF));
		assertEquals("France", text(row, R.id.countryTF));
		// "hh:mm a" is a twelve-hour time with an AM or PM marker, and "EEEE" is the full day
		// name.
		assertShownAt(text(row, R.id.currentTimeTF), "hh:mm a", before, after);
		assertShownAt(text(row, R.id.dayTF), "EEEE", before, after);
		int hour = after.getHour();
		ImageView celestial = (ImageView) row.findViewById(R.id.celestial);
		// Expects the sun for Paris hours 6 through 17 and the moon otherwise. For example, 18:30
		// gives the moon.
		assertEquals(context.getDrawable(hour >= 6 && hour < 18 ? R.drawable.sun : R.drawable.moon)
				.getConstantState(), celestial.getDrawable().getConstantState());
	}

	@Test
	public void savedCitiesComeBackAndLongPressDeletesOneAfterConfirm() {
		// commit writes the two cities, Tokyo first, before the activity reads them in setup.
		saved.edit().putString(WorldClockCityListActivity.PREF_KEY, "Tokyo|Paris|").commit();
		ActivityController<WorldClockCityListActivity> controller = Robolectric.buildActivity(
				WorldClockCityListActivity.class).setup();
		WorldClockCityListActivity activity = controller.get();
		ListView cities = (ListView) activity.findViewById(R.id.lstAddCity);
		assertEquals(2, cities.getAdapter().getCount());
		assertEquals("Tokyo", text(cities.getAdapter().getView(0, null, cities), R.id.cityTF));
		assertEquals("Japan", text(cities.getAdapter().getView(0, null, cities), R.id.countryTF));
		assertEquals("Paris", text(cities.getAdapter().getView(1, null, cities), R.id.cityTF));

		// Paris added again keeps Tokyo, also for a list screen made anew, as after a rotation.
		activity.findViewById(R.id.imgAddCity).performClick();
		SearchCityListActivity search = Robolectric.buildActivity(SearchCityListActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		((EditText) search.findViewById(R.id.edtSearchCity)).setText("paris");
		ListView results = (ListView) search.findViewById(R.id.lstSearchCity);
		// For "paris" the only match is Paris, which is at position 0.
		results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
		ListView again = (ListView) Robolectric.buildActivity(WorldClockCityListActivity.class).setup().get()
				.findViewById(R.id.lstAddCity);
		// A count of two shows that Paris was not added a second time.
		assertEquals(2, again.getAdapter().getCount());

		// Cancelling leaves the saved list untouched.
		deleteFirst(cities, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Tokyo|Paris|", saved.getString(WorldClockCityListActivity.PREF_KEY, ""));
		// Confirming removes Tokyo, the first row. The preferences are rewritten and the open list
		// shrinks to one row.
		deleteFirst(cities, DialogInterface.BUTTON_POSITIVE);
		assertEquals("Paris|", saved.getString(WorldClockCityListActivity.PREF_KEY, ""));
		assertEquals(1, cities.getAdapter().getCount());
		assertEquals("Paris", text(cities.getAdapter().getView(0, null, cities), R.id.cityTF));
	}

	@Test
	public void lookupFindsCitiesByTheStartOfTheirNameInNameOrder() {
		TimeZoneLookupService lookup = TimeZoneLookupService.getInstance(context);
		// The query is uppercase, but the loop below expects every match to start with "san"
		// ignoring case. Names must also rise strictly in case-insensitive order, which also rules
		// out repeated names.
		ArrayList<LocationVO> found = lookup.getTimeZoneForCity("SAN");
		assertTrue(found.size() > 3);
		for (int i = 0; i < found.size(); i++) {
			assertTrue(found.get(i).cityName.toLowerCase(Locale.ROOT).startsWith("san"));
			assertTrue(i == 0 || found.get(i - 1).cityName.compareToIgnoreCase(found.get(i).cityName) < 0);
		}
		assertEquals("Paris", lookup.getTimeZoneForCity("Paris").get(0).cityName);
		assertEquals(0, lookup.getTimeZoneForCity("Atlantis").size());

		// An empty prefix returns cities as well, and each one's time zone ID must resolve. The ID
		// is used as the failure message.
		for (LocationVO city : lookup.getTimeZoneForCity("")) {
			assertNotNull(city.timeZoneId, city.getTimeZone());
		}
		LocationVO nowhere = new LocationVO();
		nowhere.timeZoneId = "Mars/Olympus_Mons";
		// An ID that is not a known zone gives null instead of a fallback zone.
		assertNull(nowhere.getTimeZone());
	}

	private static void deleteFirst(ListView cities, int button) {
		// This lays out the list's child views, so that getChildAt(0) exists.
		shadowOf(cities).populateItems();
		cities.getChildAt(0).performLongClick();
		// The long press opens a dialog, and its first item is chosen. The given button of the
		// latest dialog is then pressed, and the looper is idled so the resulting work finishes.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertShownAt(String shown, String pattern, ZonedDateTime before, ZonedDateTime after) {
		DateTimeFormatter format = DateTimeFormatter.ofPattern(pattern, Locale.getDefault());
		// The shown text is passed as the failure message, so a mismatch reports what was
		// displayed.
		assertTrue(shown, shown.equals(format.format(before)) || shown.equals(format.format(after)));
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
