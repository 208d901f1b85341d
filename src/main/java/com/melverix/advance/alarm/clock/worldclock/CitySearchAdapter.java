/*
 * Backs the search list with a list of LocationVO that the caller hands in and keeps. Each row
 * shows a city name and a country name. Row views are recycled, and the lookups for each row's
 * text views are cached in a ViewHolder.
 */
package com.melverix.advance.alarm.clock.worldclock;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;

import java.util.ArrayList;

public class CitySearchAdapter extends BaseAdapter {
	private Context context;
	private static final String TAG = "WorldClock";
	private ArrayList<LocationVO> searchResult;

	/**
	 * The list is stored by reference, so the owner and this adapter see the same contents.
	 */
	public CitySearchAdapter(Context context, ArrayList<LocationVO> searchResult) {
		this.context = context;
		this.searchResult = searchResult;
		// Calls size() on searchResult, so the list passed here must not be null, although
		// getCount accepts null.
		Log.d(TAG, "list inside  " + searchResult.size());

	}

	@Override
	public int getCount() {

		return (searchResult != null ? searchResult.size() : 0);

	}

	@Override
	public Object getItem(int position) {
		return searchResult.get(position);

	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so an id changes when the list is refilled.
		return position;

	}

	public void clear() {
		// This empties the caller's own list too, since it is the same object.
		searchResult.clear();
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Only a fresh row is inflated and given a holder; a recycled row already carries its
		// holder as its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.world_clock_single_item,
					null);
			holder = new ViewHolder();
			holder.mTxtCityName = (TextView) convertView
					.findViewById(R.id.txtCityName);
			holder.mTxtCountryName = (TextView) convertView
					.findViewById(R.id.txtCountryName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.mTxtCityName.setText(searchResult.get(position).cityName);
		holder.mTxtCountryName.setText(searchResult.get(position).countryName);

		return convertView;
	}

	static class ViewHolder {
		TextView mTxtCityName;
		TextView mTxtCountryName;
	}

}
