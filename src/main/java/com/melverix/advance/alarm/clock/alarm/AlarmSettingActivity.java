/*
 * Keeps the alarm being edited entirely in this activity's fields, all as text except id, hour and
 * minute. Every button click, dialog choice or returned result first changes a field and then
 * calls showValues, which redraws every label from the fields, so the buttons hold no state of
 * their own. The ringtone and friend choices come back through onActivityResult under the request
 * codes PICK_RING and PICK_FRIEND. saveAlarm writes the fields through AlarmDatabaseHelper, taking
 * a new id from the max-id row when creating, and then finishes the screen.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TimePicker;

import com.melverix.advance.alarm.clock.R;
import com.melverix.advance.alarm.clock.friends.FriendsActivity;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Creates an alarm when started with extra "alarm"="alarm", or edits one with "alarm"="edit" and
 * the fields that AlarmActivity.editAlarm puts. Each row's button sets one field; Save stores the
 * alarm, then sets it in AlarmManager when it is enabled or cancels it when it is not.
 */
public class AlarmSettingActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "Alarm";
	/**
	 * Request codes that let onActivityResult tell the two startActivityForResult calls apart.
	 */
	private static final int PICK_RING = 1;
	private static final int PICK_FRIEND = 2;
	/** The result code with which FriendsActivity hands back the chosen friend. */
	private static final int FRIEND_PICKED = 12;
	/** The day tokens of AlarmSet, in week order. */
	private static final String[] DAYS = { "Mon", "Tue", "Wed", "Thr", "Fri", "Sat", "Sun" };
	/**
	 * Labels of the Alarm Type dialog; the tapped index maps back into this array, and "Advanced"
	 * also starts the friend pick.
	 */
	private static final String[] TYPES = { "Normal", "Medium", "Advanced" };
	/**
	 * Snooze lengths stored as text; showValues adds " min" when it shows them.
	 */
	private static final String[] SNOOZE_MINUTES = { "3", "5", "10", "15", "30" };

	private Button mBtnSetTime;
	private Button mBtnSetWeek;
	private Button mBtnSetRing;
	private Button mBtnSetType;
	private Button mBtnSetTitle;
	private Button mBtnSetSnooze;
	private Button mBtnSetViberate;
	private Button mBtnSetEnable;
	private Button mBtnSave;

	private AlarmDatabaseHelper helper;
	/**
	 * Set once in onCreate: only the extra "edit" means editing, and any other value, or none,
	 * means a new alarm.
	 */
	private boolean isEdit;
	/**
	 * The row id; taken from the intent when editing and chosen in saveAlarm when creating.
	 */
	private int uniqueId;
	private int hour;
	private int minute;
	/**
	 * Defaults for a new alarm; in edit mode onCreate replaces each of them from the intent
	 * extras.
	 */
	private String alarmName = "Alarm";
	private String snooze = "5";
	private String alarmEnable = "true";
	private String alarmRepeat = "Never";
	private String alarmType = "Normal";
	/** "none" means the default alarm sound, else the picked ringtone's URI. */
	private String ringType = "none";
	/** The friend's contact_index, or "none". */
	private String friend = "none";
	private String viberate = "true";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_new_alarm);
		init();
		helper = new AlarmDatabaseHelper(this);

		Intent intent = getIntent();
		// Calling equals on the literal keeps a missing extra from throwing.
		isEdit = "edit".equals(intent.getStringExtra("alarm"));
		Log.d(TAG, "edit " + isEdit);
		if (isEdit) {
			// parseInt throws NumberFormatException unless uid, hour and minute all arrive as
			// decimal text.
			uniqueId = Integer.parseInt(intent.getStringExtra("uid"));
			alarmName = intent.getStringExtra("alarmName");
			hour = Integer.parseInt(intent.getStringExtra("hour"));
			minute = Integer.parseInt(intent.getStringExtra("minute"));
			snooze = intent.getStringExtra("snoozetime");
			alarmEnable = intent.getStringExtra("alarmenable");
			alarmRepeat = intent.getStringExtra("alarmrepeat");
			alarmType = intent.getStringExtra("alarmtype");
			ringType = intent.getStringExtra("ringtype");
			viberate = intent.getStringExtra("viberate");
			friend = intent.getStringExtra("friend");
		} else {
			// A new alarm starts at the current clock hour and minute.
			Calendar now = Calendar.getInstance();
			hour = now.get(Calendar.HOUR_OF_DAY);
			minute = now.get(Calendar.MINUTE);
		}
		// Runs after both branches, so the labels show whichever values were loaded.
		showValues();
	}

	private void init() {
		mBtnSetTime = (Button) findViewById(R.id.btnSetTime);
		mBtnSetWeek = (Button) findViewById(R.id.btnSetWeek);
		mBtnSetRing = (Button) findViewById(R.id.btnSetRing);
		mBtnSetType = (Button) findViewById(R.id.btnSetType);
		mBtnSetTitle = (Button) findViewById(R.id.btnSetTitle);
		mBtnSetSnooze = (Button) findViewById(R.id.btnSetSnooze);
		mBtnSetViberate = (Button) findViewById(R.id.btnSetAlarmViberate);
		mBtnSetEnable = (Button) findViewById(R.id.btnSetAlarmeEnable);
		mBtnSave = (Button) findViewById(R.id.btnSetAlarmOn);
		// One listener serves all nine buttons, and onClick tells them apart by view id.
		for (Button button : new Button[] { mBtnSetTime, mBtnSetWeek, mBtnSetRing, mBtnSetType,
				mBtnSetTitle, mBtnSetSnooze, mBtnSetViberate, mBtnSetEnable, mBtnSave }) {
			button.setOnClickListener(this);
		}
	}

	private void showValues() {
		mBtnSetTime.setText(FormatTime.format(hour, minute));
		mBtnSetWeek.setText(alarmRepeat);
		mBtnSetRing.setText(ringName());
		mBtnSetType.setText(alarmType);
		mBtnSetTitle.setText(alarmName);
		mBtnSetSnooze.setText(snooze + " min");
		// Any text other than "true", ignoring case, shows as Off.
		mBtnSetViberate.setText(Boolean.parseBoolean(viberate) ? "On" : "Off");
		mBtnSetEnable.setText(Boolean.parseBoolean(alarmEnable) ? "On" : "Off");
	}

	/**
	 * Used both for the ring button's label and for the name column that saveAlarm stores.
	 */
	private String ringName() {
		if (ringType.equals("none")) {
			return "Default";
		}
		// Null where the sound can no longer be opened.
		Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(ringType));
		return ringtone == null ? "Custom" : ringtone.getTitle(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSetTime:
			// A 24-hour picker that opens at the current fields; the fields change only when the
			// user confirms.
			new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
				public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
					hour = hourOfDay;
					minute = minuteOfHour;
					showValues();
				}
			}, hour, minute, true).show();
			break;
		case R.id.btnSetWeek:
			repeatDialog();
			break;
		case R.id.btnSetRing:
			// Lists alarm sounds only; the choice comes back in onActivityResult with RESULT_OK.
			Intent ringIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
			ringIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
			startActivityForResult(ringIntent, PICK_RING);
			break;
		case R.id.btnSetType:
			new AlertDialog.Builder(this).setTitle("Alarm Type")
					.setItems(TYPES, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							alarmType = TYPES[which];
							// Advanced alarms text a friend on snooze, so one is picked now.
							if (alarmType.equals("Advanced")) {
								Intent friendIntent = new Intent(AlarmSettingActivity.this,
										FriendsActivity.class);
								friendIntent.putExtra("alarm", "alarm");
								startActivityForResult(friendIntent, PICK_FRIEND);
							} else {
								// Picking any other type clears an earlier friend, so only
								// Advanced alarms keep one.
								friend = "none";
							}
							// Redraws right away; if a friend pick was started, onActivityResult
							// redraws again when it returns.
							showValues();
						}
					}).show();
			break;
		case R.id.btnSetTitle:
			titleDialog();
			break;
		case R.id.btnSetSnooze:
			new AlertDialog.Builder(this).setTitle("Snooze (minutes)")
					.setItems(SNOOZE_MINUTES, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							snooze = SNOOZE_MINUTES[which];
							showValues();
						}
					}).show();
			break;
		case R.id.btnSetAlarmViberate:
			// Flips the text flag: "true" becomes "false", and any other value becomes "true".
			viberate = !Boolean.parseBoolean(viberate) + "";
			showValues();
			break;
		case R.id.btnSetAlarmeEnable:
			alarmEnable = !Boolean.parseBoolean(alarmEnable) + "";
			showValues();
			break;
		case R.id.btnSetAlarmOn:
			saveAlarm();
			break;
		}
	}

	/**
	 * "Never", "Daily", or the checked days joined by one space in week order.
	 */
	private void repeatDialog() {
		final boolean[] checked = new boolean[DAYS.length];
		// Ticks the boxes from the current text. "Never", "Daily" and unknown tokens match no day
		// and are skipped, so "Daily" opens with no box ticked.
		for (String day : alarmRepeat.split(" ")) {
			int i = Arrays.asList(DAYS).indexOf(day);
			if (i >= 0) {
				checked[i] = true;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Repeat");
		// The dialog writes its ticks into the same array that the Days button later reads.
		builder.setMultiChoiceItems(DAYS, checked, new DialogInterface.OnMultiChoiceClickListener() {
			public void onClick(DialogInterface dialog, int which, boolean isChecked) {
				checked[which] = isChecked;
			}
		});
		builder.setPositiveButton("Days", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Built in array order, not click order: ticking Fri and then Tue gives "Tue Fri".
				String days = "";
				for (int i = 0; i < DAYS.length; i++) {
					if (checked[i]) {
						days += (days.length() == 0 ? "" : " ") + DAYS[i];
					}
				}
				alarmRepeat = days.length() == 0 ? "Never" : days;
				showValues();
			}
		});
		builder.setNeutralButton("Daily", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alarmRepeat = "Daily";
				showValues();
			}
		});
		builder.setNegativeButton("Never", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				alarmRepeat = "Never";
				showValues();
			}
		});
		builder.show();
	}

	private void titleDialog() {
		View textEntryView = LayoutInflater.from(this).inflate(R.layout.title_dialog, null);
		final EditText title = (EditText) textEntryView.findViewById(R.id.title_edittext);
		title.setText(alarmName);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Title");
		builder.setView(textEntryView);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// An empty entry is kept as an empty name.
				alarmName = title.getText().toString();
				showValues();
			}
		});
		// Cancel leaves the old name, because the field is written only on OK.
		builder.setNegativeButton("Cancel", null);
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick matches neither branch and leaves the fields as they were.
		if (requestCode == PICK_RING && resultCode == RESULT_OK) {
			Uri ring = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			// A null URI is stored as "none", which shows and saves as the default sound.
			ringType = ring == null ? "none" : ring.toString();
		} else if (requestCode == PICK_FRIEND && resultCode == FRIEND_PICKED) {
			friend = data.getStringExtra("number");
		}
		Log.d(TAG, "ring " + ringType + " friend " + friend);
		showValues();
	}

	private void saveAlarm() {
		if (isEdit) {
			// Editing keeps the uniqueId from the intent, so the same row and the same alarm id
			// are reused.
			helper.updateAlarm(uniqueId, alarmName, hour + "", minute + "", snooze, alarmEnable,
					alarmRepeat, ringType, ringName(), alarmType, friend, viberate);
		} else {
			// The next id after the highest one handed out, kept on row 0 of max_id_table.
			uniqueId = Integer.parseInt(helper.getMaxId().getMaxID()) + 1;
			// The alarm row is written before the max-id row moves on. With a stored max of 0, the
			// first alarm gets id 1.
			helper.saveAlarmData(uniqueId, alarmName, hour + "", minute + "", snooze,
					alarmEnable, alarmRepeat, ringType, ringName(), alarmType, friend, viberate);
			helper.updateMaxId(0, uniqueId);
		}
		Log.d(TAG, "saved " + uniqueId);

		// Only "true", ignoring case, schedules the alarm; any other value cancels it.
		if (Boolean.parseBoolean(alarmEnable)) {
			// A fresh AlarmSet each time: its flags never reset.
			new AlarmSet().SetAlarm(this, true, uniqueId, hour, minute, alarmRepeat);
		} else {
			// AlarmManager.cancel matches by request code and an equal Intent, so this removes an
			// alarm for this id only if it was set with the same AlarmReciever Intent and no
			// action or data.
			Intent AlarmIntent = new Intent(this, AlarmReciever.class);
			AlarmManager AlmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			PendingIntent Sender = PendingIntent.getBroadcast(this, uniqueId, AlarmIntent, 0);
			AlmMgr.cancel(Sender);
		}
		// Closes after every save, whether the alarm was scheduled or cancelled.
		finish();
	}
}
