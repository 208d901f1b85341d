/*
 * Works out the first ring time of an alarm from its hour, minute and repeat setting, and
 * registers it with AlarmManager as an exact wake-up broadcast keyed by the alarm's id. "Never"
 * and "Daily" ring today if the time is still ahead, otherwise tomorrow. A space-separated list of
 * day names has three cases. If today is selected and its time is still ahead, the alarm rings
 * today. If today is selected but the time has passed, it moves to the next selected day, as
 * AlarmRepeat does. If today is not selected, the list is searched for the first day at or after
 * today, wrapping into next week. The three public flags record which case applied.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class AlarmSet{
	
	public static final String TAG = "Alarm";

	/**
	 * Day names in Monday-first order; a name's index here (0 = Mon) is the position the
	 * not-selected search compares.
	 */
	private static String []items = { "Mon", "Tue", "Wed", "Thr", "Fri", "Sat", "Sun" };
	/**
	 * Day numbers from Mon = 1 to Sun = 7, parsed when used and compared with todayNumber.
	 */
	private static String Mon= "1";
	private static String Tue= "2";
	private static String Wed= "3";
	private static String Thr= "4";
	private static String Fri= "5";
	private static String Sat= "6";
	private static String Sun= "7";
	
	/**
	 * Set during SetAlarm and never cleared inside it, so each call needs a fresh instance, as
	 * AlarmRepeat creates one. matched means today is selected and its time has passed, nextMatch
	 * means today is selected, and notMatched means today is not in the list.
	 */
	public boolean matched = false;
	public boolean notMatched = false;
	public boolean nextMatch = false;
	
	/**
	 * Does nothing when alarmEnable is false. The PendingIntent matches the one AlarmRepeat builds
	 * for the same id, so with FLAG_UPDATE_CURRENT a new call replaces the earlier ring for that
	 * alarm.
	 */
	public void SetAlarm(Context context, boolean alarmEnable,
			int unique_id, int hour, int minute, String RepeatAlarm) {
		
		if (alarmEnable == true) {

			Intent AlarmIntent = new Intent(context,
	                AlarmReciever.class);
	        // Unique alarm id as extra
			AlarmIntent.putExtra("uid", unique_id);
			AlarmManager AlmMgr = (AlarmManager) context
	                .getSystemService(Context.ALARM_SERVICE);

	        // Unique alarm id as request code
			PendingIntent Sender = PendingIntent.getBroadcast(context,
					unique_id, AlarmIntent,
	                PendingIntent.FLAG_UPDATE_CURRENT);

			// alarmCalendar starts as today at the alarm's hour and minute, and every case below
			// only adds whole days to it.
			Calendar alarmCalendar = Calendar.getInstance();
			// curCalendar is now with the seconds cut off, so comparisons work to the minute. At
			// 07:30:45, an alarm for 07:30 equals now and counts as passed under the <= tests
			// below, which moves it on.
			Calendar curCalendar = Calendar.getInstance();
			

			alarmCalendar.set(Calendar.SECOND, 0);
			alarmCalendar.set(Calendar.MILLISECOND, 0);
			curCalendar.set(Calendar.SECOND, 0);
			curCalendar.set(Calendar.MILLISECOND, 0);
			
			alarmCalendar.set(Calendar.HOUR_OF_DAY, hour);
			alarmCalendar.set(Calendar.MINUTE, minute);

			if (!RepeatAlarm.equals("Never")) {
				if (RepeatAlarm.equals("Daily")) {

					// Time already passed today: ring tomorrow at the same time
					if (alarmCalendar.getTimeInMillis() <= curCalendar.getTimeInMillis()) {

						alarmCalendar.add(Calendar.DATE, 1);
					
					}
				
				}
				else{	
				// selected week days
					
					Log.d(TAG, "Days!!");
					int todayNumber = 0;
					String nextDay = "";
					String prevDay = "";
					String today = "";
					// Offset in hours, one day by default. It stays at 24 if nextDay or prevDay is
					// a name that none of the branches below knows.
					int nextAlarmDay = 24;
					Calendar calendar=Calendar.getInstance();
					
					// DAY_OF_WEEK counts from Sunday = 1; it is remapped below to Monday = 1
					// through Sunday = 7.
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
				
					// Week keeps the user's order of days. Both the next-day count and the store
					// search below rely on that order running Monday first.
					String[] Week = RepeatAlarm.split(" ");
					Log.d(TAG, "split " + RepeatAlarm);
					Log.d(TAG, "Week.legnth " + Week.length);
					
					if (RepeatAlarm != "") {
						
						for (int i = 0; i < Week.length ; i ++){
				        		
				        	Log.d(TAG, "weeks " + Week[i].trim());
				        	
				        	if(Week[i].equals(today)){
				        		Log.d(TAG, "MACHED DAY!!" + Week[i]);
				        		nextMatch = true;
				        		
				        		// Today is selected. If its time is still ahead, nothing more
				        		// happens and the alarm rings today; only a passed time moves it
				        		// to another day.
				        		if (alarmCalendar.getTimeInMillis() <= curCalendar.getTimeInMillis()) {
				        		
					        		matched = true;
				        			
					        		// Same wrap rule as AlarmRepeat: when today is the last
					        		// selected day, the count runs to the first one next week.
					        		if(i == Week.length-1){
					        			// Last selected day: wrap around to the first one
					        			Log.d(TAG, "<<Previous Day>> " + Week[0]);
					        			prevDay = Week[0];
					        			
					        		}
					        		else{
					        			//inner week day
					        			Log.d(TAG, "<<next Day>> " + Week[i + 1]);
					        			nextDay = Week[i + 1];
					        	
					        		}
				        			
				        		}
				        		
				        	}
				      
				        	}
						// Today did not appear in the list, so the forward search below runs
						// instead of the next-day arithmetic.
						if(matched == false && nextMatch == false){notMatched = true;}
						    
				      }
		          
		        	
		        	Log.d(TAG, "Day ---> " + nextDay + " " +  prevDay);
		       
					if(matched == true){
						Log.d(TAG, "Matched " + matched);
			        	// Hours until the next selected day later this week
			        	if(nextDay.equals("Mon")){
			        		Log.d(TAG, "mon - match");
			        		int mon = Integer.parseInt(Mon);
			        		
			        		// For example, today Tue (2) with the time passed and list "Tue Thr"
			        		// gives nextDay Thr (4), so 4 - 2 = 2 days, or 48 hours.
			        		int nextalarmMultiply = mon - todayNumber;
			        		
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "next alran day " + nextAlarmDay);
			        			
			        	}
			        	else if(nextDay.equals("Tue")){
			        			Log.d(TAG, "tue - match");
				        		int tue = Integer.parseInt(Tue);
				        		int nextalarmMultiply = tue - todayNumber;
				        		
				        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
				        		Log.d(TAG, "next alran day " + nextAlarmDay);
			        			
			        		}
			        	else if(nextDay.equals("Wed")){
		        			Log.d(TAG, "wed - match");
			        		int wed = Integer.parseInt(Wed);
			        		int nextalarmMultiply = wed - todayNumber;
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "next alran day " + nextAlarmDay);
		        			
		        		}
			        	else if(nextDay.equals("Thr")){
		        			Log.d(TAG, "todayNumber - match");
			        		int thr = Integer.parseInt(Thr);
			        		int nextalarmMultiply = thr - todayNumber;
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "next alran day " + nextAlarmDay);
		        			
		        		}
			        	
			        	else if(nextDay.equals("Fri")){
		        			Log.d(TAG, "fri - match");
			        		int fri = Integer.parseInt(Fri);
			        		int nextalarmMultiply = fri - todayNumber;
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "next alran day " + nextAlarmDay);
		        			
		        		}
			        	else if(nextDay.equals("Sat")){
		        			Log.d(TAG, "sat - match");
			        		int sat = Integer.parseInt(Sat);
			        		int nextalarmMultiply = sat - todayNumber;
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "next alran day " + nextAlarmDay);
		        			
		        		}
			        	else if(nextDay.equals("Sun")){
		        			Log.d(TAG, "sun - match");
			        		int sun = Integer.parseInt(Sun);
			        		int nextalarmMultiply = sun - todayNumber;
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "next alran day " + nextAlarmDay);
		        			
		        		}
				
			        	// Hours until the first selected day of next week
				        if(prevDay.equals("Mon")){
				        		
				        	Log.d(TAG, "mon P- match");
					    	int monPrev = Integer.parseInt(Mon);
					        
					    	// For example, today Sat (6) with the time passed and list "Mon Sat":
					    	// Sat is last, so prevDay is Mon and 7 - (6 - 1) = 2 days, ringing on
					    	// Monday.
					    	int nextalarmMultiply = 7 - (todayNumber - monPrev);
					        nextAlarmDay = nextAlarmDay * nextalarmMultiply;
					    	Log.d(TAG, "prev alarm day " + nextAlarmDay);
				       			
				      }
				      else if(prevDay.equals("Tue")){
				        			
				        	Log.d(TAG, "tue P- match");
				        	int tuePrev = Integer.parseInt(Tue);
				        
				        		int nextalarmMultiply = 7 - (todayNumber - tuePrev);
				        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
				        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
			        			
			        		}
			        	else if(prevDay.equals("Wed")){
		        			Log.d(TAG, "wed P- match");
			        		int wedPrev = Integer.parseInt(Wed);
			  
			        		int nextalarmMultiply = 7 - (todayNumber - wedPrev);
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		
			        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
		        			
		        		}
			        	else if(prevDay.equals("Thr")){
		        			Log.d(TAG, "todayNumber P- match");
			        		int thrPrev = Integer.parseInt(Thr);
			        	
			        		int nextalarmMultiply = 7 - (todayNumber - thrPrev);
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
		        			
		        		}
			        	
			        	else if(prevDay.equals("Fri")){
		        			Log.d(TAG, "fri P- match");
			        		int friPrev = Integer.parseInt(Fri);
			        		
			        		int nextalarmMultiply = 7 - (todayNumber - friPrev);
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "prev alarm day " + nextAlarmDay);
		        			
		        		}
			        	else if(prevDay.equals("Sat")){
		        			Log.d(TAG, "sat P- match");
			        		int satPrev = Integer.parseInt(Sat);
			        		
			        		int nextalarmMultiply = 7 - (todayNumber - satPrev);
			        		nextAlarmDay = nextAlarmDay * nextalarmMultiply;
			        		Log.d(TAG, "prev alarm day " + nextAlarmDay);       		
			        	}
			        	else if(prevDay.equals("Sun")){
			        			Log.d(TAG, "sun P- match");
			        		
					        int sunPrev = Integer.parseInt(Sun);
					        
					        int nextalarmMultiply = 7 - (todayNumber - sunPrev);
					        nextAlarmDay = nextAlarmDay * nextalarmMultiply;
					        Log.d(TAG, "prev alarm day " + nextAlarmDay);
				    		       	
			            }
			        	
				        Log.d(TAG, "NextAlarmDay " + nextAlarmDay);
				        
				        // Exact division; for example, 48 / 24 = 2 days added to today's date at
				        // the alarm time.
				        alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
				       
					}
					
					// Today is not selected. store maps each selected name to its index in items.
					// The loop then takes the first entry not before today; if every entry is
					// before today, the last one triggers the wrap to store[0] next week.
					if(notMatched == true){
						Log.d(TAG, "NOT MATCHED " + notMatched);
						// Positions (0 = Mon) of the selected days
						int []store = new int[Week.length];
						// Today's index in items, from 0 = Mon to 6 = Sun.
						int DayToday = todayNumber - 1;
						
						for(int i = 0; i < items.length; i++){	
					
							for(int j = 0; j < Week.length; j++){
								Log.d(TAG, "week[j] " + Week[j]);
								if(items[i].equals(Week[j])){
									Log.d(TAG, "Matched " + items[i] + " pos " + i + " J's value " + j);
									// A name found in no slot of items leaves its store entry at
									// 0, which reads as Monday.
									store[j] = i;
								
								}
								
					      	}
						
						}
					
						for(int k = 0; k < store.length; k++){
							
							// An entry before today is skipped unless it is the last one, where
							// the search wraps to next week.
							if(DayToday > store[k]){
								Log.d(TAG, ">>" + store[k]);
								if(k == Week.length - 1){
									// Last index -value from Store array
									Log.d(TAG, "Last element " + store[k]);
									if(DayToday > store[k]){
										Log.d(TAG, "need to start over");
										Log.d(TAG, "diff " + (7 - DayToday + store[0]));
										Log.d(TAG, "first elemnt " + store[0]);
										// For example, today Sat (index 5) with list "Mon Wed"
										// gives store [0, 2]. Both entries are before today, so
										// diff = 7 - 5 + 0 = 2 days, ringing on Monday.
										int diff = 7 - DayToday + store[0];
										nextAlarmDay = nextAlarmDay * diff;
										Log.d(TAG, "Strore[0] NextAlarmDay " + nextAlarmDay + " diff " + diff);
										alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
										break;
									}
					      	
								}
							}
							else{
								Log.d(TAG, "<<" + store[k]);
								
								// The first entry at or after today gives a day count of store[k]
								// - DayToday, spelled out case by case from 0 to 6, and each case
								// breaks so later entries are ignored. For example, today Wed (2)
								// with list "Mon Fri" gives store [0, 4]: Mon is passed over and
								// Fri gives 4 - 2 = 2 days.
								int NextDay = 0 ;
								if(DayToday == store[k]){
									NextDay = 0;
									Log.d(TAG, "next" + NextDay );
									nextAlarmDay = nextAlarmDay * NextDay;
									Log.d(TAG, "Next outside " + NextDay);
									Log.d(TAG, "NextDay NextAlarmDay " + nextAlarmDay);
									alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
								
									break;
								}
								else if(DayToday+1 == store[k]){
									NextDay = 1;
									Log.d(TAG, "next" + NextDay );
									nextAlarmDay = nextAlarmDay * NextDay;
									Log.d(TAG, "Next outside " + NextDay);
									Log.d(TAG, "NextDay NextAlarmDay " + nextAlarmDay);
									alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
							
									break;
								}
								else if(DayToday+2 == store[k]){
									NextDay = 2;
									Log.d(TAG, "next" + NextDay );
									nextAlarmDay = nextAlarmDay * NextDay;
									Log.d(TAG, "Next outside " + NextDay);
									Log.d(TAG, "NextDay NextAlarmDay " + nextAlarmDay);
									alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
									
									break;
								}
								else if(DayToday+3 == store[k]){
									NextDay = 3;
									Log.d(TAG, "next" + NextDay );
									nextAlarmDay = nextAlarmDay * NextDay;
									Log.d(TAG, "Next outside " + NextDay);
									Log.d(TAG, "NextDay NextAlarmDay " + nextAlarmDay);
									alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
								
									break;
								}
								else if(DayToday+4 == store[k]){
									NextDay = 4;
									Log.d(TAG, "next" + NextDay );
									nextAlarmDay = nextAlarmDay * NextDay;
									Log.d(TAG, "Next outside " + NextDay);
									Log.d(TAG, "NextDay NextAlarmDay " + nextAlarmDay);
									alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
								
									break;
								}
								else if(DayToday+5 == store[k]){
									NextDay = 5;
									Log.d(TAG, "next" + NextDay );
									nextAlarmDay = nextAlarmDay * NextDay;
									Log.d(TAG, "Next outside " + NextDay);
									Log.d(TAG, "NextDay NextAlarmDay " + nextAlarmDay);
									alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
									
									break;
								}
								else if(DayToday+6 == store[k]){
									NextDay = 6;
									Log.d(TAG, "next" + NextDay );
									nextAlarmDay = nextAlarmDay * NextDay;
									Log.d(TAG, "Next outside " + NextDay);
									Log.d(TAG, "NextDay NextAlarmDay " + nextAlarmDay);
									alarmCalendar.add(Calendar.DATE, nextAlarmDay / 24); 
								
									break;
								}
								else{
									Log.d(TAG, "ELSe");
								}
							
							}
						
						}
					
						Log.d(TAG, "IF CO");
						
					}
					
				}
	
			}
		
			else{
				// No repeat: if the time already passed today, ring tomorrow
				if (alarmCalendar.getTimeInMillis() <= curCalendar.getTimeInMillis()) {

					alarmCalendar.add(Calendar.DATE, 1);
				}
				
			}
		
			
			// Calendar's MONTH is zero-based, hence the + 1 in the logged date.
			Log.d(TAG, "Alarm Set For "
					+ Integer.toString(alarmCalendar.get(Calendar.MONTH) + 1)
					+ "/"
					+ Integer.toString(alarmCalendar.get(Calendar.DAY_OF_MONTH))
					+ "/"
					+ Integer.toString(alarmCalendar.get(Calendar.YEAR)));

			AlmMgr.setExact(AlarmManager.RTC_WAKEUP, alarmCalendar.getTimeInMillis(), Sender);

		}

	}
}
