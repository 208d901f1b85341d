package com.melverix.advance.alarm.clock.worldclock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Rows of the saved cities: name, country, local time, weekday, and a sun or a moon. A city's sun
 * or moon plays its intro animation the first time it is shown.
 */
public class MyLocationsDataAdapter extends BaseAdapter {
	/** Cities whose celestial image has played its intro, kept across adapters. */
	private static final HashSet<LocationVO> animatedObjects = new HashSet<LocationVO>();

	private Context context;
	private ArrayList<LocationVO> locations;
	private int resource;

	/**
	 * resource and rowResource are both the row layout at the one caller; rows use rowResource.
	 */
	public MyLocationsDataAdapter(Context context, int resource,
			ArrayList<LocationVO> locations, int rowResource) {
		this.context = context;
		this.locations = locations;
		this.resource = rowResource;
	}

	@Override
	public int getCount() {
		return locations.size();
	}

	@Override
	public Object getItem(int position) {
		return locations.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row's position, so it changes when an earlier city is removed.
		return position;
	}

	public void removeFromAnimatedObjects(LocationVO location) {
		// LocationVO keeps Object's equals, so this removes only the very instance passed, and
		// that city then plays its intro again when shown.
		animatedObjects.remove(location);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Only a new row inflates its layout and looks up its views; a recycled row reuses the
			// holder kept in its tag.
			convertView = LayoutInflater.from(context).inflate(resource, null);
			holder = new ViewHolder();
			holder.mCityTF = (TextView) convertView.findViewById(R.id.cityTF);
			holder.mCountryTF = (TextView) convertView.findViewById(R.id.countryTF);
			holder.mCurrentTimeTF = (TextView) convertView.findViewById(R.id.currentTimeTF);
			holder.mDayTF = (TextView) convertView.findViewById(R.id.dayTF);
			holder.mCelestial = (ImageView) convertView.findViewById(R.id.celestial);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		LocationVO location = locations.get(position);
		// Each drawing shows the time as it is now.
		location.initialize();
		holder.mCityTF.setText(location.cityName);
		holder.mCountryTF.setText(location.countryName);
		holder.mCurrentTimeTF.setText(location.currentTime);
		holder.mDayTF.setText(location.day);
		// Set on every drawing, because a recycled row may still show another city's image.
		holder.mCelestial.setImageResource(location.isDay ? R.drawable.sun : R.drawable.moon);
		// add is true only the first time, so the intro plays once per instance, not on every
		// scroll.
		if (animatedObjects.add(location)) {
			holder.mCelestial.startAnimation(AnimationUtils.loadAnimation(context,
					R.anim.celestial_intro));
		}
		return convertView;
	}

	static class ViewHolder {
		TextView mCityTF;
		TextView mCountryTF;
		TextView mCurrentTimeTF;
		TextView mDayTF;
		ImageView mCelestial;
	}
}
