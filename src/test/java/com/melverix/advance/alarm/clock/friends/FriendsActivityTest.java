/*
 * Robolectric tests for the friends screen, with DeviceContacts registered on the contacts
 * authority in place of the device's contacts. The pick helper taps add, checks the ACTION_PICK
 * intent and hands back a contact URI; the activity then queries the provider for the contact and
 * its number and saves a friend through FriendsDatatbaseHelper. Tests check the saved rows and
 * list rows, the toasts for refused contacts, editing and deleting through dialogs, and the result
 * returned when the screen is opened with the "alarm" extra to choose a friend for an alarm.
 */
package com.melverix.advance.alarm.clock.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FriendsActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final FriendsDatatbaseHelper db = new FriendsDatatbaseHelper(context);
	private final String defaultMessage = context.getString(R.string.messagetext);
	/**
	 * Set anew before each test, so contacts added in one test do not reach another.
	 */
	private DeviceContacts contacts;

	/**
	 * The device's contacts app, here a provider on its authority that answers the two queries
	 * FriendsActivity makes: the picked contact, then that contact's phone numbers.
	 */
	public static class DeviceContacts extends ContentProvider {
		/**
		 * Contact id to {name, number}; a null number stands for a contact without a phone.
		 */
		private final HashMap<String, String[]> people = new HashMap<String, String[]>();

		void add(String id, String name, String number) {
			people.put(id, new String[] { name, number });
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Contact URIs end in "/contacts/<id>"; the single row reports HAS_PHONE_NUMBER "0"
			// when the number is null and "1" otherwise.
			if (uri.getPath().startsWith("/contacts/")) {
				String id = uri.getLastPathSegment();
				String[] person = people.get(id);
				MatrixCursor contact = new MatrixCursor(new String[] { Contacts._ID,
						Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER });
				contact.addRow(new Object[] { id, person[0], person[1] == null ? "0" : "1" });
				return contact;
			}
			// The phone query carries the id after the '=' of its selection, e.g. "contact_id = 2"
			// gives "2"; an id passed through args instead would not be found.
			String id = selection.substring(selection.indexOf('=') + 1).trim();
			MatrixCursor phones = new MatrixCursor(new String[] { Phone.NUMBER });
			phones.addRow(new Object[] { people.get(id)[1] });
			return phones;
		}

		/**
		 * Only query is used by the screen, so the remaining provider methods do nothing.
		 */
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUpContacts() {
		// Registered on the contacts authority, so resolver queries on Contacts and Phone URIs
		// reach this provider.
		contacts = Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
	}

	@Test
	public void pickedContactIsSavedWithTheDefaultMessage() {
		contacts.add("1", "Ann Smith", "5551234");
		FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		// The empty-list text shows while no friend is saved.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoFriend).getVisibility());
		pick(activity, "1");

		ArrayList<FriendsSetterGetter> friends = db.getAllContacts();
		assertEquals(1, friends.size());
		assertEquals("Ann Smith", friends.get(0).getContactName());
		assertEquals("5551234", friends.get(0).getContactNumber());
		assertEquals(defaultMessage, friends.get(0).getContactMsg());
		ListView list = (ListView) activity.findViewById(R.id.listContact);
		assertEquals(View.VISIBLE, list.getVisibility());
		View row = list.getAdapter().getView(0, null, list);
		// The list shows the name upper-cased while the stored name keeps its case.
		assertEquals("ANN SMITH", text(row, R.id.txtContactName));
		assertEquals("5551234", text(row, R.id.txtContactNumber));
	}

	@Test
	public void dialCodesRepeatsAndContactsWithoutNumberAreRefused() {
		// A dial code, a number with dashes, the same digits without dashes, and a contact with no
		// number; only Bob is expected to be kept, with Bobby refused as a repeat.
		contacts.add("1", "Balance", "*121#");
		contacts.add("2", "Bob", "555-1234");
		contacts.add("3", "Bobby", "5551234");
		contacts.add("4", "Cat", null);
		FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();

		pick(activity, "1");
		assertEquals("Not Valid Number", toast());
		pick(activity, "2");
		assertEquals("Contact Added!", toast());
		pick(activity, "3");
		assertEquals("Contact already Aailable", toast());
		pick(activity, "4");
		assertEquals("Number Not Avaialable", toast());
		assertEquals(1, db.getAllContacts().size());
		assertEquals("Bob", db.getAllContacts().get(0).getContactName());
	}

	@Test
	public void messageIsEditedAndAnEmptyOneIsTheDefaultAgain() {
		db.saveContactInfo("Ann", "5551234", defaultMessage, "Not Available");
		FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listContact);

		// A tap opens the message dialog showing the current message; the first saved friend has
		// id "1".
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		editMessage(defaultMessage, "Bring coffee");
		assertEquals("Bring coffee", db.getOneContact("1").getContactMsg());
		contacts.add("2", "Ola", "5559876");
		pick(activity, "2");
		assertEquals(defaultMessage, db.getOneContact("2").getContactMsg());

		// Long-click menu item 0 opens the same dialog; saving an empty message stores the default
		// again.
		row(list, 0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		editMessage("Bring coffee", "");
		assertEquals(defaultMessage, db.getOneContact("1").getContactMsg());
	}

	@Test
	public void menuDeletesFriendOnlyAfterConfirm() {
		db.saveContactInfo("Ann", "5551234", defaultMessage, "Not Available");
		FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listContact);

		// Menu item 1 asks for confirmation; the negative button keeps the friend and the positive
		// one deletes it and shows the empty-list text again.
		row(list, 0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, db.getAllContacts().size());

		row(list, 0).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, db.getAllContacts().size());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoFriend).getVisibility());
	}

	@Test
	public void friendPickedForAnAlarmIsHandedBackWithCode12() {
		db.saveContactInfo("Ann", "5551234", defaultMessage, "Not Available");
		db.saveContactInfo("Bob", "5554321", defaultMessage, "Not Available");
		// With the "alarm" extra, tapping Bob's row finishes with code 12 and a "number" extra
		// holding his row id "2", not his phone number.
		FriendsActivity activity = Robolectric.buildActivity(FriendsActivity.class,
				new Intent(context, FriendsActivity.class).putExtra("alarm", "alarm")).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listContact);

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		assertTrue(activity.isFinishing());
		assertEquals(12, shadowOf(activity).getResultCode());
		assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("number"));
	}

	/** Taps add, and the contacts app hands back the contact. */
	private static void pick(Activity activity, String contactId) {
		activity.findViewById(R.id.imgAddFriend).performClick();
		// Pops the started intent, then feeds back ".../contacts/<id>", which the provider's first
		// branch answers.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(Contacts.CONTENT_URI, pick.intent.getData());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, contactId)));
	}

	private static void editMessage(String shown, String typed) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText message = (EditText) dialog.findViewById(R.id.title_edittext);
		assertEquals(shown, message.getText().toString());
		message.setText(typed);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs what the click posted to the main looper before the test reads the database.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View row(ListView list, int position) {
		// Lays the adapter's rows out as children, so getChildAt returns a view that can be
		// long-clicked.
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String toast() {
		// The toast uses a custom view, so its text is read from that view's txtCustomToast.
		return text(ShadowToast.getLatestToast().getView(), R.id.txtCustomToast);
	}
}
