package com.melverix.advance.alarm.clock.worldclock;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds cities by the start of their name in the asset cities.txt: one city a line as name,
 * country and time zone id, separated by tabs and sorted by name.
 */
public class TimeZoneLookupService {
	private static final String TAG = "WorldClock";
	private static final String CITIES_FILE = "cities.txt";
	/**
	 * Built once on first use.
	 */
	private static TimeZoneLookupService instance;

	private final ArrayList<String[]> cities = new ArrayList<String[]>();

	private TimeZoneLookupService(Context context) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getAssets().open(CITIES_FILE), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line splits into name, country and zone id; a line with fewer fields throws
				// in getTimeZoneForCity once its name matches.
				cities.add(line.split("\t"));
			}
			reader.close();
		} catch (IOException e) {
			// A missing or unreadable asset makes getInstance throw, and no instance is stored.
			throw new IllegalStateException("cannot read " + CITIES_FILE, e);
		}
		Log.d(TAG, "cities " + cities.size());
	}

	public static synchronized TimeZoneLookupService getInstance(Context context) {
		if (instance == null) {
			// Built from the application context, so no Activity is held by the static instance.
			instance = new TimeZoneLookupService(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Cities whose name starts with the text, case aside, in name order, each a new LocationVO.
	 */
	public ArrayList<LocationVO> getTimeZoneForCity(String name) {
		// Locale.ROOT keeps case folding the same under every default locale. An empty name
		// matches every city.
		String prefix = name.toLowerCase(Locale.ROOT);
		ArrayList<LocationVO> found = new ArrayList<LocationVO>();
		// Scans every city on each call, keeping file order.
		for (String[] city : cities) {
			if (city[0].toLowerCase(Locale.ROOT).startsWith(prefix)) {
				LocationVO location = new LocationVO();
				location.cityName = city[0];
				location.countryName = city[1];
				location.timeZoneId = city[2];
				found.add(location);
			}
		}
		return found;
	}
}
