package com.melverix.advance.alarm.clock.friends;

/**
 * Holds one row of friends_table, every field as text; a contact that was not found keeps them
 * all null.
 */
public class FriendsSetterGetter {
	/**
	 * The contact_index that AlarmSettingActivity keeps as an alarm's friend.
	 */
	private String contactIndex;
	private String contactName;
	private String contactNumber;
	private String contactMsg;
	private String contactEmail;

	public String getContactIndex() {
		return contactIndex;
	}

	public void setContactIndex(String contactIndex) {
		this.contactIndex = contactIndex;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getContactMsg() {
		return contactMsg;
	}

	public void setContactMsg(String contactMsg) {
		this.contactMsg = contactMsg;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}
}
