/*
 * Shows the friends stored in the local SQLite table as a list, and lets the user add one from a
 * picked phone contact, edit a friend's message or remove a friend. Adding runs from the button's
 * contact picker to onActivityResult. There getContactInfo fills the static name and phoneNumber
 * fields, the number is checked, and FriendsDatatbaseHelper saves the row. Every change to the
 * table is followed by displayContacts, which reloads all rows into setterList and a new adapter,
 * so list positions match the rows on screen. When the launching intent carries "alarm" equal to
 * "alarm", a tap returns the friend's contact_index to the caller instead of opening the message
 * editor.
 */
package com.melverix.advance.alarm.clock.friends;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;
import com.melverix.advance.alarm.clock.utils.IconContextMenu;
import com.melverix.advance.alarm.clock.utils.ToastMsg;

import java.util.ArrayList;

public class FriendsActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private static final String TAG = "friends";
	/**
	 * Request code passed to startActivityForResult when the contact picker opens.
	 */
	private static final int PICK_CONTACT = 2;

	private ImageButton mImgFriendAddContact;
	private ListView mListContact;
	private TextView mTxtNoFriend;

	/**
	 * These static fields hold the contact being added between getContactInfo and the save;
	 * getContactInfo never sets emailAddress, so saved rows keep "Not Available".
	 */
	private static String emailAddress = "Not Available";
	private static String phoneNumber = "0";
	private static String name = "No Name";

	private String type;
	private String street;
	private String poBox;
	private String city;
	private String state;
	private String postalCode;
	private String country;

	private FriendsContactsAdapter adapter;
	private ArrayList<FriendsSetterGetter> setterList;
	private FriendsDatatbaseHelper helper;
	private FriendsSetterGetter setter;
	/**
	 * Stays "" unless the launching intent has extras; onItemClick compares it with "alarm" to
	 * choose between returning a result and editing the message.
	 */
	private String alarm = "";
	private IconContextMenu iconContextMenu;
	/**
	 * Position of the last long-clicked row, read by the menu listener when an item is chosen.
	 */
	int pos1 = 0;
	private Resources res;
	/**
	 * Copied from delDialog's argument and read by its Ok listener when the user confirms.
	 */
	private static int pos;
	/**
	 * Default message saved with each new friend, restored from the string resource after every
	 * pick.
	 */
	private static String msg;
	/**
	 * Row key the Update button in msgDialog writes to, set each time the dialog opens.
	 */
	String msgContactIndex = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.friends_activity);

		// Views must be looked up before the listeners below are attached to them.
		init();

		// The helper must exist before displayContacts, which reads every row through it.
		helper = new FriendsDatatbaseHelper(this);

		msg = getResources().getString(R.string.messagetext);

		mImgFriendAddContact.setOnClickListener(this);
		mListContact.setOnItemClickListener(this);
		mListContact.setOnItemLongClickListener(this);

		if (getIntent().getExtras() != null) {
			alarm = getIntent().getStringExtra("alarm");
			Log.d(TAG, "From Alarm " + alarm);
		}

		// The alarm extra is read first because displayContacts passes it to the adapter.
		displayContacts();

		// Kept for onItemLongClick, which passes it to IconContextMenu.addItem.
		res = getResources();
		registerForContextMenu(mListContact);

	}

	/**
	 * Id 22 comes from showDialog in onItemLongClick, which builds iconContextMenu just before it,
	 * so the menu exists when this runs.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Log.d(TAG, "Dialog");
		switch (id) {
		case 22:
			dialog = iconContextMenu.createMenu("Friends Menu");
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	private void init() {
		mImgFriendAddContact = (ImageButton) this
				.findViewById(R.id.imgAddFriend);
		mListContact = (ListView) this.findViewById(R.id.listContact);
		mTxtNoFriend = (TextView) this.findViewById(R.id.txtNoFriend);
	}

	/**
	 * Replaces setterList with a fresh query ordered by contact_index, then shows either the list
	 * or the "no friend" text, depending on whether any row came back.
	 */
	private void displayContacts() {

		Log.d(TAG, "contact info ");
		setterList = helper.getAllContacts();

		if (setterList.size() != 0) {
			mListContact.setVisibility(View.VISIBLE);
			mTxtNoFriend.setVisibility(View.GONE);
		} else {
			mListContact.setVisibility(View.GONE);
			mTxtNoFriend.setVisibility(View.VISIBLE);
		}

		adapter = new FriendsContactsAdapter(FriendsActivity.this, setterList,
				alarm, R.layout.friends_contact_single_item);
		adapter.notifyDataSetChanged();
		mListContact.setAdapter(adapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick returns another result code, and nothing is read or reset.
		if (resultCode == RESULT_OK) {

			getContactInfo(data);

			Log.d(TAG, "name " + name + " phone " + phoneNumber + " mail "
					+ emailAddress);

			// Both "0" (the first value) and "" (the value after any earlier pick) mean no number
			// was found.
			if (phoneNumber.length() != 0 && !phoneNumber.equals("")
					&& phoneNumber != null && !phoneNumber.equals("0")) {

				String id = phoneNumber;
				Log.d(TAG, "phone " + id);

				// A number containing * or # is refused and not stored.
				if (id.contains("*") || id.contains("#")) {
					ToastMsg.showToast(FriendsActivity.this,
							"Not Valid Number");
				} else {

					ArrayList<FriendsSetterGetter> setGet = helper
							.getAllContacts();
					Log.d(TAG, "size " + setGet.size());

					boolean isNumberAvailable = false;
					if (setGet.size() != 0) {
						// PhoneNumberUtils.compare allows for formatting differences, so the same
						// number written another way still counts as already stored.
						for (int i = 0; i < setGet.size(); i++) {
							if (PhoneNumberUtils.compare(id,
									setGet.get(i).getContactNumber())) {
								isNumberAvailable = true;
							}
						}

						if (isNumberAvailable == true) {
							ToastMsg.showToast(FriendsActivity.this,
									"Contact already Aailable");
						} else {

							helper.saveContactInfo(name, phoneNumber, msg,
									emailAddress);
							ToastMsg.showToast(FriendsActivity.this,
									"Contact Added!");
							displayContacts();
						}
					} else {

						helper.saveContactInfo(name, phoneNumber, msg,
								emailAddress);
						ToastMsg.showToast(FriendsActivity.this,
								"Contact Added!");
						displayContacts();
					}
				}
			} else {
				ToastMsg.showToast(FriendsActivity.this, "Number Not Avaialable");
			}
			// Because the fields are static, they are reset here so a later pick with no number is
			// not saved with this contact's number.
			phoneNumber = "";
			name = "No Name";
			emailAddress = "Not Available";
			msg = getResources().getString(R.string.messagetext);
		}

	}

	/**
	 * For each row of the picked contact, stores the display name and, when HAS_PHONE_NUMBER is
	 * "1", queries that contact's phone rows.
	 */
	private void getContactInfo(Intent intent) {
		ContentResolver cr = getContentResolver();
		Cursor cursor = cr.query(intent.getData(), null, null, null, null);
		while (cursor.moveToNext()) {
			String contactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));

			name = cursor
					.getString(cursor
							.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));

			Log.d(TAG, "name " + name);

			String hasPhone = cursor
					.getString(cursor
							.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

			// Maps "1" to "true" and any other value to "false", so parseBoolean below is true
			// only for "1".
			if (hasPhone.equalsIgnoreCase("1"))
				hasPhone = "true";
			else
				hasPhone = "false";

			if (Boolean.parseBoolean(hasPhone)) {
				Cursor phones = getContentResolver().query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
						null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID
								+ " = " + contactId, null, null);
				// Each phone row overwrites phoneNumber, so a contact with several numbers ends
				// with the last one the query returns.
				while (phones.moveToNext()) {
					phoneNumber = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

					Log.d(TAG, "phone " + phoneNumber);
				}
				phones.close();
			}
		}
		cursor.close();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Opens the system contact picker; the chosen contact arrives in onActivityResult.
		case R.id.imgAddFriend:

			Intent contactIntent = new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI);
			this.startActivityForResult(contactIntent, PICK_CONTACT);

			break;

		default:
			break;
		}

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int pos,
			long arg3) {

		// Stored in a field because the menu listener reads pos1 when clicked, not the pos
		// parameter. A dialog reused by showDialog therefore still acts on the latest row.
		pos1 = pos;

		Log.d(TAG, "**LongClick item Pos " + pos);

		// Item ids 222 and 333 must match the cases in the listener's switch.
		iconContextMenu = new IconContextMenu(this, 22);
		iconContextMenu.addItem(res, "Edit Message", R.drawable.massage_edit,
				222);
		iconContextMenu.addItem(res, "Delete", R.drawable.massage_delete, 333);
		iconContextMenu
				.setOnClickListener(new IconContextMenu.IconContextMenuOnClickListener() {
					@Override
					public void onClick(int menuId) {
						switch (menuId) {
						case 222:
							String contactIndex = setterList.get(pos1)
									.getContactIndex();
							String msg = setterList.get(pos1).getContactMsg();

							msgDialog(contactIndex, msg);

							break;

						case 333:
							Log.d(TAG, "Sending POS " + pos1);
							delDialog(pos1);
							break;
						}
					}
				});
		// Shows the menu through onCreateDialog's case 22.
		showDialog(22);

		// Returning true marks the long click as handled, so onItemClick does not also run for it.
		return true;
	}

	private void delDialog(int position) {
		Log.d(TAG, "IN DIALOG POS " + position);
		// The Ok listener runs later, so the position is kept in a field until the user confirms.
		pos = position;

		// Modal Dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// Set the dialog title
		builder.setTitle("Delete Confirmation Dialog");

		builder.setMessage("Are you sure you want to Remove this Friend?");

		// Set the action buttons
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						Log.d(TAG, "long click " + pos + "  POS " + pos
								+ " list size " + setterList.size());

						// The number is only logged; the delete itself uses contact_index.
						String contact_number = setterList.get(pos)
								.getContactNumber();

						String contact_id = setterList.get(pos)
								.getContactIndex();

						Log.d(TAG, contact_number);

						// Deletes by contact_index, then displayContacts reloads so the positions
						// shift to match the shorter list.
						int delete = helper.deleteContact(contact_id);

						Log.d(TAG, "delete " + delete);

						ToastMsg.showToast(FriendsActivity.this, "Contact Removed");
						displayContacts();
					}
				});

		builder.setNegativeButton("Cancel", null);

		builder.show();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// In alarm mode the caller gets the row's contact_index under the extra "number", with
		// result code 12, and the activity closes.
		if (alarm.equals("alarm")) {

			Intent data = new Intent();

			String contactIndex = setterList.get(arg2).getContactIndex();

			data.putExtra("number", contactIndex);
			setResult(12, data);

			FriendsActivity.this.finish();
		} else {
			Log.d(TAG, "clicked item " + arg2 + " number "
					+ setterList.get(arg2).getContactNumber());

			String contactIndex = setterList.get(arg2).getContactIndex();

			String msg = setterList.get(arg2).getContactMsg();

			msgDialog(contactIndex, msg);
		}
	}

	private void msgDialog(String contactIndex, String massage) {
		// Stored in a field so the Update listener writes to the row this dialog was opened for.
		msgContactIndex = contactIndex;

		// Modal Dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.title_dialog, null);

		// Set the dialog title
		builder.setTitle("Message");
		builder.setView(textEntryView);

		final EditText title = (EditText) textEntryView
				.findViewById(R.id.title_edittext);

		// An empty stored message leaves the edit box blank instead of filling it.
		if (massage.length() != 0) {
			title.setText(massage);
		}

		builder.setPositiveButton("Update",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						// A local, so the edited text never reaches the field a new friend is
						// saved with.
						String msg = title.getText().toString();

						// Clearing the text restores the default message from resources rather
						// than saving an empty one.
						if (msg.equals("")) {
							msg = getResources().getString(R.string.messagetext);
						}

						Log.d(TAG, "update click " + msg + " num " + msgContactIndex);

						int u = helper.updateContactMsg(msgContactIndex, msg);
						Log.d(TAG, "update Q " + u);
						// The toast appears only when a row was changed; the list reloads either
						// way.
						if (u != 0) {
							ToastMsg.showToast(FriendsActivity.this, "Message Updated");
						}
						displayContacts();
					}
				});

		builder.setNegativeButton("Cancel", null);

		builder.show();
	}

}
