/*
 * Stores friends in one SQLite table with an autoincrement contact_index key plus name, number,
 * message and email text columns. Each method opens the database with getWritableDatabase, stores
 * it in the db field, runs one statement and closes it before returning, so no connection stays
 * open between calls. Rows are returned as FriendsSetterGetter objects. contact_index is carried
 * as a string and serves as the key for lookup, update and delete.
 */
package com.melverix.advance.alarm.clock.friends;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class FriendsDatatbaseHelper extends SQLiteOpenHelper {

	/**
	 *  "contact_index"
	 *  "contact_name" 
	 *  "contact_number"
	 *  "contact_msg"
	 *  "contact_email"
	 */

	private static final String TAG = "friends";
	private static final String FRIENDS_DB_NAME = "friends_database";
	private static final String FRIENDS_TABLE_NAME = "friends_table";
	private static final String KEY_CONTACT_NAME = "contact_name";
	private static final String KEY_CONTACT_NUMBER = "contact_number";
	private static final String KEY_CONTACT_MSG = "contact_msg";
	private static final String KEY_CONTACT_EMAIL = "contact_email";
	private static final String KEY_CONTACT_INDEX = "contact_index";

	/**
	 * Column order matters: getOneContact selects all columns and reads them by index 0 to 4 in
	 * this order.
	 */
	private static final String CREATE_TABLE_CONTACT = "CREATE TABLE "
			+ FRIENDS_TABLE_NAME + "(" + KEY_CONTACT_INDEX
			+ " integer primary key autoincrement," + KEY_CONTACT_NAME
			+ " text ," + KEY_CONTACT_NUMBER + " text ," + KEY_CONTACT_MSG
			+ " text," + KEY_CONTACT_EMAIL + " text );";

	/**
	 * Reassigned and closed by each method, so it only refers to an open database while a call is
	 * running.
	 */
	private SQLiteDatabase db;
	private Context context;

	/**
	 * Database version 1; raising it would call onUpgrade, which does nothing.
	 */
	public FriendsDatatbaseHelper(Context context) {
		super(context, FRIENDS_DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.d(TAG, "inside DB " + CREATE_TABLE_CONTACT);
		db.execSQL(CREATE_TABLE_CONTACT);
	}

	public void saveContactInfo(String contact_name, String contact_number,
			String contact_msg, String contact_email) {

		ContentValues values = new ContentValues();
		values.put(KEY_CONTACT_NAME, contact_name);
		values.put(KEY_CONTACT_NUMBER, contact_number);
		values.put(KEY_CONTACT_MSG, contact_msg);
		values.put(KEY_CONTACT_EMAIL, contact_email);

		Log.d(TAG, "save ");
		db = this.getWritableDatabase();
		// The new row id, or -1 on failure, is only logged and not returned.
		long insert = db.insert(FRIENDS_TABLE_NAME, null, values);
		db.close();
		Log.d(TAG, "Added " + insert);

	}

	public ArrayList<FriendsSetterGetter> getAllContacts() {
		ArrayList<FriendsSetterGetter> setterList = new ArrayList<FriendsSetterGetter>();
		db = this.getWritableDatabase();
		// Ordering by the autoincrement key lists friends in the order they were added.
		Cursor c = db.query(FRIENDS_TABLE_NAME, new String[] {
				KEY_CONTACT_INDEX, KEY_CONTACT_NAME, KEY_CONTACT_NUMBER,
				KEY_CONTACT_MSG, KEY_CONTACT_EMAIL }, null, null, null, null,
				KEY_CONTACT_INDEX);

		Log.d(TAG, "all contact cursor " + c.getCount());

		// An empty table yields an empty list rather than null, which FriendsActivity checks with
		// size().
		if (c.getCount() != 0) {
			c.moveToFirst();
			do {
				FriendsSetterGetter setter = new FriendsSetterGetter();
				setter.setContactIndex(c.getString(0));
				setter.setContactName(c.getString(1));
				setter.setContactNumber(c.getString(2));
				setter.setContactMsg(c.getString(3));
				setter.setContactEmail(c.getString(4));

				setterList.add(setter);
			} while (c.moveToNext());
			c.close();
			db.close();
		} else {
			c.close();
			db.close();
		}

		return setterList;
	}

	/**
	 * Returns an object with no fields set when no row has this index.
	 */
	public FriendsSetterGetter getOneContact(String id) {
		db = this.getWritableDatabase();

		Log.d(TAG, "contact index " + id);

		FriendsSetterGetter setter = new FriendsSetterGetter();

		// A null column list selects every column in table order, matching the indexes read below.
		Cursor ans = db.query(FRIENDS_TABLE_NAME, null, KEY_CONTACT_INDEX
				+ "=?", new String[] { String.valueOf(id) }, null, null, null);

		Log.d(TAG, "contact index cursor" + ans.getCount());

		if (ans.getCount() != 0) {
			ans.moveToFirst();

			setter.setContactIndex(ans.getString(0));
			setter.setContactName(ans.getString(1));
			setter.setContactNumber(ans.getString(2));
			setter.setContactMsg(ans.getString(3));
			setter.setContactEmail(ans.getString(4));

		}
		ans.close();
		db.close();

		return setter;
	}

	public void updateContact(int contact_index, String contact_name,
			String contact_number, String contact_msg, String contact_email) {
		ContentValues values = new ContentValues();
		// The key is rewritten with the same value it is matched on, so the row keeps its index.
		values.put(KEY_CONTACT_INDEX, contact_index);
		values.put(KEY_CONTACT_NAME, contact_name);
		values.put(KEY_CONTACT_NUMBER, contact_number);
		values.put(KEY_CONTACT_MSG, contact_msg);
		values.put(KEY_CONTACT_EMAIL, contact_email);

		db = this.getWritableDatabase();
		// Matches the row by its contact_index, so the phone number can change too.
		db.update(FRIENDS_TABLE_NAME, values, KEY_CONTACT_INDEX + "=?",
				new String[] { String.valueOf(contact_index) });
		db.close();

	}

	/**
	 * Returns the number of changed rows, 0 when no row has this index; FriendsActivity shows its
	 * toast only when it is nonzero.
	 */
	public int updateContactMsg(String contact_index, String contact_msg) {

		Log.d(TAG, "no. in DB " + contact_index);

		ContentValues values = new ContentValues();
		values.put(KEY_CONTACT_MSG, contact_msg);
		db = this.getWritableDatabase();
		int up = db.update(FRIENDS_TABLE_NAME, values, KEY_CONTACT_INDEX + "=?",
				new String[] { String.valueOf(contact_index) });
		db.close();
		return up;

	}

	/**
	 * Returns the number of rows deleted, at most 1 because contact_index is the primary key.
	 */
	public int deleteContact(String contact_id) {

		db = this.getWritableDatabase();
		int delete = db.delete(FRIENDS_TABLE_NAME, KEY_CONTACT_INDEX + "=?",
				new String[] { String.valueOf(contact_id) });

		db.close();
		return delete;

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
