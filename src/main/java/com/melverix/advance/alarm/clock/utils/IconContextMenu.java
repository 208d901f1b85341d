package com.melverix.advance.alarm.clock.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.melverix.advance.alarm.clock.alarm.AlarmContextMenuAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * A dialog menu of rows with an icon and a label. Each row carries an action id that the listener
 * gets on a tap. The Dialog from createMenu keeps reading this menu's items and listener, so an
 * Activity whose showDialog keeps the first Dialog of an id can clear and refill the menu.
 */
public class IconContextMenu {
	private static final String TAG = "IconContextMenu";

	private final Activity parentActivity;
	private final int dialogId;
	/** Labels in the order they were added, with their icons. */
	private final LinkedHashMap<String, Drawable> menuItems = new LinkedHashMap<String, Drawable>();
	/** Action ids in the same order as menuItems. */
	private final ArrayList<Integer> actionIds = new ArrayList<Integer>();
	private final AlarmContextMenuAdapter menuAdapter;
	private IconContextMenuOnClickListener clickHandler;

	public interface IconContextMenuOnClickListener {
		void onClick(int menuId);
	}

	public IconContextMenu(Activity parent, int id) {
		this.parentActivity = parent;
		this.dialogId = id;
		menuAdapter = new AlarmContextMenuAdapter(parent, menuItems);
	}

	/**
	 * Each title must be new: a repeated title keeps its first row and takes the new icon, while
	 * its action id is added at the end.
	 */
	public void addItem(Resources res, CharSequence title, int imageResourceId, int actionTag) {
		menuItems.put(title.toString(), res.getDrawable(imageResourceId));
		actionIds.add(actionTag);
		// Tells the adapter built on menuItems to redraw, so a dialog already created shows the
		// change.
		menuAdapter.notifyDataSetChanged();
	}

	public void clear() {
		menuItems.clear();
		actionIds.clear();
		menuAdapter.notifyDataSetChanged();
	}

	public void setOnClickListener(IconContextMenuOnClickListener listener) {
		clickHandler = listener;
	}

	/**
	 * Build this once per dialog id, then use clear and addItem to refill it.
	 */
	public Dialog createMenu(String menuTitle) {
		AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
		builder.setTitle(menuTitle);
		builder.setAdapter(menuAdapter, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d(TAG, "menu " + dialogId + " row " + which);
				// which is the tapped row's position, used to look up its action id;
				// setOnClickListener must be called before any tap.
				clickHandler.onClick(actionIds.get(which));
			}
		});
		return builder.create();
	}
}
