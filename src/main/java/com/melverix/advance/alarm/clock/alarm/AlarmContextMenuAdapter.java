package com.melverix.advance.alarm.clock.alarm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * List adapter for context-menu entries, keyed by label, with the icon as the value. Rows follow
 * the map's iteration order, so an insertion-ordered map keeps them in the order they were added.
 */
public class AlarmContextMenuAdapter extends BaseAdapter {
	private HashMap<String, Drawable> menuItems = new HashMap<String, Drawable>();
	private Context context;

	public AlarmContextMenuAdapter(Context context,
			HashMap<String, Drawable> menuItems) {
		this.context = context;
		this.menuItems = menuItems;
	}

	@Override
	public int getCount() {
		// A null map counts as an empty menu.
		return menuItems != null ? menuItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// The icon of the row at this position, rows following the map's order as in getView.
		return menuItems.get(new ArrayList<String>(menuItems.keySet()).get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflates a row only when there is no view to recycle; recycled rows get their holder
		// back from the tag.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.alarm_contextmenu_single,
					null);
			holder = new ViewHolder();
			holder.mTxtContextMenu = (TextView) convertView
					.findViewById(R.id.txtContextMenu);
			holder.im = (ImageView) convertView
					.findViewById(R.id.imgContextMenuItem);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String label = new ArrayList<String>(menuItems.keySet()).get(position);
		holder.mTxtContextMenu.setText(label);
		holder.im.setImageDrawable(menuItems.get(label));
		return convertView;
	}

	static class ViewHolder {
		ImageView im;
		TextView mTxtContextMenu;
	}
}
