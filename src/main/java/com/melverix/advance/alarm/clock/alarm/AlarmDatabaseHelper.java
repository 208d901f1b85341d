package com.melverix.advance.alarm.clock.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

/**
 * Owns one SQLite file with two tables: one row per alarm in alarm_data, and small index/max-id
 * pairs in max_id_table. Every public method opens the database, does one operation and closes it
 * again, so the db field never stays open between calls.
 */
public class AlarmDatabaseHelper extends SQLiteOpenHelper{

	private static final String TAG = "Alarm";

	/*
	 * NAME OF THE DATABASE
	 */
	private static final String ALARM_DB_NAME = "advance_alarm";

	/*
	 * DATABASE TABLE NAME ================>> alarm_data
	 */
	private static final String ALARM_TABLE_NAME = "alarm_data";

	// ------------------------------------------------------------------------------------------
	/*
	 * THIS KEY IS FOR UNIQUE ID OF THE ALARM
	 * VALUE IS INTEGER WITH PRIMARY KEY AUTOINCREMENT FEATURE
	 */
	private static final String KEY_UNIQUE_ID = "unique_id";
	/*
	 * THIS KEY IS FOR ALARM NAME ONLY STRING AND DEFINED AS A TEXT IN A TABLE
	 */
	private static final String KEY_ALARM_NAME = "alarm_name";
	/*
	 * THIS KEY IS FOR ALARM HOUR AS INT VALUE AND DEFINED AS A TEXT IN A TABLE
	 */
	private static final String KEY_HOUR = "hour";
	/*
	 * THIS KEY IS FOR ALARM MIN AS ONLY STRING AND DEFINED AS A TEXT IN A TABLE
	 */
	private static final String KEY_MINUTE = "minute";
	/*
	 * THIS KEY IS FOR SNOOZE TIME OF THE ALARM AS STRING AND DEFINED AS A TEXT
	 * IN A TABLE
	 */
	private static final String KEY_SNOOZE_TIME = "snooze_time";
	/*
	 * THIS KEY IS FOR WHETHER THE ALARM IS ENABLED, DEFINED AS A TEXT IN A TABLE
	 */
	private static final String KEY_ALARM_ENABLE = "alarm_enable";
	/*
	 * THIS KEY IS FOR THE DAYS ON WHICH THE ALARM REPEATS
	 */
	private static final String KEY_ALARM_REPEAT = "alarm_repeat";
	/*
	 * THIS KEY IS FOR TYPE OF ALARM IS NORMAL MEDIUM OR ADVANCED TYPE
	 */
	private static final String KEY_ALARM_TYPE = "alarm_type";
	/*
	 * THIS KEY IS FOR THE RING NAME
	 */
	private static final String KEY_RING_NAME = "ring_name";
	/*
	 * THIS KEY IS FOR THE RING TYPE
	 */
	private static final String KEY_RING_TYPE = "ring_type";
	/*
	 * THIS KEY IS FOR FRIEND MOBILE NUMBER
	 */
	private static final String KEY_FRIEND_NUMBER = "friend_number";
	/*
	 * THIS KEY IS FOR VIBERATE IS ON OR OFF
	 */
	private static final String KEY_VIBERATE = "viberate";
	/*
	 * TABLE HOLDING THE MAX ID OF THE ALARMS
	 */
	private static final String TABLE_MAX_ID = "max_id_table";
	/*
	 * KEY FIELD OF THE MAX ID TABLE
	 */
	private static final String KEY_INDEX_count = "count";
	/*
	 * MAX ID VALUE STORED IN THE MAX ID TABLE
	 */
	private static final String KEY_MAX_ROW_ID = "max_id";

	/*
	 * THIS VALUE IS USED AS MAIN DATABASE FOR THE INSTANCE WHEN WE HAVE TO
	 * SAVE/RETRIEVE FROM DATABASE
	 */
	private SQLiteDatabase db;

	private Context context;

