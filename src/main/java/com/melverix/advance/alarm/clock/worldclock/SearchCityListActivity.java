/*
 * Screen where the user searches for a city and adds it to the world clock list. Every text edit
 * asks TimeZoneLookupService for cities matching the whole current text. The matches are written
 * into searchResults, the same list the adapter displays. Tapping a match that has a time zone
 * initializes it, adds it to the world clock list through worldClockInstance, and closes this
 * screen.
 */
package com.melverix.advance.alarm.clock.worldclock;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.melverix.advance.alarm.clock.R;
import com.melverix.advance.alarm.clock.utils.ToastMsg;

import java.util.ArrayList;
import java.util.TimeZone;

public class SearchCityListActivity extends Activity implements
		AdapterView.OnItemClickListener, TextWatcher {

	private AutoCompleteTextView mEdtSearchCity;
	private ImageButton mImgSearchCity;
	private ListView mLstSearchCity;
	private CitySearchAdapter adapter;
	private TimeZoneLookupService lookup;
	private WorldClockCityListActivity worldClockInstance;
	public static final String TAG = "WorldClock";
	private ArrayList<LocationVO> searchResults = new ArrayList<LocationVO>();
	private ArrayAdapter<LocationVO> arrayCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worldclock_search_city);
		init();
		mLstSearchCity.setOnItemClickListener(this);
		mEdtSearchCity.addTextChangedListener(this);
		lookup = TimeZoneLookupService.getInstance(this);
		// A plain new object, but it shares the list screen's static list, so addLocation on it adds
		// the city to that list and saves the whole list.
		worldClockInstance = new WorldClockCityListActivity();
		mEdtSearchCity.requestFocus(View.FOCUS_BACKWARD);
		adapter = new CitySearchAdapter(this, searchResults);
		mLstSearchCity.setAdapter(adapter);
	}

	/**
	 * Ignores locationName; it only closes the screen.
	 */
	private void addTimeZone(String locationName) {
		finish();
		return;
	}

	private void lookupTimeZone(final String cityName) {

		Log.d(TAG, "cityname " + cityName);
		// Each call replaces the shown results rather than appending to them.
		ArrayList<LocationVO> locationLookup = lookup.getTimeZoneForCity(cityName);
		Log.d(TAG, "lookup list " + locationLookup.size());
		if (locationLookup.size() != 0) {
			// Clearing first empties searchResults, because it is the adapter's list, before the
			// new matches are copied in.
			adapter.clear();
			for (int i = 0; i < locationLookup.size(); i++) {
				LocationVO lo = locationLookup.get(i);
				searchResults.add(lo); 
			}
			adapter.notifyDataSetChanged();
		} else {
			Log.d(TAG, "No data");
			// No matches leaves an empty list; clear already notifies the list view.
			adapter.clear();
		}

	}

	private void init() {
		mEdtSearchCity = (AutoCompleteTextView) findViewById(R.id.edtSearchCity);
		mImgSearchCity = (ImageButton) findViewById(R.id.imgSearchCity);
		mLstSearchCity = (ListView) findViewById(R.id.lstSearchCity);

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

		// arg2 indexes searchResults directly, which is valid because the adapter shows that same
		// list.
		LocationVO selected = searchResults.get(arg2);
		Log.d(TAG, "search-result " + searchResults.size() + " position "
				+ arg2 + "city " + selected.cityName);

		TimeZone timeZone = selected.getTimeZone();
		Log.d(TAG, "time-zone " + timeZone);
		if (timeZone == null) {

			Toast.makeText(arg1.getContext(), "Timezone not found",
					Toast.LENGTH_SHORT).show();
		} else {
			// A city is initialized only once its time zone is known.
			selected.initialize();
			Log.d(TAG, "Added from Serch adapter");
			worldClockInstance.addLocation(selected);
			// finish does not end this method, so the toast below is still shown.
			addTimeZone(selected.toString());
			ToastMsg.showToast(this, "City Added!");
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String locationName = mEdtSearchCity.getText().toString();
		Log.d(TAG, "text changed " + locationName);
		// Empty text clears the results instead of running a lookup.
		if (!locationName.equals("")) {
			lookupTimeZone(locationName);
			

		} else {
			adapter.clear();
			adapter.notifyDataSetChanged();
		}

	}

}
