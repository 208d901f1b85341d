/*
 * Runs the ringing screen for one alarm row, loaded from AlarmDatabaseHelper by the "uid" extra.
 * It holds a CPU wake lock, wakes and unlocks the screen, loops the alarm sound and can vibrate.
 * Snoozing stops the sound and, for an enabled alarm, schedules an exact AlarmReciever broadcast
 * SnoozeMin minutes ahead. Snoozing happens by button, by a shake when the type is "Medium", or
 * from onDestroy if no choice was made. Stop acts only for "Normal" and "Medium" types: it cancels
 * that broadcast, then re-arms a repeating alarm through AlarmSet or marks a one-time alarm
 * disabled. isButtonClicked is shared by all these paths and decides whether pausing posts a
 * return notification and whether destruction snoozes.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;

import java.util.Calendar;

public class AlarmSnoozeActivity extends Activity implements View.OnClickListener {

	private Button mBtnSnoozeAlarm;

	private Button mBtnStopAlarm;

	private MediaPlayer mMediaPlayer;

	/**
	 * Minutes from now to the snooze ring, parsed from the row's snooze text.
	 */
	private int SnoozeMin;
	private DigitalClock mDigitalClock;
	private SensorManager sensorManager;
	private float x, y, z;

	private float last_x = 0, last_y = 0, last_z = 0;

	private static final int SHAKE_THRESHOLD = 3500;

	private Vibrator viberate;

	private Uri alert;

	private static final String TAG = "Alarm";

	private TextView mTxtAlarmName;

	private AlarmDatabaseHelper helper;
	private int mUniqueID;

	private String mAlarmName;
	private int mAlarmHour;
	private int mAlarmMinute;
	private boolean AlarmEnabled;
	private String mRepeatAlarm;
	private String mAlarmType;
	private boolean isViberate;
	private String mRingType;
	private String friendNumber;

	private SensorManager mSensorManager;
	private float mAccel; // acceleration apart from gravity
	private float mAccelCurrent; // current acceleration including gravity
	/**
	 * Magnitude from the previous sensor event; onCreate seeds it and mAccelCurrent with
	 * GRAVITY_EARTH, so a still first reading gives a change near zero.
	 */
	private float mAccelLast;
	/**
	 * Becomes true once a snooze or stop has been chosen; it stops onPause from posting the
	 * notification and onDestroy from snoozing a second time.
	 */
	private boolean isButtonClicked=false;
	private AlarmSet alarmSet=new AlarmSet();
	
	// Shaking the device snoozes a "Medium" alarm
	private final SensorEventListener mSensorListener = new SensorEventListener() {

		// mAccel decays by 0.9 on each event and adds the change in magnitude. For example, from
		// mAccel 0 and a last magnitude of 9.81, a reading of 16.0 gives a change of 6.19, which
		// exceeds 6 and snoozes. Steady small changes fade instead of adding up.
		public void onSensorChanged(SensorEvent se) {
			// The type stays null until onCreate has loaded it, and when no alarm row was found.
			if ("Medium".equals(mAlarmType)) {
				float x = se.values[0];
				float y = se.values[1];
				float z = se.values[2];
				mAccelLast = mAccelCurrent;
				mAccelCurrent = (float) Math.sqrt(x * x + y * y + z * z);
				float delta = mAccelCurrent - mAccelLast;
				mAccel = mAccel * 0.9f + delta;
				if (mAccel > 6) {
					snoozeAlarm();
					// finish only schedules teardown, so the flag is still set before onPause and
					// onDestroy run.
					isButtonClicked=true;
					Log.d(TAG, "SHAKE");
				}
			}
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Released by snoozeAlarm, by the stop path, or by onDestroy when no choice was made.
		AlarmAlertWakeLock.acquireCpuWakeLock(this);
		getWindow().addFlags(
				LayoutParams.FLAG_DISMISS_KEYGUARD
						| LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| LayoutParams.FLAG_TURN_SCREEN_ON
						| LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.alarm_snooze_activity);

		init();
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mSensorManager.registerListener(mSensorListener, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);

		mAccel = 0.00f;
		mAccelCurrent = SensorManager.GRAVITY_EARTH;
		mAccelLast = SensorManager.GRAVITY_EARTH;

		Typeface tf = Typeface.createFromAsset(getAssets(), "Radioland.ttf");
		mDigitalClock.setTypeface(tf);
		viberate = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		helper = new AlarmDatabaseHelper(this);
		// A missing extra gives 0, which is looked up like any other id.
		mUniqueID = getIntent().getIntExtra("uid", 0);
		Log.d(TAG, "uid " + mUniqueID);
		AlarmSetterGetter getSetter = helper.getOneAlarm(mUniqueID);

		// A null enable field marks a missing alarm row; there is nothing to ring, so the screen
		// closes, and onDestroy releases the wake lock.
		if (getSetter.getAlarmEnable() != null) {
			mAlarmName = getSetter.getAlarmName();
			// Hour, minute and snooze are stored as text; a non-numeric value throws
			// NumberFormatException here.
			mAlarmHour = Integer.parseInt(getSetter.getHour());
			mAlarmMinute = Integer.parseInt(getSetter.getMin());
			SnoozeMin = Integer.parseInt(getSetter.getSnooze());
			AlarmEnabled = Boolean.parseBoolean(getSetter.getAlarmEnable());
			mRepeatAlarm = getSetter.getAlarmRepeat();
			mAlarmType = getSetter.getAlarmType();
			mRingType = getSetter.getRing();
			friendNumber = getSetter.getFriend();
			isViberate = Boolean.parseBoolean(getSetter.getViberate());

			// The buttons get listeners only when the row exists, so a screen that is finishing
			// ignores clicks.
			mBtnSnoozeAlarm.setOnClickListener(this);
			mBtnStopAlarm.setOnClickListener(this);

			mTxtAlarmName.setText(mAlarmName);
			ring();
			viberate(isViberate);
		} else {
			finish();
		}
	}

	private void init() {
		mBtnSnoozeAlarm = (Button) findViewById(R.id.btnSnoozeAlarm);
		mBtnStopAlarm = (Button) findViewById(R.id.btnStopAlarm);
		mTxtAlarmName = (TextView) findViewById(R.id.txtSnoozeAlarmName);
		mDigitalClock = (DigitalClock) findViewById(R.id.dgtClockAlarm);
	}

	private void ring() {

		// "none" selects the default alarm ringtone; any other value is taken as a URI string.
		if (mRingType.equals("none")) {
			alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		} else {
			alert = Uri.parse(mRingType);
		}

		Log.d(TAG, "Uri " + alert);

		mMediaPlayer = new MediaPlayer();
		// A ring that cannot be played, such as a deleted file, gives way to the default alarm
		// sound; if that fails too, the alarm stays silent and mMediaPlayer is released later.
		try {

			mMediaPlayer.setDataSource(this, alert);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (Exception e) {
			if (!mRingType.equals("none")) {
				mMediaPlayer.release();
				// The change lives only in this field; the stored row keeps its ring. The retry
				// runs with "none", so the check above allows only one retry.
				mRingType = "none";
				ring();
			}
		}

	}

	/**
	 * Android reads the first entry as a wait before the motor starts, then alternates on and off
	 * times in milliseconds. Repeat index 1 loops from the second entry until cancel() is called.
	 */
	private void viberate(boolean isViberate) {

		if (isViberate) {
			int shortVib = 200;
			int longVib = 300;
			int shortGap = 200;
			int mediumGap = 300;

			long viberatPattern[] = { shortVib, shortGap,
					shortVib, shortGap,

					longVib, mediumGap,
					longVib, mediumGap,
					longVib, shortGap, };

			viberate.vibrate(viberatPattern, 1);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnSnoozeAlarm:
			
			isButtonClicked=true;
			snoozeAlarm();
			break;

		case R.id.btnStopAlarm:

			if (mAlarmType.equals("Normal") || mAlarmType.equals("Medium")) {

				CancelNotification(this, 0);
				isButtonClicked=true;
				viberate.cancel();
				int uid=getIntent().getIntExtra("uid",0);
				Log.d(TAG, "uid in stop"+uid);
				// PendingIntent matching ignores extras, so this extra-less intent with request
				// code uid matches the snooze broadcast scheduled with the same code and cancels
				// it.
				Intent AlarmIntent = new Intent(this, AlarmReciever.class);
				AlarmManager AlmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					PendingIntent Sender = PendingIntent.getBroadcast(this,
							uid, AlarmIntent, 0);
				AlmMgr.cancel(Sender);

			
				if (mMediaPlayer != null) {
					if (mMediaPlayer.isPlaying()) {
						mMediaPlayer.stop();
					}
					mMediaPlayer.release();
					mMediaPlayer = null;
				}

				// A disabled alarm is neither re-armed nor written back.
				if (AlarmEnabled) {

					// A repeating alarm goes back to AlarmSet with its stored hour, minute and
					// repeat value. A "Never" alarm is instead written as the string "false" under
					// its uid.
					if (!mRepeatAlarm.equals("Never")) {
						// set alarm
						alarmSet.SetAlarm(this,AlarmEnabled, mUniqueID, mAlarmHour,
								mAlarmMinute, mRepeatAlarm);
					}else if(mRepeatAlarm.equals("Never")){
						AlarmEnabled=false;
						helper=new AlarmDatabaseHelper(this);
						helper.enableAlarm(uid, AlarmEnabled+"");
					}
				} 
				// The flag is already set, so onDestroy will not release or snooze again.
				AlarmAlertWakeLock.releaseCpuLock();
				finish();
			}

			break;
		}
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "snoozeBoo " + isButtonClicked);
		// Leaving the screen without a choice posts notification id 0 so the user can come back.
		// The sensor listener is dropped on each pause and registered again in onResume, so shakes
		// count only while the screen is in front.
		if (!isButtonClicked) {
			Log.d(TAG, "PAUSE");
			notification();
		}
		mSensorManager.unregisterListener(mSensorListener);
		super.onPause();
	}

	public  void notification(){
		
		NotificationManager notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		
		// CLEAR_TOP with SINGLE_TOP returns to the running screen rather than stacking a new one.
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent.
		Intent actIntent=new Intent(this,AlarmSnoozeActivity.class);
		actIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		Notification notification=new Notification(R.drawable.bell, "Advance Alarm clock", System.currentTimeMillis());
		notification.setLatestEventInfo(this, "Alarm", "Advance Alarm Clock", PendingIntent.getActivity(this, 0, actIntent, PendingIntent.FLAG_CANCEL_CURRENT));
		// NO_CLEAR keeps the notification through clear-all, and AUTO_CANCEL removes it when
		// tapped. Id 0 is the one CancelNotification(this, 0) removes.
		notification.flags=Notification.FLAG_AUTO_CANCEL |Notification.FLAG_NO_CLEAR;
		notificationManager.notify(0,notification);
	}

	public void CancelNotification(Context ctx, int notifyId) {
		NotificationManager nMgr = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nMgr.cancel(notifyId);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "snoozeBoo " + isButtonClicked);
		// A screen torn down without a choice is snoozed, so the alarm rings again later.
		if (!isButtonClicked) {
		snoozeAlarm();
		
		AlarmAlertWakeLock.releaseCpuLock();
		}
	}

	/**
	 * For example, SnoozeMin 5 at 07:00:30 schedules a ring at 07:05:30.
	 */
	private void snoozeAlarm() {
		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		if (this.AlarmEnabled) {

			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MINUTE, SnoozeMin);

			Intent AlarmIntent = new Intent(this, AlarmReciever.class);
			// The uid extra lets the next ring find the same row. Request code uid replaces any
			// pending broadcast for this alarm.
			AlarmIntent.putExtra("uid", mUniqueID);
			AlarmManager AlmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			PendingIntent Sender = PendingIntent.getBroadcast(this, mUniqueID,
					AlarmIntent, 0);
			// RTC_WAKEUP wakes the device at that wall-clock time.
			AlmMgr.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
					Sender);
		}
		viberate.cancel();
		CancelNotification(this, 0);
		AlarmAlertWakeLock.releaseCpuLock();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSensorManager.registerListener(mSensorListener, mSensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onBackPressed() {
		// Without a call to super, the back key does not close the ringing screen.
		Log.v(TAG, "Back Pressed");
		
	}

}
