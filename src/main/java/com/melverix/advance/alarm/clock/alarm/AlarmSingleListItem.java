/*
 * Builds one row of an alarm list as a vertical stack of three text views holding an alarm's name,
 * time and days, read once from an AlarmSetterGetter at construction. The getters and setters then
 * read or replace the text in those views directly, so the row's text can change without
 * rebuilding it.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlarmSingleListItem extends LinearLayout {

	private TextView mAlarmDays;

	private TextView mAlarmName;

	private TextView mAlarmTime;

	/**
	 * The alarm is read only here, so later changes to it reach the row only through the setters.
	 * Only the name is given an explicit black colour; time and days keep the TextView default
	 * colour.
	 */
	public AlarmSingleListItem(Context context, AlarmSetterGetter alarm) {
		super(context);
		
		mAlarmDays = new TextView(context);
		mAlarmName=new TextView(context);
		mAlarmTime=new TextView(context);
		
		
		String alarmName=alarm.getAlarmName();
		mAlarmName.setText(alarmName);
		mAlarmName.setTextSize(12);
		mAlarmName.setTextColor(Color.BLACK);
		mAlarmName.setTypeface(Typeface.SANS_SERIF);
		
		String alarmTime=alarm.getHour();
		mAlarmTime.setText(alarmTime);
		mAlarmTime.setTextSize(20);
		mAlarmTime.setTypeface(Typeface.SANS_SERIF);
		
		String alarmDay=alarm.getAlarmWeek();
		mAlarmDays.setText(alarmDay);
		mAlarmDays.setTextSize(12);
		mAlarmDays.setTypeface(Typeface.SANS_SERIF);
		// The three children stack one under another.
		setOrientation(VERTICAL);
		addView(mAlarmName, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(mAlarmTime, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(mAlarmDays, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Returns whatever the view holds now, which is the setter's value once setmAlarmName has run.
	 */
	public String getmAlarmName() {
		return mAlarmName.getText().toString();
	}

	public void setmAlarmName(String alarmName) {
		this.mAlarmName.setText(alarmName);
	}

	public String getmAlarmTime() {
		return mAlarmTime.getText().toString();
	}

	public void setmAlarmTime(String alarmTime) {
		this.mAlarmTime.setText(alarmTime);
	}

	public String getmAlarmDays() {
		return mAlarmDays.getText().toString();
	}

	public void setmAlarmDays(String alarmDay) {
		this.mAlarmDays.setText(alarmDay);
	}

}
