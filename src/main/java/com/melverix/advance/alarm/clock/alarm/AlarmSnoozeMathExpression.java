/*
 * Runs a ringing screen whose alarm settings all arrive as intent extras rather than from the
 * database. Stop and snooze both act only after the user types the sum of two random numbers. A
 * correct snooze stops the sound and, for an enabled alarm, schedules an exact AlarmReciever
 * broadcast after the snooze minutes. If a friend is set, it also texts that friend's stored
 * message through SmsManager and shows toasts for the send and delivery results. A correct stop
 * cancels the pending broadcast, then re-arms a repeating alarm through AlarmSet or marks a
 * one-time alarm disabled. isButtonClicked decides whether pausing posts a notification that leads
 * back here. This screen has no shake snooze and does not snooze on destroy.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melverix.advance.alarm.clock.R;
import com.melverix.advance.alarm.clock.friends.FriendsDatatbaseHelper;
import com.melverix.advance.alarm.clock.friends.FriendsSetterGetter;

import java.util.Calendar;
import java.util.Random;

public class AlarmSnoozeMathExpression extends Activity implements
		View.OnClickListener {

	private Button mBtnSnoozeAlarmfromMathEx;

	private Button mBtnStopAlarmFromMathEx;

	private TextView mTxtMathExp;

	private Vibrator viberate;

	private Uri alert;

	private MediaPlayer mMediaPlayer;

	private static final String TAG = "Alarm";

	/**
	 * Operands of the sum shown to the user; ans holds their total, from 0 to 198.
	 */
	private int ops1, ops2;

	private TextView mTxtMathAlarmName;

	private boolean isButtonClicked=false;

	private boolean isviberate;

	/**
	 * Minutes from now to the snooze ring, from the "snooze" extra.
	 */
	private int snoozetime;

	/**
	 * Both the database key and the PendingIntent request code for this alarm.
	 */
	private int uid;

	private boolean AlarmEnable;

	/**
	 * "none" selects the default alarm ringtone; any other value is parsed as a URI.
	 */
	private String mRingType;

	private int hour;

	private int minute;

	private int ans;

	private EditText mEdtMathExpAns;

	private AlarmDatabaseHelper alarmHelper;

	private String mRepeatAlarm;

	private String mAlarmName;

	private String Alarmtype;

	/**
	 * Key passed to getOneContact; "none" means no friend is texted.
	 */
	private String friendNumber;

	private FriendsDatatbaseHelper helper;

	private AlarmSet alarmSet=new AlarmSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlarmAlertWakeLock.acquireCpuWakeLock(this);
		getWindow().addFlags(
				LayoutParams.FLAG_DISMISS_KEYGUARD
						| LayoutParams.FLAG_SHOW_WHEN_LOCKED
						| LayoutParams.FLAG_TURN_SCREEN_ON
						| LayoutParams.FLAG_KEEP_SCREEN_ON
						| LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.alarm_snooze_expression);

		init();

		// Missing extras fall back to the given defaults, and missing strings are null. The minute
		// is read under the key "minut".
		Alarmtype = getIntent().getStringExtra("alarmtype");
		uid = getIntent().getIntExtra("uid", 0);
		isviberate = getIntent().getBooleanExtra("viberate", false);
		snoozetime = getIntent().getIntExtra("snooze", 0);
		AlarmEnable = getIntent().getBooleanExtra("enable", false);
		mRingType = getIntent().getStringExtra("uri");
		friendNumber = getIntent().getStringExtra("friendNumber");
		mRepeatAlarm = getIntent().getStringExtra("repeatalarm");
		hour = getIntent().getIntExtra("hour", 0);
		minute = getIntent().getIntExtra("minut", 0);
		mAlarmName = getIntent().getStringExtra("alarmName");
		mTxtMathAlarmName.setText(mAlarmName);

		Log.d(TAG, "alarm type in math " + Alarmtype + " uid " + uid
				+ " viberate " + isviberate + " snooze " + snoozetime
				+ " alarmEnable " + AlarmEnable + " frindNum" + friendNumber);

		viberate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		ring();
		viberate(isviberate);

		// The alarm can only be stopped or snoozed by solving this sum
		Random r1 = new Random();
		Random r2 = new Random();
		// Each operand falls in 0 to 99. For example, 37 and 58 show "37 + 58" and expect 95.
		ops1 = r1.nextInt(100);
		ops2 = r2.nextInt(100);
		ans = ops1 + ops2;
		Log.d(TAG, "Expression " + ops1 + " ope2 " + ops2 + "ans" + ans);

		String exp = ops1 + " + " + ops2;
		mTxtMathExp.setText(exp);

		mBtnSnoozeAlarmfromMathEx.setOnClickListener(this);
		mBtnStopAlarmFromMathEx.setOnClickListener(this);

	}

	private void init() {
		mBtnSnoozeAlarmfromMathEx = (Button) findViewById(R.id.btnSnoozeAlarmFromMathExpression);
		mBtnStopAlarmFromMathEx = (Button) findViewById(R.id.btnStopAlarmFromMathExpression);
		mTxtMathExp = (TextView) findViewById(R.id.txtMathExpression);
		mEdtMathExpAns = (EditText) findViewById(R.id.edtMathAns);
		mTxtMathAlarmName = (TextView) findViewById(R.id.txtMathAlarmName);
	}

	private void ring() {

		if (mRingType.equals("none")) {
			alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
		} else {
			alert = Uri.parse(mRingType);
		}

		// The catch retries once with "none"; the check there stops any further retry, and a
		// second failure leaves the alarm silent.
		mMediaPlayer = new MediaPlayer();
		try {
			mMediaPlayer.setDataSource(this, alert);
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
			mMediaPlayer.setLooping(true);
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (Exception e) {
			// A ring that cannot be played gives way to the default alarm sound.
			if (!mRingType.equals("none")) {
				mMediaPlayer.release();
				mRingType = "none";
				ring();
			}
		}

	}

	/**
	 * The first entry is a wait before vibrating, then on and off times in milliseconds. Index 1
	 * repeats the pattern until cancel().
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

	/**
	 * Unlike the stop path, this method leaves the wake lock to its caller.
	 */
	private void snoozeAlarm() {

		if (mMediaPlayer != null) {
			if (mMediaPlayer.isPlaying()) {
				mMediaPlayer.stop();
			}
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		if (this.AlarmEnable) {

			Calendar calendar = Calendar.getInstance();
			// For example, snoozetime 10 at 06:30:00 schedules a ring at 06:40:00.
			calendar.add(Calendar.MINUTE, snoozetime);

			Intent AlarmIntent = new Intent(this, AlarmReciever.class);
			AlarmIntent.putExtra("uid", uid);
			AlarmManager AlmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// Request code uid replaces any earlier snooze broadcast for this alarm, and the uid
			// extra travels with it.
			PendingIntent Sender = PendingIntent.getBroadcast(this, uid,
					AlarmIntent, 0);
			AlmMgr.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
					Sender);

			// The friend is texted only for an enabled alarm, after the snooze is scheduled.
			if (!friendNumber.equals("none")) {
				Log.d(TAG, "Friend Numver " + friendNumber);
				helper = new FriendsDatatbaseHelper(this);
				Log.d(TAG, "contct ind " + friendNumber);
				FriendsSetterGetter get = helper.getOneContact(friendNumber);
				Log.d(TAG, "get " + get);
				// A friend deleted since leaves a blank contact, and no text is sent.
				if (get.getContactNumber() != null) {

					String msg = get.getContactMsg();
					sendSMS(get.getContactNumber(), msg);
				}
			}
		}
		viberate.cancel();
		viberate = null;
		// Clears notification id 0, which onPause may have posted.
		CancelNotification(this, 0);
		finish();

	}

	/**
	 * Static, so callers need only a Context; id 0 is the one onPause posts.
	 */
	public static void CancelNotification(Context ctx, int notifyId) {
		NotificationManager nMgr = (NotificationManager) ctx
				.getSystemService(Context.NOTIFICATION_SERVICE);
		nMgr.cancel(notifyId);
	}

	/**
	 * Both PendingIntents carry the action strings that the receivers below filter on. SmsManager
	 * fires sentPI when the radio sends and deliveredPI when a delivery report comes back, and
	 * each receiver reads the result code from that broadcast. Codes not listed show no toast.
	 */
	private void sendSMS(String phoneNumber, String message) {
		String SENT = "SMS_SENT";
		String DELIVERED = "SMS_DELIVERED";

		PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, new Intent(
				SENT), 0);

		PendingIntent deliveredPI = PendingIntent.getBroadcast(this, 0,
				new Intent(DELIVERED), 0);

		// ---when the SMS has been sent---
		registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(AlarmSnoozeMathExpression.this, "SMS sent",
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					Toast.makeText(AlarmSnoozeMathExpression.this,
							"Generic failure", Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NO_SERVICE:
					Toast.makeText(AlarmSnoozeMathExpression.this,
							"No service", Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_NULL_PDU:
					Toast.makeText(AlarmSnoozeMathExpression.this, "Null PDU",
							Toast.LENGTH_SHORT).show();
					break;
				case SmsManager.RESULT_ERROR_RADIO_OFF:
					Toast.makeText(AlarmSnoozeMathExpression.this, "Radio off",
							Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(SENT));

		// ---when the SMS has been delivered---
		registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context arg0, Intent arg1) {
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					Toast.makeText(AlarmSnoozeMathExpression.this,
							"SMS delivered", Toast.LENGTH_SHORT).show();
					break;
				case Activity.RESULT_CANCELED:
					Toast.makeText(AlarmSnoozeMathExpression.this,
							"SMS not delivered", Toast.LENGTH_SHORT).show();
					break;
				}
			}
		}, new IntentFilter(DELIVERED));

		SmsManager sms = SmsManager.getDefault();
		// The message goes out as a single text with no service-centre address.
		sms.sendTextMessage(phoneNumber, null, message, sentPI, deliveredPI);
	}

	@Override
	protected void onPause() {
		Log.d(TAG, "snoozeBoo " + isButtonClicked);
		// Leaving before a correct answer posts notification id 0 so the user can return.
		// CLEAR_TOP with SINGLE_TOP brings back the running screen.
		if (!isButtonClicked) {
			Log.d(TAG, "PAUSE");
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			
			Intent actIntent=new Intent(this,AlarmSnoozeMathExpression.class);
			actIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			Notification notification = new Notification(R.drawable.bell,
					"Advance Alarm clock", System.currentTimeMillis());
			notification.setLatestEventInfo(this, "Alarm",
					"Advance Alarm Clock", PendingIntent.getActivity(this, 0,
							actIntent, PendingIntent.FLAG_CANCEL_CURRENT));
			notification.flags = Notification.FLAG_AUTO_CANCEL
					| Notification.FLAG_NO_CLEAR;
			notificationManager.notify(0, notification);

		}
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Without a call to super, the back key cannot dismiss the puzzle.
		Log.v(TAG, "Back Pressed");
	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnStopAlarmFromMathExpression:
			// Surrounding spaces are trimmed, as for snooze; the field takes digits only.
			if (mEdtMathExpAns.getText().toString().trim().length() != 0) {

				int answer = Integer.parseInt(mEdtMathExpAns.getText()
						.toString().trim());
				// A wrong answer does nothing: the sound and vibration go on and the field keeps
				// its text.
				if (answer == ans) {

					CancelNotification(this, 0);
					viberate.cancel();
					Intent AlarmIntent = new Intent(this, AlarmReciever.class);
					AlarmManager AlmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
					// Extras are ignored when matching, so this intent with request code uid
					// cancels the pending snooze broadcast.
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

					if (AlarmEnable) {
						// A repeating alarm goes back to AlarmSet with its hour, minute and repeat
						// value. A "Never" alarm is written as "false" under its uid.
						if (!mRepeatAlarm.equals("Never")) {
							// set alarm
							alarmSet.SetAlarm(this,AlarmEnable, uid, hour,
									minute, mRepeatAlarm);
						} else if (mRepeatAlarm.equals("Never")) {
							AlarmEnable = false;
							alarmHelper = new AlarmDatabaseHelper(this);
							alarmHelper.enableAlarm(uid, AlarmEnable + "");
						}
					}
					isButtonClicked=true;
					finish();
					AlarmAlertWakeLock.releaseCpuLock();
				}
			}
			break;
		case R.id.btnSnoozeAlarmFromMathExpression:
			// Surrounding spaces are trimmed before both the empty check and the parse.
			if (!mEdtMathExpAns.getText().toString().trim().equals("")) {

				int answer = Integer.parseInt(mEdtMathExpAns.getText()
						.toString().trim());
				if (answer == ans) {
					isButtonClicked=true;
					snoozeAlarm();
					// snoozeAlarm does not release the wake lock itself, so it is released here
					// once the snooze is set.
					AlarmAlertWakeLock.releaseCpuLock();
				}

			}
			break;

		}
	}

}