	/*
	 * SQL query OF THE TABLE ALARM_DATA
	 */
	private static final String ALARM_TABLE_CREATE = "CREATE TABLE " 
			+ ALARM_TABLE_NAME + " (" + KEY_UNIQUE_ID
			+ " integer primary key autoincrement," 
			+ KEY_ALARM_NAME + " TEXT,"
			+ KEY_HOUR + " TEXT, " 
			+ KEY_MINUTE + " TEXT, " 
			+ KEY_SNOOZE_TIME
			+ " TEXT ," 
			+ KEY_ALARM_ENABLE + " TEXT," 
			+ KEY_ALARM_REPEAT
			+ " TEXT," 
			+ KEY_ALARM_TYPE + " TEXT,"
			+ KEY_RING_TYPE + " TEXT," 
			+ KEY_RING_NAME + " TEXT,"
			+ KEY_FRIEND_NUMBER + " TEXT,"
			+ KEY_VIBERATE + " TEXT );";

	/*
	 * SQL query OF THE TABLE MAX_ID_TABLE
	 */
	private static final String MAX_ID_TABLE_CREATE = "CREATE TABLE "
			+ TABLE_MAX_ID + " (" + KEY_INDEX_count + " integer primary key, "
			+ KEY_MAX_ROW_ID + " integer);";

	/*
	 * THIS IS MAIN COSTRACTOR FOR CREATING A DATABASE
	 */
	public AlarmDatabaseHelper(Context context) 
	{
		// Schema version 1; onUpgrade is empty, so raising this number would leave both tables
		// exactly as they are.
		super(context, ALARM_DB_NAME, null, 1);
		this.context = context;
	}

