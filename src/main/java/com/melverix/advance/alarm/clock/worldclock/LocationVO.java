package com.melverix.advance.alarm.clock.worldclock;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * One city of the world clock: its name, country and time zone id, and, once initialize has run,
 * the local time, weekday and whether it is day there.
 */
public class LocationVO {
	/**
	 * Public fields that TimeZoneLookupService fills in directly.
	 */
	public String cityName;
	public String countryName;
	public String timeZoneId;

	public String currentTime;
	public String day;
	/** Day is from 6:00 to 17:59 local time. */
	public boolean isDay;

	/**
	 * Null when the id is unknown: TimeZone.getTimeZone answers GMT for it instead.
	 */
	public TimeZone getTimeZone() {
		TimeZone zone = TimeZone.getTimeZone(timeZoneId);
		return zone.getID().equals(timeZoneId) ? zone : null;
	}

	/**
	 * Works out the local time, weekday and day or night for now.
	 */
	public void initialize() {
		TimeZone zone = getTimeZone();
		Date now = new Date();
		// hh is the 12-hour clock with a leading zero and a is the AM/PM marker, for example
		// "07:05 PM", both in the default locale.
		SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
		timeFormat.setTimeZone(zone);
		// The full weekday name, for example "Monday".
		SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
		dayFormat.setTimeZone(zone);
		currentTime = timeFormat.format(now);
		day = dayFormat.format(now);

		Calendar local = Calendar.getInstance(zone);
		local.setTime(now);
		int hour = local.get(Calendar.HOUR_OF_DAY);
		isDay = hour >= 6 && hour < 18;
	}

	@Override
	public String toString() {
		return cityName + ", " + countryName;
	}
}
