/*
 * Feeds the stored alarms to a list view, one row per entry, showing the name, a 12-hour time, the
 * repeat days, a short type tag, a padded snooze value, a vibrate tag and an enabled icon. Tapping
 * the icon toggles the alarm: it cancels or schedules the system alarm, writes the new flag
 * through AlarmDatabaseHelper.enableAlarm, then calls AlarmActivity.allalarms. Tapping the row
 * opens AlarmSettingActivity in edit mode with the entry's fields as extras. delDialog removes a
 * row from the database after the user confirms.
 */
package com.melverix.advance.alarm.clock.alarm;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.melverix.advance.alarm.clock.R;
import com.melverix.advance.alarm.clock.utils.ToastMsg;

import java.util.ArrayList;

public class AlarmListAdapter extends BaseAdapter{

	private static final String TAG = "Alarm";
	private Context context;
	private ArrayList<AlarmSetterGetter> values = new ArrayList<AlarmSetterGetter>();
	/**
	 * Static, so every adapter instance shares it; each icon tap overwrites it with the tapped
	 * entry's flag before using it.
	 */
	private static boolean alarmEnable = false;
	private static int unique_id;
	private String repeatAlarm;
	private int hour;
	private int minute;
	private AlarmDatabaseHelper helper;
	/**
	 * Schedules the system alarm when the icon turns an alarm on.
	 */
	private AlarmSet alarmSet=new AlarmSet();
	private String AlarmType;
	private String type;
	private String time;
	private String vib;
	
	public AlarmListAdapter(Context context,ArrayList<AlarmSetterGetter> values) {
		super();
		this.context=context;
		this.values=values;
		helper=new AlarmDatabaseHelper(context);
	}

	
	@Override
	public int getCount() {
		// A null list shows zero rows instead of throwing.
		return (values != null)? values.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		Log.d(TAG, "position " + position);
		return values.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the list position, not the alarm's unique_id.
		return position;
	}
	
	/*
	 * THIS METHOD IS USED FOR PARSING TIME IN 24 HR MODE TO 12HR MOD WITH AM/PM 
	 */
	private String timeFormater(String hour,String min){
		
		// Both strings must be numeric or parseInt throws NumberFormatException. For example, hour
		// "13" and min "5" give "1:05 PM", hour "12" stays "12 PM", and hour "0" becomes "12 AM".
		int h=Integer.parseInt(hour);
		int m=Integer.parseInt(min);
		
		String CalendarHourStr;
		
		/*
		 * HOUR 0 (MIDNIGHT) IS SHOWN AS 12 AM
		 */
        if(h>12)
        	CalendarHourStr=Integer.toString(h-12);
        else if(h==0)
        	CalendarHourStr=Integer.toString(12);
        else
        	CalendarHourStr=Integer.toString(h);
        
         String CalendarMinStr = Integer.toString(m);
         if (m < 10) 
         {  // Workaround to display the minute properly
        	 CalendarMinStr = "0" + CalendarMinStr;
             }
         
       
         String strAmPM;
         /*
          * SETTING THE AM AND PM STRING AS PER THE CLOCK VALUE IF THE <12 AM ELSE PM 
          */
         if (h < 12) 
         {
             strAmPM = ""+"AM"; 
         } 
         else 
         {
             strAmPM = ""+"PM"; 
         }
         
         String curTime = CalendarHourStr + ":" + CalendarMinStr + " "+strAmPM;
		return curTime;
	}
	
	/*
	 * THIS IS DIALOG FOR DELETE ANY ALARM FROM LIST OF ALARMS
	 * THIS CALLS METHOD OF DATABASE HELPER TO DELETE
	 */
public void delDialog(final int id){
		
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle("Delete Confirmation Dialog");
		builder.setMessage("You want to Delete this Alarm?");
		
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d(TAG,"OK");
				// The row is deleted only when Ok is pressed; Cancel has a null listener and just
				// closes the dialog. deleteAlarm returns the number of rows removed, which is 0 if
				// the id is absent.
				int delete=helper.deleteAlarm(id);
				Log.d(TAG,"delete "+delete);
				AlarmActivity.allalarms(context);
				Toast.makeText(context, "Alarm Deleted", Toast.LENGTH_SHORT).show();
			}
		});
		builder.setNegativeButton("Cancel", null);
		
		builder.show();
	}

