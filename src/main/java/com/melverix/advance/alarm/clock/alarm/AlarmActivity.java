/*
 * Shows the stored alarms in a list, with a 12-hour clock above it that a background thread
 * refreshes once a second. A long press on a row opens an icon menu that can enable or disable,
 * edit or delete that alarm. Enabling hands scheduling to a new AlarmSet. Disabling and deleting
 * cancel the matching broadcast, using the alarm's id as the request code. Each change is written
 * through AlarmDatabaseHelper and then reloaded by allalarms. That reload works through static
 * views and the static alarmSetter list, so it can only run once init has assigned those views.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;
import com.melverix.advance.alarm.clock.utils.IconContextMenu;
import com.melverix.advance.alarm.clock.utils.ToastMsg;

import java.util.ArrayList;
import java.util.Date;

public class AlarmActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "Alarm";
	private Typeface font;
	/**
	 * Static so that the static allalarms can reach it; it holds whatever view the latest init
	 * call found.
	 */
	private static TextView mTxtNoAlarm;
	private AlarmDatabaseHelper helper,helperMaxId;
	private AlarmSet alarmSet;
	private String selectedWord;
	private ImageButton mImgBtnAddAlarm, mImgBtnEnableAlarm;
	private static ListView mAlarmList;
	private boolean icon = false;
	private IconContextMenu iconContextMenu;
	private AlarmListAdapter adapter;
	private Resources res;
	private static AlarmSetterGetter alarmSetterObject;
	/**
	 * Rows from the latest allalarms reload; list positions in the menu handlers index into this
	 * list.
	 */
	private static ArrayList<AlarmSetterGetter> alarmSetter;
	private Thread myThread;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_activity);
	
		// Alarm clock current system time sec update
		init();
		// A background thread drives the clock; doWork hands each update back to the UI thread,
		// since views may only be touched there. onDestroy interrupts it.
		Runnable runnable = new CountDownRunner();
		myThread = new Thread(runnable);
		myThread.start();
		// allalarms builds its own database helpers, so it can run before the helper field below
		// is assigned.
		allalarms(this);
		helper = new AlarmDatabaseHelper(this);
		alarmSet = new AlarmSet();
		mImgBtnAddAlarm.setOnClickListener(this);
		font = Typeface.createFromAsset(getAssets(), "chintzy.ttf");
		mAlarmList.setOnItemLongClickListener(this);
		mAlarmList.setOnItemClickListener(this);
		this.registerForContextMenu(mAlarmList);
		res = getResources(); // Resource object to get Drawables

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Log.d(TAG, "Dialog");
		// Id 1 matches showDialog(1) in onItemLongClick, which creates iconContextMenu before
		// showing it.
		if (id == 1)
			return iconContextMenu.createMenu("Alarm Menu");
		else
			return super.onCreateDialog(id);
	}

	// retriving all alarm from database
	public static void allalarms(Context context) {
		
		AlarmDatabaseHelper helperS = new AlarmDatabaseHelper(context);
		AlarmDatabaseHelper helperMaxIdS = new AlarmDatabaseHelper(context);

		AlarmMaxIDSetterGetter mxSet = helperMaxIdS.getMaxId();
		// A null index means no max-id row exists yet, so a starting row is inserted with
		// insertMaxRowId(0, 0).
		if (mxSet.getIndex() == null)
			helperMaxIdS.insertMaxRowId(0, 0);

		alarmSetter = helperS.getAllAlarms();
		// With an empty table, the no-alarm text replaces the list; otherwise the list is shown
		// and the text hidden.
		if (alarmSetter.size() != 0) {
			mTxtNoAlarm.setVisibility(View.GONE);
			mAlarmList.setVisibility(View.VISIBLE);
		} else {
			mTxtNoAlarm.setVisibility(View.VISIBLE);
			mAlarmList.setVisibility(View.GONE);
		}
		Log.d(TAG, "list items " + alarmSetter.size());
		// List adapter of alarm structure
		AlarmListAdapter adapterD = new AlarmListAdapter(context, alarmSetter);

		// Each reload binds a new adapter to the freshly read list, replacing the previous adapter
		// and the alarmSetter rows.
		mAlarmList.setAdapter(adapterD);
		adapterD.notifyDataSetChanged();
	}
	@Override
	protected void onResume() {
		allalarms(this);
		
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		myThread.interrupt();
		super.onDestroy();
	}
	private void init() {

		mImgBtnAddAlarm = (ImageButton) findViewById(R.id.imgAddAlarm);
		mAlarmList = (ListView) findViewById(R.id.lstAlarmList);
		mImgBtnEnableAlarm = (ImageButton) findViewById(R.id.imgBtnEnableAlarm);
		mTxtNoAlarm = (TextView) findViewById(R.id.txtNoAlarm);
	}

	// enabling or disabling the Alarm
	private void enableAlarm(int position) {
		// The flag is stored as text; parseBoolean gives true only for "true", ignoring case. The
		// numeric fields throw NumberFormatException if they are not integers.
		boolean alarmEnable = Boolean.parseBoolean(alarmSetter.get(position)
				.getAlarmEnable());
		int unique_id = Integer.parseInt(alarmSetter.get(position).getId());
		String repeatAlarm = alarmSetter.get(position).getAlarmWeek();
		int hour = Integer.parseInt(alarmSetter.get(position).getHour());
		int minute = Integer.parseInt(alarmSetter.get(position).getMin());

		// The branch flips the stored state: an enabled alarm is cancelled, a disabled one is
		// scheduled.
		if (alarmEnable) {
			alarmEnable = false;

			Intent AlarmIntent = new Intent(this, AlarmReciever.class);
			AlarmManager AlmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			// AlarmManager.cancel removes only an alarm whose PendingIntent has this request code
			// and an equal intent, so the receiver class and the id must match the ones used when
			// scheduling.
			PendingIntent Sender = PendingIntent.getBroadcast(this, unique_id,
					AlarmIntent, 0);
			AlmMgr.cancel(Sender);
			ToastMsg.showToast(this, "Alarm Disabled");
		} else {
			alarmEnable = true;
			// A fresh AlarmSet each time: its flags never reset.
			alarmSet = new AlarmSet();
			alarmSet.SetAlarm(this, alarmEnable, unique_id, hour, minute,
					repeatAlarm);
			ToastMsg.showToast(this, "Alarm Enabled");
		}
		// Updating alarm in database
		helper.enableAlarm(Integer.parseInt(alarmSetter.get(position).getId()),
				alarmEnable + "");
		Log.d(TAG, "Update Alarm ");
		// The new flag has been saved as the string "true" or "false", so the list is reloaded to
		// show it and to refresh alarmSetter.
		allalarms(this);
	}

	// editing the alarm
	private void editAlarm(int position) {
		Intent editIntent;
		Log.d(TAG, "pos  " + position);
		editIntent = new Intent(this, AlarmSettingActivity.class);
		// The "alarm" extra is "edit" here and "alarm" when adding, which is how
		// AlarmSettingActivity is told which mode to use; every value below is the row's stored
		// string.
		editIntent.putExtra("alarm", "edit");

		editIntent.putExtra("uid", alarmSetter.get(position).getId())
				.putExtra("alarmName", alarmSetter.get(position).getAlarmName());
		editIntent.putExtra("hour", alarmSetter.get(position).getHour())
				.putExtra("minute", alarmSetter.get(position).getMin());
		editIntent.putExtra("snoozetime",
				alarmSetter.get(position).getSnooze()).putExtra("alarmenable",
				alarmSetter.get(position).getAlarmEnable());
		editIntent.putExtra("alarmrepeat",
				alarmSetter.get(position).getAlarmWeek()).putExtra("alarmtype",
				alarmSetter.get(position).getAlarmType());
		editIntent.putExtra("ringtype", alarmSetter.get(position).getRing())
				.putExtra("viberate", alarmSetter.get(position).getViberate());
		editIntent.putExtra("friend", alarmSetter.get(position).getFriend());
		startActivity(editIntent);
		Log.d(TAG, "List adapter " + alarmSetter.get(position).getAlarmType());
		
	}

	// deleting Alarm
	public void delDialog(final int id) {
		// Takes the alarm's database id, not its list position.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Delete Confirmation Dialog");
		builder.setMessage("Are you sure you want to Remove this Alarm?");

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d(TAG, "OK");
				// The row is deleted before the alarm is cancelled and the list reloaded; the
				// returned count is only logged.
				int delete = helper.deleteAlarm(id);
				// Cancels the deleted alarm as enableAlarm does: same intent, the id as request code.
				Intent AlarmIntent = new Intent(AlarmActivity.this, AlarmReciever.class);
				AlarmManager AlmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
				PendingIntent Sender = PendingIntent.getBroadcast(AlarmActivity.this, id,
						AlarmIntent, 0);
				AlmMgr.cancel(Sender);
				Log.d(TAG, "delete " + delete);
				allalarms(AlarmActivity.this);
				ToastMsg.showToast(AlarmActivity.this, "Alarm Removed");
			}
		});
		// A null listener means Cancel just dismisses the dialog and nothing is deleted.
		builder.setNegativeButton("Cancel", null);
		builder.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgAddAlarm:
			
			Intent alarmIntent = new Intent(this, AlarmSettingActivity.class);
			alarmIntent.putExtra("alarm", "alarm");
			startActivity(alarmIntent);
			
			break;
		case R.id.imgBtnEnableAlarm:
			Log.d(TAG, "imagebutton");
			break;
		}
	}

	// current time
	public void doWork() {
		// Each tick looks up the clock view again and rebuilds the string from the current Date.
		runOnUiThread(new Runnable() {
			
			public void run() {
				try {
					TextView txtCurrentTime = (TextView) findViewById(R.id.txtCurrentTime);
					Date dt = new Date();
					String CalendarHourStr, CalendarMinStr, strAmPM;
					int hours = dt.getHours();
					int minutes = dt.getMinutes();
					int seconds = dt.getSeconds();
					// Hours 13 to 23 become 1 to 11, so 15:07:09 shows as "3:07:09 PM".
					if (hours > 12) {
						CalendarHourStr = Integer.toString((hours - 12));
					} else if (hours == 0) {
						// midnight shows as 12 on a 12-hour clock
						CalendarHourStr = "12";
					} else {
						CalendarHourStr = Integer.toString(hours);
					}
					CalendarMinStr = Integer.toString(minutes);
					// Minutes and seconds are zero-padded: 7 minutes becomes "07", so 9:07:05
					// stays fixed width after the hour.
					if (minutes < 10) {
						CalendarMinStr = "0" + CalendarMinStr;
					}
					String CalendarSecStr = Integer.toString(seconds);
					if (seconds < 10) {
						CalendarSecStr = "0" + CalendarSecStr;
					}
					// Noon falls in the else branch of both tests, so 12:30:00 shows as "12:30:00
					// PM", and 0 to 11 o'clock are AM.
					if (hours < 12) {
						strAmPM = "AM";
					} else {
						strAmPM = "PM";
					}
					String curTime = CalendarHourStr + ":" + CalendarMinStr
							+ ":" + CalendarSecStr + " " + strAmPM;
					txtCurrentTime.setTextSize(40);
					txtCurrentTime.setTypeface(font);
					txtCurrentTime.setText(curTime);

				} catch (Exception e) {
				}
			}
		});
	}

	class CountDownRunner implements Runnable {
		
		

		public void run() {
			

			// The loop stops only once the thread's interrupt flag is set, which onDestroy
			// triggers.
			while (!Thread.currentThread().isInterrupted()) {

				try {
					doWork();

					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// Thread.sleep clears the interrupt flag when it throws, so the flag is set
					// again here; without this the while test would never see it and the thread
					// would keep running.
					Thread.currentThread().interrupt();
				} catch (Exception e) {
				}
			}
		}
	}

  //shows the alarm context menu on long click
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int pos, long id) {
		Log.d(TAG, "Long click");

		String enable = alarmSetter.get(pos).getAlarmEnable();
		Log.d(TAG, " pos " + pos + " enab " + alarmSetter.get(pos).getAlarmEnable());
		CharSequence enableMenu;
		int enableDrawable;
		// Only the exact string "true" offers "Disable Alarm"; any other value offers "Enable
		// Alarm".
		if (enable.equals("true")) {
			enableMenu = "Disable Alarm";
			enableDrawable = R.drawable.alarm_disable;
		} else {
			enableMenu = "Enable Alarm";
			enableDrawable = R.drawable.alarm_enable;
		}

		Log.d(TAG, "dis " + enableMenu);
		// The same menu object is reused: it is cleared and refilled with three items whose ids
		// 11, 22 and 33 match the cases in the listener below.
		if (iconContextMenu != null) {
			Log.d(TAG, "not null");
			iconContextMenu.clear();
			iconContextMenu.addItem(res, enableMenu, enableDrawable, 11);
			iconContextMenu.addItem(res, "Edit Alarm",
					R.drawable.system_software_update, 22);
			iconContextMenu.addItem(res, "Delete Alarm", R.drawable.delete, 33);
		} else {
			iconContextMenu = new IconContextMenu(this, 1);
			iconContextMenu.addItem(res, enableMenu, enableDrawable, 11);
			iconContextMenu.addItem(res, "Edit Alarm",
					R.drawable.system_software_update, 22);
			iconContextMenu.addItem(res, "Delete Alarm", R.drawable.delete, 33);
		}
		// The listener is replaced on every long press so that it captures this press's row
		// position.
		iconContextMenu
				.setOnClickListener(new IconContextMenu.IconContextMenuOnClickListener() {

					public void onClick(int menuId) {

						switch (menuId) {
						case 11:
							Log.d(TAG, "Enable pos " + pos);
							enableAlarm(pos);
							break;
						case 22:
							Log.d(TAG, "Edit pos " + pos);
							editAlarm(pos);
							break;
						case 33:
							Log.d(TAG, "Delete pos " + pos);
							// Delete passes the row's stored id, while enable and edit pass the
							// list position.
							delDialog(Integer.parseInt(alarmSetter.get(pos)
									.getId()));
							break;
						}
					}
				});
		// The platform calls onCreateDialog only the first time id 1 is shown and reuses that
		// managed dialog afterwards.
		showDialog(1);
		// Returning true consumes the long press, so a normal item click is not also delivered.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		
	}
	
}
