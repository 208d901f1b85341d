/*
 * Handles the broadcast fired when an alarm goes off. It reads the alarm id from the "uid" extra,
 * loads that row through AlarmDatabaseHelper.getOneAlarm and opens a ringing screen in a new task.
 * Alarms of type "Advanced" go to AlarmSnoozeMathExpression with the alarm's fields as extras; all
 * other types go to AlarmSnoozeActivity with only the id.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmReciever extends BroadcastReceiver 
{

	private static final String TAG = "Alarm";
	private AlarmDatabaseHelper helper;
	private int mUniqueID;
	private int mAlarmHour;
	private int mAlarmMinute;
	private String mAlarmName;
	private int SnoozeMin;
	private boolean AlarmEnabled;
	private String mRepeatAlarm;
	public static final String ALARM_ALERT_ACTION = "com.android.alarmclock.ALARM_ALERT";
	public static final String ALARM_INTENT_EXTRA = "intent.extra.alarm";
	private String mAlarmType;
	private String mRingType;
	private boolean isViberate;
	private String friendNumber;

	@Override
	public void onReceive(final Context context, Intent intent)
	{

		Log.d(TAG,"uid "+intent.getIntExtra("uid", 0));
		helper = new AlarmDatabaseHelper(context);
		// A missing "uid" extra defaults to 0, which is then looked up like any other id.
		mUniqueID = intent.getIntExtra("uid", 0);
		AlarmSetterGetter getSetter = helper.getOneAlarm(mUniqueID);
		// A null enable field means no row was found (a deleted alarm), and nothing rings.
		if(getSetter.getAlarmEnable()!=null)
		{

			mAlarmName = getSetter.getAlarmName();
			// The hour, minute and snooze columns must hold numeric text, or parseInt throws and
			// the broadcast fails.
			mAlarmHour = Integer.parseInt(getSetter.getHour());
			mAlarmMinute = Integer.parseInt(getSetter.getMin());
			SnoozeMin = Integer.parseInt(getSetter.getSnooze());
			AlarmEnabled = Boolean.parseBoolean(getSetter.getAlarmEnable());
			mRepeatAlarm = getSetter.getAlarmRepeat();
			mAlarmType = getSetter.getAlarmType();
			mRingType = getSetter.getRing();
			friendNumber=getSetter.getFriend();
			isViberate = Boolean.parseBoolean(getSetter.getViberate());
		}
		else
		{
			return;
		}
		
		// The match on "Advanced" is case-sensitive, and a null type throws here.
		if(mAlarmType.equals("Advanced"))
		{
			Intent newIntent = new Intent(context,AlarmSnoozeMathExpression.class);
			newIntent.putExtra("alarmtype", mAlarmType).putExtra("uid", mUniqueID).putExtra("viberate",isViberate).putExtra("snooze", SnoozeMin);
			newIntent.putExtra("enable", AlarmEnabled).putExtra("uri", mRingType).putExtra("friendNumber", friendNumber).putExtra("repeatalarm", mRepeatAlarm);
			// The receiving activity must use these exact keys, including "minut" for the minute
			// and "uri" for the ring value.
			newIntent.putExtra("hour", mAlarmHour).putExtra("minut", mAlarmMinute).putExtra("alarmName", mAlarmName);
			// Starting an activity from a receiver's non-activity Context requires
			// FLAG_ACTIVITY_NEW_TASK.
			newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(newIntent);
		}
		else
		{
			Intent myIntent = new Intent(context,AlarmSnoozeActivity.class);
			// Passes the incoming "uid" extra on unchanged, with the same default of 0.
			myIntent.putExtra("uid", intent.getIntExtra("uid", 0));
			myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(myIntent);		
		}
	}
}