@Override
public View getView(final int position, View convertView, ViewGroup parent) {
	
	LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	// A fresh row is inflated on every call; convertView is not reused.
	View row=inflater.inflate(R.layout.alarm_single_list_item, null);
	
	ImageButton img=(ImageButton)row.findViewById(R.id.imgBtnEnableAlarm);
	img.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Log.d(TAG,"image btn "+position);
			// Reads the entry's current state at tap time. Only "true", in any letter case, parses
			// as enabled; anything else, including null, counts as disabled.
			alarmEnable=Boolean.parseBoolean(values.get(position).getAlarmEnable());
			unique_id=Integer.parseInt(values.get(position).getId());
			repeatAlarm=values.get(position).getAlarmWeek();
			hour=Integer.parseInt(values.get(position).getHour());
			minute=Integer.parseInt(values.get(position).getMin());
			AlarmType=values.get(position).getAlarmType();
			
			if(alarmEnable){
				alarmEnable=false;
				Intent AlarmIntent = new Intent(context, AlarmReciever.class);
				AlarmManager AlmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// Cancel matches a pending broadcast with the same request code (unique_id) and an
				// Intent equal in component and action; extras are ignored in that match.
				PendingIntent Sender = PendingIntent.getBroadcast(context, unique_id, AlarmIntent, 0);
				AlmMgr.cancel(Sender);	
				ToastMsg.showToast(context, "Alarm Disabled");
			}else{
				alarmEnable=true;
				// Turning an alarm on goes through AlarmSet with the entry's id, hour, minute and
				// repeat string.
				alarmSet.SetAlarm(context, alarmEnable, unique_id, hour, minute, repeatAlarm);
				ToastMsg.showToast(context, "Alarm Enabled");
			}
			// Stores the flag as the text "true" or "false", which Boolean.parseBoolean reads back
			// at the toggle and when the icon colour is chosen.
			helper.enableAlarm(Integer.parseInt(values.get(position).getId()),alarmEnable+"");
			Log.d(TAG,"Update Alarm ");
			AlarmActivity.allalarms(context);	
		}
		
	});

	row.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Log.d(TAG, "pos  " + position);
			// The extras are read by key on the edit screen. "ringtype" carries getRing, which
			// holds the ring_type column.
			Intent editIntent=new Intent(context,AlarmSettingActivity.class);
			editIntent.putExtra("alarm", "edit");
			editIntent.putExtra("uid",values.get(position).getId())
			.putExtra("alarmName", values.get(position).getAlarmName());
			editIntent.putExtra("hour", values.get(position).getHour())
			.putExtra("minute", values.get(position).getMin());
			editIntent.putExtra("snoozetime", values.get(position).getSnooze())
			.putExtra("alarmenable", values.get(position).getAlarmEnable());
			editIntent.putExtra("alarmrepeat", values.get(position).getAlarmWeek())
			.putExtra("alarmtype", values.get(position).getAlarmType());
			editIntent.putExtra("ringtype", values.get(position).getRing())
			.putExtra("viberate", values.get(position).getViberate());
			editIntent.putExtra("friend",values.get(position).getFriend());
			
			context.startActivity(editIntent);
			Log.d(TAG, "List adapter "+values.get(position).getAlarmType());
		}
	});
	TextView mTxtAlarmName=(TextView)row.findViewById(R.id.txtAlarmName);
	TextView mTxtAlarmTime=(TextView)row.findViewById(R.id.txtAlarmTime);
	TextView mTxtAlarmDays=(TextView)row.findViewById(R.id.txtDays);
	TextView mTxtGreenType=(TextView)row.findViewById(R.id.txtGreenType);
	TextView mTxtOrangeTime=(TextView)row.findViewById(R.id.txtOrangeTime);
	TextView mTxtVilViberte=(TextView)row.findViewById(R.id.txtVilateViberate);
	
	mTxtAlarmDays.setText(values.get(position).getAlarmWeek());
	mTxtAlarmName.setText(values.get(position).getAlarmName());
	mTxtAlarmTime.setText(timeFormater(values.get(position).getHour(),values.get(position).getMin()));
	// "Normal", "Medium" and "Advanced" shorten to "Nor", "Med" and "Adv"; any other value is
	// shown unchanged, and a null type would throw here.
	type= values.get(position).getAlarmType();
	
	if(type.equals("Normal")){
		type="Nor";
	}
	else if(type.equals("Medium")){
		type="Med";
	}
	else if(type.equals("Advanced")){
		type="Adv";
	}
	
	mTxtGreenType.setText(type);
	time=values.get(position).getSnooze();
	// Pads the one-digit snooze values, so "3" becomes "03" and "5" becomes "05". Other values
	// such as "10" show as stored.
	if(time.equals("3") || time.equals("5")){
		time="0"+time;
	}
	mTxtOrangeTime.setText(time);
	vib=values.get(position).getViberate();
	// Both branches show "Vib": "true" shows it plain, and any other value adds the strike-through
	// paint flag.
	if(vib.equals("true")){
		vib="Vib";
		mTxtVilViberte.setText(vib);
	}else{
		vib="Vib";
		mTxtVilViberte.setText(vib);
		mTxtVilViberte.setPaintFlags(mTxtVilViberte.getPaintFlags()  |Paint.STRIKE_THRU_TEXT_FLAG);
	}
	// The icon is green when the stored enable text parses as true and red otherwise.
	if(Boolean.parseBoolean(values.get(position).getAlarmEnable())){
		img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_action_alarm_greeen));
	}else{
		img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_action_alarm_red));
	}
	return row;
}

}
