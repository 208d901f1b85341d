/*
 * Robolectric tests that follow an alarm from its stored row to the screen it rings on and to what
 * each button, shake or pause on that screen does. The ring helper saves a row, schedules it
 * through AlarmSet, fires it from the shadow AlarmManager and returns the activity the receiver
 * started; each test then builds that screen and checks the alarm's next entry in AlarmManager
 * (through ScheduledAlarms), the stored enable flag, vibration, the wake lock, notifications,
 * texts and sound. All tests share one application context, alarm database helper and AlarmManager
 * shadow, and the static wake lock is released after each test.
 */
package com.melverix.advance.alarm.clock.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.melverix.advance.alarm.clock.alarm.ScheduledAlarms.alarmFor;
import static com.melverix.advance.alarm.clock.alarm.ScheduledAlarms.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;
import com.melverix.advance.alarm.clock.friends.FriendsDatatbaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;


@RunWith(RobolectricTestRunner.class)
public class AlarmRingTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final AlarmDatabaseHelper db = new AlarmDatabaseHelper(context);
	/**
	 * Shadow of the application's AlarmManager; ring fires alarms through it, and the boot test
	 * counts every entry it holds.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context
			.getSystemService(Context.ALARM_SERVICE));

	@After
	public void releaseWakeLock() {
		// The lock is static, and outlives a test whose alarm screen was left showing.
		AlarmAlertWakeLock.releaseCpuLock();
	}

	@Test
	public void ringOpensSnoozeScreenOrSumScreenByType() {
		// Normal and Medium alarms are expected to open the snooze screen and only Advanced the
		// sum screen; the uid extra must carry over so that screen can load the same row.
		Intent normal = ring(1, "Never", "Normal", "none", "5");
		assertEquals(AlarmSnoozeActivity.class.getName(), normal.getComponent().getClassName());
		assertEquals(AlarmSnoozeActivity.class.getName(),
				ring(2, "Never", "Medium", "none", "5").getComponent().getClassName());
		Intent advanced = ring(3, "Never", "Advanced", "none", "5");
		assertEquals(AlarmSnoozeMathExpression.class.getName(), advanced.getComponent().getClassName());
		assertEquals(3, advanced.getIntExtra("uid", 0));

		// setup runs create, start and resume, so the screen is ringing: it shows the stored name
		// "Rise", vibrates and holds a wake lock.
		Activity snooze = Robolectric.buildActivity(AlarmSnoozeActivity.class, normal).setup().get();
		assertEquals("Rise", ((TextView) snooze.findViewById(R.id.txtSnoozeAlarmName)).getText().toString());
		assertTrue(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		Activity sum = Robolectric.buildActivity(AlarmSnoozeMathExpression.class, advanced).setup().get();
		assertEquals("Rise", ((TextView) sum.findViewById(R.id.txtMathAlarmName)).getText().toString());
	}

	@Test
	public void snoozeSetsAlarmAgainItsMinutesAhead() {
		Activity snooze = Robolectric.buildActivity(AlarmSnoozeActivity.class,
				ring(1, "Never", "Normal", "none", "5")).setup().get();
		// Taken just before the click, this bounds from below the trigger time the snooze can
		// compute.
		long before = System.currentTimeMillis();
		snooze.findViewById(R.id.btnSnoozeAlarm).performClick();

		assertTrue(snooze.isFinishing());
		// With snooze "5" the new trigger must lie between before + 300000 ms and the time after
		// the click + 300000 ms.
		assertMinutesAhead(5, before, alarmFor(1));
		// Snoozing keeps the row enabled but must stop vibration and let go of the wake lock.
		assertEquals("true", db.getOneAlarm(1).getAlarmEnable());
		assertFalse(shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void stopSetsRepeatingAlarmForItsNextTimeAndSwitchesOffAOneOff() {
		Activity daily = Robolectric.buildActivity(AlarmSnoozeActivity.class,
				ring(1, "Daily", "Normal", "none", "5")).setup().get();
		daily.findViewById(R.id.btnStopAlarm).performClick();
		assertTrue(daily.isFinishing());
		// A daily alarm is expected back at the next 6:45: today's if the current minute is still
		// before it, otherwise tomorrow's.
		assertEquals(next(6, 45), alarmFor(1).getTriggerAtMs());
		assertEquals("true", db.getOneAlarm(1).getAlarmEnable());

		Activity once = Robolectric.buildActivity(AlarmSnoozeActivity.class,
				ring(2, "Never", "Normal", "none", "5")).setup().get();
		once.findViewById(R.id.btnStopAlarm).performClick();
		assertTrue(once.isFinishing());
		// A one-off alarm is stopped for good: it leaves no entry in AlarmManager and its enable
		// flag is stored as "false".
		assertNull(alarmFor(2));
		assertEquals("false", db.getOneAlarm(2).getAlarmEnable());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void shakeSnoozesOnlyAMediumAlarm() {
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The screen can only listen for shakes once a sensor of this type is registered with the
		// shadow SensorManager.
		shadowOf(sensors).addSensor(accelerometer);

		Activity normal = Robolectric.buildActivity(AlarmSnoozeActivity.class,
				ring(1, "Never", "Normal", "none", "5")).setup().get();
		// A shake on a Normal alarm is ignored, so its screen stays open.
		shake(sensors, accelerometer);
		assertFalse(normal.isFinishing());

		Activity medium = Robolectric.buildActivity(AlarmSnoozeActivity.class,
				ring(2, "Never", "Medium", "none", "3")).setup().get();
		long before = System.currentTimeMillis();
		shake(sensors, accelerometer);
		assertTrue(medium.isFinishing());
		assertMinutesAhead(3, before, alarmFor(2));
	}

	@Test
	public void leavingTheScreenPostsANotification() {
		ActivityController<AlarmSnoozeActivity> screen = Robolectric.buildActivity(
				AlarmSnoozeActivity.class, ring(1, "Never", "Normal", "none", "5")).setup();
		NotificationManager notifications = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Notification id 0 must be absent while the screen is in front and present once it is
		// paused.
		assertNull(shadowOf(notifications).getNotification(0));
		screen.pause();
		assertNotNull(shadowOf(notifications).getNotification(0));
	}

	@Test
	public void sumScreenStopsOnlyOnTheRightSum() {
		AlarmSnoozeMathExpression sum = Robolectric.buildActivity(AlarmSnoozeMathExpression.class,
				ring(1, "Never", "Advanced", "none", "5")).setup().get();
		EditText answer = (EditText) sum.findViewById(R.id.edtMathAns);

		// A wrong sum, answer plus one, must make both stop and snooze do nothing.
		answer.setText(String.valueOf(answer(sum) + 1));
		sum.findViewById(R.id.btnStopAlarmFromMathExpression).performClick();
		sum.findViewById(R.id.btnSnoozeAlarmFromMathExpression).performClick();
		// A lone space has no number in it; the buttons must neither finish the screen nor throw
		// on it.
		answer.setText(" ");
		sum.findViewById(R.id.btnStopAlarmFromMathExpression).performClick();
		sum.findViewById(R.id.btnSnoozeAlarmFromMathExpression).performClick();
		assertFalse(sum.isFinishing());
		assertEquals("true", db.getOneAlarm(1).getAlarmEnable());

		// The right sum with a leading space is expected to be accepted, so stopping finishes the
		// screen, disables the one-off row and leaves no AlarmManager entry.
		answer.setText(" " + answer(sum));
		sum.findViewById(R.id.btnStopAlarmFromMathExpression).performClick();
		assertTrue(sum.isFinishing());
		assertEquals("false", db.getOneAlarm(1).getAlarmEnable());
		assertNull(alarmFor(1));
	}

	@Test
	public void sumScreenSnoozeTextsTheFriendAndSetsTheAlarmAgain() {
		// The first row in the friends table is expected to get id 1, which ring then passes as
		// the alarm's friend field.
		new FriendsDatatbaseHelper(context).saveContactInfo("Ann", "5551234", "Wake up!", "ann@example.com");
		AlarmSnoozeMathExpression sum = Robolectric.buildActivity(AlarmSnoozeMathExpression.class,
				ring(1, "Never", "Advanced", "1", "3")).setup().get();
		((EditText) sum.findViewById(R.id.edtMathAns)).setText(answer(sum) + " ");
		long before = System.currentTimeMillis();
		sum.findViewById(R.id.btnSnoozeAlarmFromMathExpression).performClick();

		assertTrue(sum.isFinishing());
		// The snooze is expected to text the saved friend's number with the friend's message.
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("5551234", sms.getDestinationAddress());
		assertEquals("Wake up!", sms.getText());
		assertMinutesAhead(3, before, alarmFor(1));

		// A friend deleted since gets no text.
		sum = Robolectric.buildActivity(AlarmSnoozeMathExpression.class,
				ring(2, "Never", "Advanced", "7", "3")).setup().get();
		((EditText) sum.findViewById(R.id.edtMathAns)).setText(String.valueOf(answer(sum)));
		// Friend "7" has no row in the friends table.
		sum.findViewById(R.id.btnSnoozeAlarmFromMathExpression).performClick();
		assertTrue(sum.isFinishing());
		// The last sent text is still the params object from the first snooze, so no new text went
		// out.
		assertEquals(sms, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}

	@Test
	public void ringThatCannotPlayGivesWayToTheDefaultAlarmSound() {
		// Only the default alarm URI is given media info; the missing "404" URI has none, so its
		// player cannot start and the screen is expected to switch to this fallback.
		DataSource fallback = DataSource.toDataSource(context,
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
		ShadowMediaPlayer.addMediaInfo(fallback, new ShadowMediaPlayer.MediaInfo());
		final ArrayList<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// Each MediaPlayer created is appended in order, so the last one is the newest.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(player);
			}
		});
		String gone = "content://media/external/audio/media/404";
		Robolectric.buildActivity(AlarmSnoozeActivity.class, ring(1, "Never", "Normal", "none", "5", gone)).setup();
		assertPlaying(fallback, players);
		Robolectric.buildActivity(AlarmSnoozeMathExpression.class,
				ring(2, "Never", "Advanced", "none", "5", gone)).setup();
		assertPlaying(fallback, players);
	}

	@Test
	public void alarmWithoutItsRowOpensNothingAndItsScreenCloses() {
		// No row exists for uid 9, so the receiver is expected to start no screen.
		context.sendBroadcast(new Intent(context, AlarmReciever.class).putExtra("uid", 9));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// A screen opened directly for the missing uid must close itself when shaken, and
		// destroying it must leave the wake lock released.
		ActivityController<AlarmSnoozeActivity> screen = Robolectric.buildActivity(
				AlarmSnoozeActivity.class, new Intent().putExtra("uid", 9)).setup();
		shake(sensors, accelerometer);
		assertTrue(screen.get().isFinishing());
		screen.destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void bootSetsEnabledAlarmsAgainOnly() {
		// Row 1 is enabled and row 2 is not; after the boot broadcast only row 1 may be scheduled,
		// at the next 6:45.
		db.saveAlarmData(1, "On", "6", "45", "5", "true", "Daily", "none", "Default", "Normal", "none", "true");
		db.saveAlarmData(2, "Off", "7", "0", "5", "false", "Daily", "none", "Default", "Normal", "none", "true");
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(next(6, 45), alarmFor(1).getTriggerAtMs());
	}

	/**
	 * Stores an alarm for 6:45, sets it, and fires it as AlarmManager does; gives the screen that
	 * its receiver opened.
	 */
	private Intent ring(int uid, String repeat, String type, String friend, String snooze) {
		// "none" as the sound.
		return ring(uid, repeat, type, friend, snooze, "none");
	}

	private Intent ring(int uid, String repeat, String type, String friend, String snooze, String sound) {
		// Saved before SetAlarm and before firing, since the receiver and the screens load the row
		// by uid.
		db.saveAlarmData(uid, "Rise", "6", "45", snooze, "true", repeat, sound, "Default", type, friend, "true");
		new AlarmSet().SetAlarm(context, true, uid, 6, 45, repeat);
		ScheduledAlarm set = alarmFor(uid);
		// Sends the alarm's PendingIntent as a broadcast; the receiver only runs once the main
		// looper is idled below.
		alarms.fireAlarm(set);
		// Sent, the one-off alarm's PendingIntent is dropped.
		set.operation.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		// Consumes the started intent; null when the receiver started nothing.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void shake(SensorManager sensors, Sensor accelerometer) {
		// Sent to every registered listener; 25 along the z axis is well above Earth's gravity of
		// about 9.81.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 0, 0, 25 }).build());
	}

	private static int answer(AlarmSnoozeMathExpression sum) {
		// Reads the shown expression as "a + b", e.g. "12 + 7" gives 19; exactly two integer
		// operands are assumed.
		String[] operands = ((TextView) sum.findViewById(R.id.txtMathExpression)).getText()
				.toString().split(" \\+ ");
		return Integer.parseInt(operands[0]) + Integer.parseInt(operands[1]);
	}

	/** The newest player plays the fallback. */
	private static void assertPlaying(DataSource fallback, ArrayList<MediaPlayer> players) {
		// The screen may create more than one player, so only the newest is checked for the
		// fallback source and for playing.
		MediaPlayer player = players.get(players.size() - 1);
		assertEquals(fallback, shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
	}

	private static void assertMinutesAhead(int minutes, long before, ScheduledAlarm alarm) {
		long after = System.currentTimeMillis();
		// E.g. minutes 5 allows any trigger from before + 300000 to after + 300000 ms, which
		// covers the time spent in the click.
		assertTrue(alarm.getTriggerAtMs() >= before + minutes * 60000L);
		assertTrue(alarm.getTriggerAtMs() <= after + minutes * 60000L);
	}
}
