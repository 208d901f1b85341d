/*
 * Schedules the next ring of a repeating alarm by counting whole days from today to the next
 * selected weekday, then registering an exact wake-up broadcast for the alarm's id. The repeat
 * setting is "Never", "Daily" or a space-separated list of three-letter day names, with Thursday
 * spelled "Thr". The day offset is kept in hours in static fields that are reset at the start of
 * each call, and it is divided by 24 only when applied. When today is not one of the selected
 * days, the work goes to AlarmSet, which searches forward from today. No time-of-day check is made
 * here, so for Daily and for a Monday-first day list the result lies one or more days ahead.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class AlarmRepeat {
	
	private static final String TAG = "Alarm";

	private AlarmDatabaseHelper helper;
	private static String alarmDay;
	/**
	 * Offset to the next ring in hours. It starts at 24 (one day) and is multiplied by the day
	 * count, so a day name that matches none of the seven branches below leaves it at one day.
	 */
	private static int nextAlarmDay = 24;
	/**
	 * Number of days ahead, as last worked out; it is multiplied into nextAlarmDay.
	 */
	private static int nextalarmMultiply = 1;
	
	private static int[] countDays = new int[7];
	
 	/**
 	 * Today's name in the spelling the repeat setting uses, and its number from Monday = 1 to
 	 * Sunday = 7. Calendar's own numbering differs, with Sunday = 1.
 	 */
 	private static String today = null;
	private static int todayNumber = 0;
	/**
	 * nextDay holds the selected day after today in the list. When today is last in the list,
	 * prevDay instead holds the first selected day, so the count wraps into next week. A call sets
	 * at most one of them unless today is listed twice.
	 */
	private static String nextDay = "";
	private static String prevDay = "";
	
	/**
	 * Day numbers kept as strings and parsed when used, from Mon = 1 up to Sun = 7, matching
	 * todayNumber.
	 */
	private static String Mon= "1";
	private static String Tue= "2";
	private static String Wed= "3";
	private static String Thr= "4";
	private static String Fri= "5";
	private static String Sat= "6";
	private static String Sun= "7";
	
	
	/**
	 * Does nothing when the alarm is disabled or set to "Never". The PendingIntent uses uniqueId
	 * as its request code with FLAG_UPDATE_CURRENT, so a call replaces any pending ring for the
	 * same id rather than adding a second one.
	 */
	public static void setNextAlarm(Context context, int uniqueId, int hour, int minute, String RepeatAlarm, boolean alarmEnable){
		
		if (alarmEnable == true) {
			
			if (!RepeatAlarm.equals("Never")) {
				// Start every calculation from a clean state
				nextAlarmDay = 24;
				nextalarmMultiply = 1;
				nextDay = "";
				prevDay = "";
				
				if(RepeatAlarm.equals("Daily")){
					// The multiplier is still 1 here, so a daily alarm moves one day ahead.
					nextAlarmDay = nextAlarmDay * nextalarmMultiply;
					Log.d(TAG, "daily alarm");
					
				}else{
					
		        	Calendar calendar=Calendar.getInstance();
		        	// DAY_OF_WEEK counts from Sunday = 1. The chain below remaps it to Monday = 1
		        	// through Sunday = 7, so subtracting one weekday from another gives days
		        	// within a Monday-first week.
		        	int currentDay = calendar.get(Calendar.DAY_OF_WEEK);
		        	
		        	if (currentDay == Calendar.MONDAY) {
		        		today = "Mon";
						todayNumber = 1;
					} 
		        	else if(currentDay == Calendar.TUESDAY){
		        		today = "Tue";
		        		todayNumber = 2;
					}
		        	else if(currentDay == Calendar.WEDNESDAY){
		        		today = "Wed";
						todayNumber = 3;
					}
		        	else if(currentDay == Calendar.THURSDAY){
		        		today = "Thr";
						todayNumber = 4;
					}
		        	else if(currentDay == Calendar.FRIDAY){
		        		today = "Fri";
						todayNumber = 5;
					}
		        	else if(currentDay == Calendar.SATURDAY){
		        		today = "Sat";
						todayNumber = 6;
					}
		        	else if(currentDay == Calendar.SUNDAY){
		        		today = "Sun";
						todayNumber = 7;
					}
		        
		        	Log.d(TAG, "today " + today + " today nmbver " + todayNumber);
					
					// Week keeps the user's order of days. The wrap-around and the subtractions
					// below assume that order runs Monday first.
					String[] Week = RepeatAlarm.split(" ");
					Log.d(TAG, "split " + RepeatAlarm);
					
					Log.d(TAG, "Week.legnth " + Week.length);
		          if (RepeatAlarm != "") {	
				        	for (int i = 0; i < Week.length ; i ++){
				        		
				        		Log.d(TAG, "weeks " + Week[i].trim());
				        	
				        		// Only today's position in the list is used. If today is not among
				        		// the selected days, nextDay and prevDay stay empty.
				        		if(Week[i].equals(today)){
				        			Log.d(TAG, "MTACHED DAY!!" + Week[i]);
				        			if(i == Week.length-1){
				        				// Last selected day: wrap around to the first one
				        				Log.d(TAG, "<<Previous Day>> " + Week[0]);
				        				prevDay = Week[0];
				        			}
				        			else{
				        				Log.d(TAG, "<<next Day>> " + Week[i + 1]);
				        				nextDay = Week[i + 1];
				        			}
				        		}
				      
				        	}	   
		          }
					// Today is not a selected day (a snooze ran past midnight): AlarmSet sets the
					// nearest selected day.
					if (nextDay.equals("") && prevDay.equals("")) {
						new AlarmSet().SetAlarm(context, true, uniqueId, hour, minute, RepeatAlarm);
						return;
					}
		        	
		        	Log.d(TAG, "Day ---> " + nextDay + " " +  prevDay);
		        	// Hours until the next selected day later this week
		        	if(nextDay.equals("Mon")){
		        		Log.d(TAG, "mon - match");
		        		int mon = Integer.parseInt(Mon);
		        		// Days ahead = the selected day's number minus today's. For example, today
		        		// Mon (1) with list "Mon Wed Fri" gives nextDay Wed (3), so 3 - 1 = 2 and
		        		// the offset becomes 48 hours.
		        		nextalarmMultiply = mon - todayNumber;
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "next alran day " + nextAlarmDay);
		        			
		        	}
		        	else if(nextDay.equals("Tue")){
		        			Log.d(TAG, "tue - match");
			        		int tue = Integer.parseInt(Tue);
			        		nextalarmMultiply = tue - todayNumber;
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "next alran day " + nextAlarmDay);
		        			
		        		}
		        	else if(nextDay.equals("Wed")){
	        			Log.d(TAG, "wed - match");
		        		int wed = Integer.parseInt(Wed);
		        		nextalarmMultiply = wed - todayNumber;
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "next alran day " + nextAlarmDay);
	        			
	        		}
		        	else if(nextDay.equals("Thr")){
	        			Log.d(TAG, "thr - match");
		        		int thr = Integer.parseInt(Thr);
		        		nextalarmMultiply = thr - todayNumber;
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "next alran day " + nextAlarmDay);
	        			
	        		}
		        	
		        	else if(nextDay.equals("Fri")){
	        			Log.d(TAG, "fri - match");
		        		int fri = Integer.parseInt(Fri);
		        		nextalarmMultiply = fri - todayNumber;
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "next alran day " + nextAlarmDay);
	        			
	        		}
		        	else if(nextDay.equals("Sat")){
	        			Log.d(TAG, "sat - match");
		        		int sat = Integer.parseInt(Sat);
		        		nextalarmMultiply = sat - todayNumber;
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "next alran day " + nextAlarmDay);
	        			
	        		}
		        	else if(nextDay.equals("Sun")){
	        			Log.d(TAG, "sun - match");
		        		int sun = Integer.parseInt(Sun);
		        		nextalarmMultiply = sun - todayNumber;
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "next alran day " + nextAlarmDay);
	        			
	        		}
					
		        	// Hours until the first selected day of next week
		        	if(prevDay.equals("Mon")){
		        		Log.d(TAG, "mon P- match");
		        		int monPrev = Integer.parseInt(Mon);
		        		// Days to the first selected day next week = 7 minus how far that day lies
		        		// before today. For example, today Fri (5) with list "Mon Wed Fri" gives 7
		        		// - (5 - 1) = 3, which is 72 hours and lands on Monday. A single selected
		        		// day equal to today gives 7, one week later.
		        		nextalarmMultiply = 7 - (todayNumber - monPrev);
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
		        			
		        	}
		        	else if(prevDay.equals("Tue")){
		        			Log.d(TAG, "tue P- match");
			        		int tuePrev = Integer.parseInt(Tue);
			        		nextalarmMultiply = 7 - (todayNumber - tuePrev);
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
		        			
		        		}
		        	else if(prevDay.equals("Wed")){
	        			Log.d(TAG, "wed P- match");
		        		int wedPrev = Integer.parseInt(Wed);
		        		nextalarmMultiply = 7 - (todayNumber - wedPrev);
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
	        			
	        		}
		        	else if(prevDay.equals("Thr")){
	        			Log.d(TAG, "thr P- match");
		        		int thrPrev = Integer.parseInt(Thr);
		        		nextalarmMultiply = 7 - (todayNumber - thrPrev);
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
	        			
	        		}
		        	
		        	else if(prevDay.equals("Fri")){
	        			Log.d(TAG, "fri P- match");
		        		int friPrev = Integer.parseInt(Fri);
		        		nextalarmMultiply = 7 - (todayNumber - friPrev);
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
	        			
	        		}
		        	else if(prevDay.equals("Sat")){
	        			Log.d(TAG, "sat P- match");
		        		int satPrev = Integer.parseInt(Sat);
		        		nextalarmMultiply = 7 - (todayNumber - satPrev);
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
	        			
	        		}
		        	else if(prevDay.equals("Sun")){
	        			Log.d(TAG, "sun P- match");
		        		int sunPrev = Integer.parseInt(Sun);
		        		nextalarmMultiply = 7 - (todayNumber - sunPrev);
		        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
		        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
	        			
	        		}
		
				}
		
				Log.d(TAG, "Next Alarm Day " + nextAlarmDay);
		        
		        Intent AlarmIntent = new Intent(context,
		                AlarmReciever.class);
		        // Unique alarm id as extra
		        AlarmIntent.putExtra("uid", uniqueId);
		        AlarmManager AlmMgr = (AlarmManager) context
		                .getSystemService(Context.ALARM_SERVICE);
		        // Unique alarm id as request code
		        PendingIntent Sender = PendingIntent.getBroadcast(context,
		        		uniqueId, AlarmIntent,
		                PendingIntent.FLAG_UPDATE_CURRENT);
		        
		        // The hour and minute are set on today's date, and the offset is then added in
		        // whole days, so the alarm keeps its clock time across a daylight-saving change.
		        Calendar alarmCalendar = Calendar.getInstance();
				alarmCalendar.set(Calendar.SECOND, 0);
				alarmCalendar.set(Calendar.MILLISECOND, 0);
				alarmCalendar.set(Calendar.HOUR_OF_DAY, hour);
				alarmCalendar.set(Calendar.MINUTE, minute);
				
		        // nextAlarmDay is a multiple of 24 here, so the division is exact; for example, 72
		        // / 24 = 3 days added to today's date at the alarm time.
		        alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
		                
		        // RTC_WAKEUP with setExact fires at that wall-clock time and wakes the device if
		        // it is asleep.
		        AlmMgr.setExact(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis() , Sender);
		        Log.d(TAG, "Next Alarm!!!");
			}
		}
	
	}
	
}
