/*
 * When its broadcast arrives, reads every stored alarm and schedules each enabled one again
 * through a new AlarmSet, passing the stored id, hour, minute and repeat string.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

public class AlarmBootReciver extends BroadcastReceiver {
	public static final String TAG = "Alarm";
	private AlarmDatabaseHelper helper;
	private AlarmSet alarmSet;
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d(TAG, "BOOT COMPLETE!!");
	
		helper = new AlarmDatabaseHelper(context);

		Log.d(TAG, "helper " + helper);
		ArrayList<AlarmSetterGetter> list = helper.getAllAlarms();
		
		if (list.size() != 0) {
			int size = list.size();

			for (int i = 0; i < size; i++) {
				int unique_id = Integer.parseInt(list.get(i).getId());
				boolean alarmEnable = Boolean.parseBoolean(list.get(i)
						.getAlarmEnable());
				int hour = Integer.parseInt(list.get(i).getHour());
				int minute = Integer.parseInt(list.get(i).getMin());
				String alarmWeek = list.get(i).getAlarmWeek();
				// Disabled alarms are skipped; their stored values are still parsed, so a
				// non-numeric field throws first.
				if (alarmEnable) {

					alarmSet = new AlarmSet();
					alarmSet.SetAlarm(context, alarmEnable, unique_id, hour,
							minute, alarmWeek);

				}

			}

		}

	}
}
