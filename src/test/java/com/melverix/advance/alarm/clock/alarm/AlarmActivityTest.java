/*
 * Robolectric tests that drive AlarmActivity and AlarmSettingActivity by clicking their views and
 * dialogs. Each test then checks the rows in AlarmDatabaseHelper and the trigger time that
 * ScheduledAlarms' alarmFor returns for each id, comparing it with the values that at, next and
 * today build. Helpers open the editor from the add button, set the time through the
 * TimePickerDialog, press dialog buttons and idle the main looper. days builds repeat strings
 * relative to today, so each expectation holds on any weekday.
 */
package com.melverix.advance.alarm.clock.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.melverix.advance.alarm.clock.alarm.ScheduledAlarms.alarmFor;
import static com.melverix.advance.alarm.clock.alarm.ScheduledAlarms.at;
import static com.melverix.advance.alarm.clock.alarm.ScheduledAlarms.next;
import static com.melverix.advance.alarm.clock.alarm.ScheduledAlarms.today;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;
import com.melverix.advance.alarm.clock.friends.FriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
	/**
	 * A ringtone URI that is only checked to survive an edit unchanged.
	 */
	private static final String RING = "content://media/internal/audio/media/7";
	/**
	 * The same tokens, in the same order, as the editor's DAYS, so days() builds strings the app
	 * can parse.
	 */
	private static final String[] DAYS = { "Mon", "Tue", "Wed", "Thr", "Fri", "Sat", "Sun" };

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric gives each test a fresh application, so this database starts empty, and the
	 * first saved alarm gets id 1.
	 */
	private final AlarmDatabaseHelper db = new AlarmDatabaseHelper(context);

	@Test
	public void addedAlarmIsStoredSetAndListed() {
		ActivityController<AlarmActivity> controller = Robolectric.buildActivity(AlarmActivity.class).setup();
		AlarmActivity activity = controller.get();
		// There are no rows yet, so the empty-list text shows.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoAlarm).getVisibility());

		AlarmSettingActivity editor = openAdd(activity);
		setTime(editor, 7, 30);
		editor.findViewById(R.id.btnSetTitle).performClick();
		AlertDialog title = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) title.findViewById(R.id.title_edittext)).setText("Wake");
		// The positive button writes the title, and click idles the looper so the handler has run.
		click(title, DialogInterface.BUTTON_POSITIVE);
		save(editor);

		ArrayList<AlarmSetterGetter> all = db.getAllAlarms();
		assertEquals(1, all.size());
		assertAlarm(all.get(0), "Wake", "7", "30", "Never", "Normal", "none", "none");
		assertEquals("1", all.get(0).getId());
		// next(7, 30) is used so the check holds whether or not 7:30 has already passed today.
		assertEquals(next(7, 30), alarmFor(1).getTriggerAtMs());

		// The row is read after a pause and resume, as when the user comes back from the editor.
		controller.pause().resume();
		ListView list = (ListView) activity.findViewById(R.id.lstAlarmList);
		assertEquals(View.VISIBLE, list.getVisibility());
		View row = row(list, 0);
		// Hour 7 is shown in 12-hour form with AM.
		assertEquals("7:30 AM", text(row, R.id.txtAlarmTime));
		assertEquals("Wake", text(row, R.id.txtAlarmName));
		assertEquals("Never", text(row, R.id.txtDays));
	}

	@Test
	public void advancedAlarmTextsAFriendPickedInFriends() {
		AlarmSettingActivity editor = openAdd(Robolectric.buildActivity(AlarmActivity.class).setup().get());
		editor.findViewById(R.id.btnSetType).performClick();
		// Item 2 of the type list is Advanced, which starts the friend pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);

		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(FriendsActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals("alarm", pick.intent.getStringExtra("alarm"));
		// 12 is the result code that the editor treats as a picked friend, and its "number" extra,
		// "3", becomes the friend field.
		shadowOf(editor).receiveResult(pick.intent, 12, new Intent().putExtra("number", "3"));
		save(editor);

		AlarmSetterGetter alarm = db.getOneAlarm(1);
		assertEquals("Advanced", alarm.getAlarmType());
		assertEquals("3", alarm.getFriend());
	}

	@Test
	public void repeatDaysAreKeptInWeekOrderAndSetForTheNextOfThem() {
		AlarmSettingActivity editor = openAdd(Robolectric.buildActivity(AlarmActivity.class).setup().get());
		setTime(editor, 0, 0);
		editor.findViewById(R.id.btnSetWeek).performClick();
		AlertDialog week = ShadowAlertDialog.getLatestAlertDialog();
		// Friday (4) is ticked before Tuesday (1), so the saved text shows week order rather than
		// click order.
		shadowOf(week).clickOnItem(4);
		shadowOf(week).clickOnItem(1);
		click(week, DialogInterface.BUTTON_POSITIVE);
		save(editor);

		assertEquals("Tue Fri", db.getOneAlarm(1).getAlarmRepeat());
		int today = today();
		// 00:00 has passed today, so the next Tuesday or Friday after it.
		int wait = Math.min((1 - today + 6) % 7 + 1, (4 - today + 6) % 7 + 1);
		// (d - today + 6) % 7 + 1 gives 1 to 7 days, never 0. On a Tuesday (today 1), Tuesday is 7
		// days ahead and Friday 3, so wait is 3.
		assertEquals(at(0, 0, wait), alarmFor(1).getTriggerAtMs());
	}

	/** AlarmSet's rules for chosen days, today counted from Monday as 0. */
	@Test
	public void weeklyAlarmRingsOnTheNextChosenDay() {
		int today = today();
		// today not chosen
		new AlarmSet().SetAlarm(context, true, 1, 0, 0, days(today, 2, 5));
		// days(today, 2, 5) chooses the days two and five ahead, so the nearer one, two days on,
		// is expected.
		assertEquals(at(0, 0, 2), alarmFor(1).getTriggerAtMs());
		// today chosen, its time passed
		new AlarmSet().SetAlarm(context, true, 2, 0, 0, days(today, 0, 3));
		// 0:00 today has passed, so the other chosen day, three ahead, comes next.
		assertEquals(at(0, 0, 3), alarmFor(2).getTriggerAtMs());
		// today chosen, its time still ahead (unless this is 23:59 itself)
		new AlarmSet().SetAlarm(context, true, 3, 23, 59, days(today, 0, 3));
		// If next(23, 59) equals today's 23:59, the minute is still ahead and today counts. During
		// 23:59 itself, the day three ahead is used instead.
		int wait = next(23, 59) == at(23, 59, 0) ? 0 : 3;
		assertEquals(at(23, 59, wait), alarmFor(3).getTriggerAtMs());
		// only today chosen and passed: a week on
		new AlarmSet().SetAlarm(context, true, 4, 0, 0, days(today, 0));
		// With its single chosen day already passed today, the next ring is 7 days on, not 0.
		assertEquals(at(0, 0, 7), alarmFor(4).getTriggerAtMs());
	}

	/** AlarmRepeat sets a repeating alarm's next ring, counted from today's time. */
	@Test
	public void repeatSetsTheNextRingOfARepeatingAlarm() {
		AlarmRepeat.setNextAlarm(context, 1, 6, 45, "Daily", true);
		// Daily through setNextAlarm is expected tomorrow, whatever the time is now.
		assertEquals(at(6, 45, 1), alarmFor(1).getTriggerAtMs());
		AlarmRepeat.setNextAlarm(context, 2, 6, 45, days(today(), 0, 3), true);
		// Today and the day three ahead are chosen; today is skipped, so the ring is three days
		// on.
		assertEquals(at(6, 45, 3), alarmFor(2).getTriggerAtMs());
		AlarmRepeat.setNextAlarm(context, 3, 6, 45, "Never", true);
		AlarmRepeat.setNextAlarm(context, 4, 6, 45, "Daily", false);
		// A Never alarm and a disabled alarm both leave nothing scheduled for their ids.
		assertNull(alarmFor(3));
		assertNull(alarmFor(4));
		// today not chosen, as after a snooze past midnight
		AlarmRepeat.setNextAlarm(context, 5, 0, 0, days(today(), 2, 5), true);
		// 0:00 on the day two ahead.
		assertEquals(at(0, 0, 2), alarmFor(5).getTriggerAtMs());
	}

	/** Days are added as days, so an alarm keeps its clock time when the clocks go forward. */
	@Test
	public void alarmsKeepTheirClockTimeAcrossADaylightSavingChange() {
		// Saved so that the finally block can restore the JVM default for later tests.
		TimeZone zone = TimeZone.getDefault();
		// An hour forward from the next whole hour, for half a year.
		Calendar change = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		// The next whole hour in UTC; its month, day and hour become the start of daylight time
		// below.
		change.add(Calendar.HOUR, 1);
		// A zone at UTC+0 whose daylight time begins on exactly this day of the month (day-of-week
		// 0) at that hour and ends on the 1st six months later. The clocks therefore jump forward
		// before any alarm set below is due.
		TimeZone.setDefault(new SimpleTimeZone(0, "Forward", change.get(Calendar.MONTH),
				change.get(Calendar.DAY_OF_MONTH), 0, change.get(Calendar.HOUR_OF_DAY) * 3600000,
				(change.get(Calendar.MONTH) + 6) % 12, 1, 0, 0));
		try {
			// This minute counts as passed.
			Calendar now = Calendar.getInstance();
			int hour = now.get(Calendar.HOUR_OF_DAY);
			int minute = now.get(Calendar.MINUTE);
			new AlarmSet().SetAlarm(context, true, 1, hour, minute, "Daily");
			new AlarmSet().SetAlarm(context, true, 2, hour, minute, "Never");
			new AlarmSet().SetAlarm(context, true, 3, hour, minute, days(today(), 0, 3));
			new AlarmSet().SetAlarm(context, true, 4, hour, minute, days(today(), 2, 5));
			AlarmRepeat.setNextAlarm(context, 5, hour, minute, "Daily", true);
			assertEquals(at(hour, minute, 1), alarmFor(1).getTriggerAtMs());
			// Never at a minute that has passed is expected tomorrow, just like Daily.
			assertEquals(at(hour, minute, 1), alarmFor(2).getTriggerAtMs());
			// Today's minute has passed, so days(today, 0, 3) gives 3 days and days(today, 2, 5)
			// gives 2.
			assertEquals(at(hour, minute, 3), alarmFor(3).getTriggerAtMs());
			assertEquals(at(hour, minute, 2), alarmFor(4).getTriggerAtMs());
			assertEquals(at(hour, minute, 1), alarmFor(5).getTriggerAtMs());
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void tappedAlarmIsEditedKeepingItsIdAndRing() {
		// The row is saved directly with id 4 and a ring URI, then opened by tapping its list row,
		// so the edit extras come from AlarmActivity.
		db.saveAlarmData(4, "Gym", "6", "0", "3", "true", "Daily", RING, "Bell", "Medium", "none", "false");
		AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		row((ListView) activity.findViewById(R.id.lstAlarmList), 0).performClick();
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals("edit", edit.getStringExtra("alarm"));

		AlarmSettingActivity editor = Robolectric.buildActivity(AlarmSettingActivity.class, edit).setup().get();
		setTime(editor, 21, 15);
		save(editor);

		// Still one row: saving an edit updates id 4 instead of adding a row.
		assertEquals(1, db.getAllAlarms().size());
		AlarmSetterGetter alarm = db.getOneAlarm(4);
		// Only the time changed; name, repeat, type and ring come through the round trip via the
		// intent extras unchanged.
		assertAlarm(alarm, "Gym", "21", "15", "Daily", "Medium", RING, "none");
		assertEquals("3", alarm.getSnooze());
		assertEquals("false", alarm.getViberate());
		assertEquals(next(21, 15), alarmFor(4).getTriggerAtMs());
	}

	@Test
	public void rowButtonAndMenuSwitchAlarmOffAndOnAndMenuEditsIt() {
		db.saveAlarmData(2, "Nap", "14", "0", "5", "true", "Never", "none", "none", "Normal", "none", "true");
		String today = days(today(), 0);
		String notToday = days(today(), 2, 5);
		db.saveAlarmData(5, "Swim", "0", "0", "5", "false", today, "none", "none", "Normal", "none", "true");
		db.saveAlarmData(6, "Class", "0", "0", "5", "false", notToday, "none", "none", "Normal", "none", "true");
		// Alarm 2 is scheduled up front so that switching it off has something to cancel.
		new AlarmSet().SetAlarm(context, true, 2, 14, 0, "Never");
		AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lstAlarmList);

		row(list, 0).findViewById(R.id.imgBtnEnableAlarm).performClick();
		assertEquals("false", db.getOneAlarm(2).getAlarmEnable());
		assertNull(alarmFor(2));

		row(list, 0).performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// The first entry reads Enable while the alarm is off, and entry 2 is Delete.
		assertEquals("Enable Alarm", menuLabel(menu, 0));
		assertEquals("Delete Alarm", menuLabel(menu, 2));
		shadowOf(menu).clickOnItem(0);
		assertEquals("true", db.getOneAlarm(2).getAlarmEnable());
		assertEquals(next(14, 0), alarmFor(2).getTriggerAtMs());

		// The menu's one dialog is refilled for each press.
		row(list, 0).performLongClick();
		// This is the same dialog object, yet it now reads Disable and still has 3 rows, so the
		// refill replaced the old items instead of adding to them.
		assertSame(menu, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Disable Alarm", menuLabel(menu, 0));
		assertEquals(3, menu.getListView().getAdapter().getCount());
		shadowOf(menu).clickOnItem(0);
		assertEquals("false", db.getOneAlarm(2).getAlarmEnable());
		assertNull(alarmFor(2));

		row(list, 0).performLongClick();
		// Entry 1 edits the alarm and passes the row's id as the uid text.
		shadowOf(menu).clickOnItem(1);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals("edit", edit.getStringExtra("alarm"));
		assertEquals("2", edit.getStringExtra("uid"));

		// A day-list alarm enabled after another one rings on one of its own days.
		row(list, 1).performLongClick();
		shadowOf(menu).clickOnItem(0);
		row(list, 2).performLongClick();
		shadowOf(menu).clickOnItem(0);
		// Swim (today only, 0:00 passed) is enabled first and Class (two and five days ahead)
		// second; Class must still ring two days on, not on Swim's day.
		assertEquals(at(0, 0, 2), alarmFor(6).getTriggerAtMs());
	}

	@Test
	public void closedListScreenStopsItsClock() throws InterruptedException {
		// Counts clock threads already running from other tests, so only this screen's own thread
		// is compared.
		int others = clocks(0);
		ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class).setup();
		assertEquals(others + 1, clocks(others + 1));
		// After the full teardown the count must drop back, so destroying the screen has to end
		// its CountDownRunner thread.
		screen.pause().stop().destroy();
		assertEquals(others, clocks(others));
	}

	@Test
	public void menuDeletesAlarmOnlyAfterConfirm() {
		db.saveAlarmData(3, "Tea", "16", "0", "5", "true", "Never", "none", "none", "Normal", "none", "true");
		new AlarmSet().SetAlarm(context, true, 3, 16, 0, "Never");
		AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lstAlarmList);

		row(list, 0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// Entry 2 opens a confirm dialog; its negative button must leave the row in place.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, db.getAllAlarms().size());

		row(list, 0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// Only the positive button deletes the row and cancels alarm 3.
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, db.getAllAlarms().size());
		assertNull(alarmFor(3));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoAlarm).getVisibility());
		assertEquals(View.GONE, list.getVisibility());
	}

	/** Clock threads running, waited on for a second until there are as many as expected. */
	private static int clocks(int expected) throws InterruptedException {
		int clocks = 0;
		// 50 tries of 20 ms each gives about one second.
		for (int wait = 0; wait < 50; wait++) {
			clocks = 0;
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement frame : stack) {
					// A thread counts once for every frame in its stack that belongs to the nested
					// CountDownRunner, so a thread with two such frames counts twice.
					if (frame.getClassName().equals(AlarmActivity.class.getName() + "$CountDownRunner")) {
						clocks++;
					}
				}
			}
			if (clocks == expected) {
				break;
			}
			Thread.sleep(20);
		}
		return clocks;
	}

	private AlarmSettingActivity openAdd(AlarmActivity activity) {
		// The add button's intent carries "alarm"="alarm", the create mode, and the editor is
		// built from that same intent.
		activity.findViewById(R.id.imgAddAlarm).performClick();
		Intent add = shadowOf(activity).getNextStartedActivity();
		assertEquals("alarm", add.getStringExtra("alarm"));
		return Robolectric.buildActivity(AlarmSettingActivity.class, add).setup().get();
	}

	private static void setTime(AlarmSettingActivity editor, int hour, int minute) {
		editor.findViewById(R.id.btnSetTime).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		// updateTime followed by the positive button makes the dialog call onTimeSet with these
		// values.
		picker.updateTime(hour, minute);
		click(picker, DialogInterface.BUTTON_POSITIVE);
	}

	private static void save(AlarmSettingActivity editor) {
		editor.findViewById(R.id.btnSetAlarmOn).performClick();
		assertTrue(editor.isFinishing());
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper so that work posted by the button has run before the test reads
		// any state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void assertAlarm(AlarmSetterGetter alarm, String name, String hour, String min,
			String repeat, String type, String ring, String friend) {
		assertEquals(name, alarm.getAlarmName());
		assertEquals(hour, alarm.getHour());
		assertEquals(min, alarm.getMin());
		// Reads the repeat text through getAlarmWeek, the same field that getAlarmRepeat returns.
		assertEquals(repeat, alarm.getAlarmWeek());
		assertEquals(type, alarm.getAlarmType());
		assertEquals(ring, alarm.getRing());
		assertEquals(friend, alarm.getFriend());
	}

	/** The days today plus each offset, in week order. */
	private static String days(int today, int... offsets) {
		boolean[] chosen = new boolean[7];
		for (int offset : offsets) {
			// Wraps past Sunday: with today 5 (Saturday) and offset 3, the index is 1 (Tuesday).
			chosen[(today + offset) % 7] = true;
		}
		String days = "";
		// Joins the days in week order with single spaces, as the editor's Days button does.
		for (int i = 0; i < 7; i++) {
			if (chosen[i]) {
				days += (days.length() == 0 ? "" : " ") + DAYS[i];
			}
		}
		return days;
	}

	private static View row(ListView list, int position) {
		// populateItems creates the list's child views, which otherwise stay empty without a real
		// layout pass.
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String menuLabel(AlertDialog menu, int position) {
		ListView items = menu.getListView();
		// Asks the menu's adapter for a fresh row view and reads its txtContextMenu label.
		return text(items.getAdapter().getView(position, null, items), R.id.txtContextMenu);
	}
}
