package com.melverix.advance.alarm.clock.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;

/** What AlarmManager holds, and the times the alarm tests expect in it. */
final class ScheduledAlarms {

	/**
	 * The alarm set for an alarm id, whose intent carries that id and which rings on time; null
	 * where there is none.
	 */
	static ScheduledAlarm alarmFor(int uid) {
		AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE);
		for (ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
			// Alarms are matched by their PendingIntent request code, which must equal the uid.
			if (shadowOf(alarm.operation).getRequestCode() == uid) {
				assertEquals(uid, shadowOf(alarm.operation).getSavedIntent().getIntExtra("uid", 0));
				// A window of 0 means the alarm was set exactly, not within an inexact window.
				assertEquals(0, alarm.getWindowLengthMs());
				return alarm;
			}
		}
		return null;
	}

	/** hour:minute today, a number of whole days on. */
	static long at(int hour, int minute, int days) {
		Calendar at = Calendar.getInstance();
		at.set(Calendar.HOUR_OF_DAY, hour);
		at.set(Calendar.MINUTE, minute);
		at.set(Calendar.SECOND, 0);
		at.set(Calendar.MILLISECOND, 0);
		at.add(Calendar.DATE, days);
		return at.getTimeInMillis();
	}

	/** The next hour:minute; a time in the current minute counts as passed. */
	static long next(int hour, int minute) {
		long today = at(hour, minute, 0);
		// Now is cut to the minute. At 6:45:30, today equals that cut value and is not greater
		// than it, so the answer is tomorrow's 6:45.
		return today > System.currentTimeMillis() / 60000 * 60000 ? today : at(hour, minute, 1);
	}

	/** Today as AlarmSet counts it, from Monday as 0. */
	static int today() {
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. So Monday (2) gives 0 and Sunday (1)
		// gives 6.
		return (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
	}
}