	/*
	 * CALLED ONLY WHEN THE DATABASE DOES NOT EXIST YET, CREATES BOTH TABLES
	 */
	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		Log.d(TAG, "table " + ALARM_TABLE_CREATE);
		Log.d(TAG, MAX_ID_TABLE_CREATE);
		// Both CREATE statements run on the db passed in, not on the field; calling
		// getWritableDatabase here would re-enter the helper while it is still being opened.
		db.execSQL(ALARM_TABLE_CREATE);
		db.execSQL(MAX_ID_TABLE_CREATE);
	}

	/*
	 * FOR UPGRADATION PROCESS
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	
	/*
	 * THIS METHOD CALLS WHEN WE HAVE TO SET A NEW ALARM ENTRIES
	 */
	public void saveAlarmData(int unique_id, String alarmName, String AlarmHour,String AlarmMin, String snoozeTime, String AlarmEnabled,String alarmRepeat, String ringType, String ringName,String alarmType, String friendNumber, String isViberate)
	{
		Log.d(TAG, "In Database ring name" + ringName + "Ring type "+ ringType);
		
		Log.d(TAG, "in Database " + " alarmName " + alarmName + " alarmHour " + AlarmHour + " min " + AlarmMin + " snooze "
				+ snoozeTime + " alrmenable " + AlarmEnabled + " alram repeat "
				+ alarmRepeat + " ring type " + ringType + " ring name " + ringName
				+ " alrm type " + alarmType + " FriendNumber " + friendNumber +  " viberate " + isViberate );
		
		ContentValues values = new ContentValues();
		// The caller supplies the unique id, so the autoincrement key is overridden. Inserting an
		// id that already exists makes insert return -1 and no row is added.
		values.put(KEY_UNIQUE_ID, unique_id);
		values.put(KEY_ALARM_NAME, alarmName);
		values.put(KEY_HOUR, AlarmHour);
		values.put(KEY_MINUTE, AlarmMin);
		values.put(KEY_SNOOZE_TIME, snoozeTime);
		values.put(KEY_ALARM_ENABLE, AlarmEnabled);
		values.put(KEY_ALARM_REPEAT, alarmRepeat);
		values.put(KEY_ALARM_TYPE, alarmType);
		values.put(KEY_RING_TYPE, ringType);
		values.put(KEY_RING_NAME, ringName);
		values.put(KEY_FRIEND_NUMBER,friendNumber);
		values.put(KEY_VIBERATE, isViberate);
		Log.d(TAG, "query " + ALARM_TABLE_CREATE);
		db = this.getWritableDatabase();
		// insert returns the new row id, or -1 on failure; the value is only logged.
		long u=db.insert(ALARM_TABLE_NAME, null, values);
		db.close();
		Log.d(TAG, "Added " + u);
	}

	public void updateMaxId(int index, int maxID) {
		ContentValues ct = new ContentValues();
		ct.put(KEY_MAX_ROW_ID, maxID);
		db = this.getWritableDatabase();
		// Changes only the row whose count equals index. When no such row exists nothing changes,
		// so insertMaxRowId has to create it first.
		db.update(TABLE_MAX_ID, ct, KEY_INDEX_count + "=" + index, null);
		db.close();
	}

	public AlarmMaxIDSetterGetter getMaxId() 
	{
		AlarmMaxIDSetterGetter alSetter = new AlarmMaxIDSetterGetter();
		db = this.getWritableDatabase();
		Cursor cr = db.query(TABLE_MAX_ID, new String[] { KEY_INDEX_count,
				KEY_MAX_ROW_ID }, null, null, null, null, null);
		// Only the first row is read. With an empty table both fields of the returned object stay
		// null, so callers must check for null before parsing.
		if (cr.getCount() != 0)
		{
			cr.moveToFirst();
			// Integer columns are read as strings, so the holder keeps them as text, for example
			// "1" and "7".
			alSetter.setIndex(cr.getString(0));
			alSetter.setMaxID(cr.getString(1));
		}
		cr.close();
		db.close();
		return alSetter;
	}

	public void insertMaxRowId(int index, int maxId)
	{
		ContentValues cnt = new ContentValues();
		cnt.put(KEY_INDEX_count, index);
		cnt.put(KEY_MAX_ROW_ID, maxId);
		db = this.getWritableDatabase();
		db.insert(TABLE_MAX_ID, null, cnt);
		db.close();
	}

	public ArrayList<AlarmSetterGetter> getAllAlarms() 
	{
		db = this.getWritableDatabase();
		ArrayList<AlarmSetterGetter> alarmSetter = new ArrayList<AlarmSetterGetter>();

		// The column order here fixes the indexes below: 0 unique_id, 1 name, 2 hour, 3 minute, 4
		// snooze, 5 enable, 6 repeat, 7 type, 8 ring_type, 9 ring_name, 10 friend, 11 vibrate.
		// Rows come back sorted by unique_id.
		Cursor cr = db.query(ALARM_TABLE_NAME, new String [] { KEY_UNIQUE_ID, KEY_ALARM_NAME, KEY_HOUR,
				KEY_MINUTE, KEY_SNOOZE_TIME,KEY_ALARM_ENABLE, KEY_ALARM_REPEAT, KEY_ALARM_TYPE,
				KEY_RING_TYPE, KEY_RING_NAME, KEY_FRIEND_NUMBER, KEY_VIBERATE }, null, null,null, null,KEY_UNIQUE_ID);
		if (cr.getCount() != 0)
		{
			cr.moveToFirst();
			do {
				AlarmSetterGetter alarmSetterObject = new AlarmSetterGetter();

				alarmSetterObject.setId(cr.getString(0));
				alarmSetterObject.setAlarmName(cr.getString(1));
				alarmSetterObject.setHour(cr.getString(2));
				alarmSetterObject.setMin(cr.getString(3));
				alarmSetterObject.setSnooze(cr.getString(4));
				alarmSetterObject.setAlarmEnable(cr.getString(5));
				alarmSetterObject.setAlarmWeek(cr.getString(6));
				alarmSetterObject.setAlarmType(cr.getString(7));
				// Index 8 is ring_type, the ringtone URI, as getOneAlarm reads it too.
				alarmSetterObject.setRing(cr.getString(8));
				alarmSetterObject.setFriend(cr.getString(10));
				alarmSetterObject.setViberate(cr.getString(11));

				alarmSetter.add(alarmSetterObject);
			} while (cr.moveToNext());
		}
		cr.close();
		db.close();
		return alarmSetter;

	}

	public AlarmSetterGetter getOneAlarm(int id) 
	{
		db = this.getWritableDatabase();
		AlarmSetterGetter set = new AlarmSetterGetter();
		// With a null projection the cursor columns follow the table order in ALARM_TABLE_CREATE,
		// which is the same order as the indexes used below.
		Cursor mCursorAlarmDetail = db.query(ALARM_TABLE_NAME, null,
				KEY_UNIQUE_ID + "=" + id, null, null, null, null);
		// When the id is not found, every field stays null; AlarmReciever checks getAlarmEnable()
		// for null to detect this case.
		if (mCursorAlarmDetail.getCount() != 0) 
		{
			mCursorAlarmDetail.moveToFirst();
				set.setAlarmName(mCursorAlarmDetail.getString(1));
				set.setHour(mCursorAlarmDetail.getString(2));
				set.setMin(mCursorAlarmDetail.getString(3));
				set.setSnooze(mCursorAlarmDetail.getString(4));
				set.setAlarmEnable(mCursorAlarmDetail.getString(5));
				set.setAlarmRepeat(mCursorAlarmDetail.getString(6));
				set.setAlarmType(mCursorAlarmDetail.getString(7));
				// Index 8 is ring_type, the ringtone URI, as in getAllAlarms.
				set.setRing(mCursorAlarmDetail.getString(8));
				set.setFriend(mCursorAlarmDetail.getString(10));
				set.setViberate(mCursorAlarmDetail.getString(11));
		}

		mCursorAlarmDetail.close();
		db.close();
		return set;
	}

	public void enableAlarm(int unique_id, String alarmEnable)
	{
		ContentValues values = new ContentValues();
		values.put(KEY_ALARM_ENABLE, alarmEnable);
		db = this.getWritableDatabase();
		// The enable flag is stored as the text "true" or "false" and read back with
		// Boolean.parseBoolean.
		db.update(ALARM_TABLE_NAME, values, KEY_UNIQUE_ID + "=" + unique_id,
				null);
		db.close();
	}

	public void updateAlarm(int unique_id, String alarmName, String AlarmHour,
			String AlarmMin, String snoozeTime, String AlarmEnabled,
			String alarmRepeat, String ringType, String ringName,
			String alarmType, String friendNumber, String isViberate) 
	{
		ContentValues values = new ContentValues();
		// The id also appears in the values, so the matching row keeps the same key.
		values.put(KEY_UNIQUE_ID, unique_id);
		values.put(KEY_ALARM_NAME, alarmName);
		values.put(KEY_HOUR, AlarmHour);
		values.put(KEY_MINUTE, AlarmMin);
		values.put(KEY_SNOOZE_TIME, snoozeTime);
		values.put(KEY_ALARM_ENABLE, AlarmEnabled);
		values.put(KEY_ALARM_REPEAT, alarmRepeat);
		values.put(KEY_RING_TYPE, ringType);
		values.put(KEY_RING_NAME, ringName);
		values.put(KEY_ALARM_TYPE, alarmType);
		values.put(KEY_FRIEND_NUMBER, friendNumber);
		values.put(KEY_VIBERATE, isViberate);
		db = this.getWritableDatabase();
		db.update(ALARM_TABLE_NAME, values, KEY_UNIQUE_ID + "=" + unique_id,
				null);
		db.close();
	}

	
	public int deleteAlarm(long unique_id) {
		db = this.getWritableDatabase();
		// Returns the number of rows deleted: 0 when the id does not exist, and at most 1 because
		// unique_id is the primary key.
		int delete = db.delete(ALARM_TABLE_NAME, KEY_UNIQUE_ID + "="
				+ unique_id, null);
		db.close();
		return delete;
	}
}
