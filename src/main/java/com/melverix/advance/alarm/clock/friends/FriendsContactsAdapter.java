/*
 * Feeds friend rows into a ListView, one inflated layout per row showing the upper-cased name, the
 * number and the message. It keeps the list reference it was given, so clearAdapter empties that
 * same list object. Long names and messages are cut in getView before display.
 */
package com.melverix.advance.alarm.clock.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;

import java.util.ArrayList;

public class FriendsContactsAdapter extends BaseAdapter {

	private static final String TAG = "friends";
	private ArrayList<FriendsSetterGetter> list = new ArrayList<FriendsSetterGetter>();
	private Context context;
	/**
	 * Scratch length reused by getView for both the name and the message.
	 */
	private int end = 0;
	private int resource;

	public FriendsContactsAdapter(Context context,
			ArrayList<FriendsSetterGetter> list, String alarm, int resource) {
		super();
		this.context = context;
		this.list = list;
		this.resource = resource;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	public void clearAdapter() {
		list.clear();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not the stored contact_index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A row is inflated and its TextViews looked up only when no recycled view is offered;
		// otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = mInflater.inflate(resource, null);
			holder = new ViewHolder();

			holder.mTxtContactName = (TextView) convertView
					.findViewById(R.id.txtContactName);
			holder.mTxtContactNumber = (TextView) convertView
					.findViewById(R.id.txtContactNumber);
			holder.mTxtContactMsg = (TextView) convertView
					.findViewById(R.id.txtContactMsg);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Names of 25 or more characters are cut to 20 characters

		String mainName = list.get(position).getContactName();
		// A 24-character name is shown whole, while a 25-character one shows only its first 20.
		end = mainName.length();
		if (end >= 25) {
			mainName = mainName.substring(0, 20);
		}
		// Upper-casing happens after the cut, so the cut counts the original characters.
		holder.mTxtContactName.setText(mainName.toUpperCase());

		holder.mTxtContactNumber.setText(list.get(position).getContactNumber());

		// Shortening the message to at most 27 characters

		String mainString = list.get(position).getContactMsg();
		end = mainString.length();
		// A message of exactly 27 characters passes through substring unchanged.
		if (end >= 27) {
			mainString = mainString.substring(0, 27);
		}
		holder.mTxtContactMsg.setText(mainString);

		return convertView;
	}

	static class ViewHolder {
		TextView mTxtContactName;
		TextView mTxtContactNumber;
		TextView mTxtContactMsg;

	}

}
