/*
 * Plain data holder for one stored alarm: eleven text fields, each with a getter and setter, and
 * no checks or conversion. Callers parse hour, min and snooze as numbers and the flags as "true"
 * or "false" themselves.
 */
package com.melverix.advance.alarm.clock.alarm;

/**
 * Holds one row of alarm_data, every field as text. AlarmWeek and AlarmRepeat are two names for
 * the same repeat days: getAllAlarms fills the first, getOneAlarm the second.
 */
public class AlarmSetterGetter 
{
	private String id;
	private String alarmName;
	private String hour;
	private String min;
	private String snooze;
	/**
	 * Text "true" or "false"; AlarmSettingActivity reads it with Boolean.parseBoolean.
	 */
	private String alarmEnable;
	/**
	 * Shared by the AlarmWeek and AlarmRepeat accessors, so whichever setter ran last decides both
	 * getters.
	 */
	private String alarmRepeat;
	private String alarmType;
	/**
	 * The ringtone URI as text, or "none" for the default sound, as AlarmSettingActivity saves
	 * ringType.
	 */
	private String ring;
	/**
	 * "none", or the "number" extra that the friend pick returned.
	 */
	private String friend;
	private String viberate;

	public String getId() 
	{
		return id;
	}

	public void setId(String id) 
	{
		this.id = id;
	}

	public String getAlarmName() 
	{
		return alarmName;
	}

	public void setAlarmName(String alarmName) 
	{
		this.alarmName = alarmName;
	}

	public String getHour() 
	{
		return hour;
	}

	public void setHour(String hour) 
	{
		this.hour = hour;
	}

	public String getMin() 
	{
		return min;
	}

	public void setMin(String min) 
	{
		this.min = min;
	}

	public String getSnooze() 
	{
		return snooze;
	}

	public void setSnooze(String snooze) 
	{
		this.snooze = snooze;
	}

	public String getAlarmEnable() 
	{
		return alarmEnable;
	}

	public void setAlarmEnable(String alarmEnable) 
	{
		this.alarmEnable = alarmEnable;
	}

	public String getAlarmWeek() 
	{
		return alarmRepeat;
	}

	public void setAlarmWeek(String alarmWeek) 
	{
		this.alarmRepeat = alarmWeek;
	}

	public String getAlarmRepeat() 
	{
		return alarmRepeat;
	}

	public void setAlarmRepeat(String alarmRepeat) 
	{
		this.alarmRepeat = alarmRepeat;
	}

	public String getAlarmType() 
	{
		return alarmType;
	}

	public void setAlarmType(String alarmType) 
	{
		this.alarmType = alarmType;
	}

	public String getRing() 
	{
		return ring;
	}

	public void setRing(String ring) 
	{
		this.ring = ring;
	}

	public String getFriend() 
	{
		return friend;
	}

	public void setFriend(String friend) 
	{
		this.friend = friend;
	}

	public String getViberate() 
	{
		return viberate;
	}

	public void setViberate(String viberate) 
	{
		this.viberate = viberate;
	}
}
