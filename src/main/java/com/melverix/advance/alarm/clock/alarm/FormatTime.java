/*
 * Builds an HH:MM string, padding an hour or minute below 10 with one zero, so hour 7 and minute 5
 * give "07:05".
 */
package com.melverix.advance.alarm.clock.alarm;

public class FormatTime {

	public static String format(int hour, int min) {

		String minString;
		String hourString;

		if (hour < 10) {
			hourString = "0" + hour;
		} else {
			hourString = "" + hour;
		}

		if (min < 10) {
			minString = "0" + min;
		} else {
			minString = "" + min;
		}

		return hourString + ":" + minString;
	}

}
