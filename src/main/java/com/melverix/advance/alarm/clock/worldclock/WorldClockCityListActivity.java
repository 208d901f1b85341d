/*
 * Shows the saved world-clock cities and keeps them in shared preferences as one string of city
 * names, each followed by "|". displayCity reads that string and resolves each name through the
 * lookup service's first match. Each resolved city goes into a static list, where a city whose
 * name is already present is skipped, and the list view is rebuilt from that list. A long press
 * opens a one-item icon menu as dialog 222, and its Delete entry asks for confirmation before
 * removing the city, saving and refreshing. The add button opens the search screen, and onResume
 * redisplays, so a city added there appears on return.
 */
package com.melverix.advance.alarm.clock.worldclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melverix.advance.alarm.clock.R;
import com.melverix.advance.alarm.clock.utils.IconContextMenu;
import com.melverix.advance.alarm.clock.utils.ToastMsg;

import java.util.ArrayList;

public class WorldClockCityListActivity extends Activity implements
		AdapterView.OnItemLongClickListener, View.OnClickListener {
	private ImageButton mImgBtnAddCity;
	private ListView mLstAllCities;
	private TextView mTxtNoCity;
	private MyLocationsDataAdapter adapter;
	/**
	 * Index of the row last long-pressed; the menu listener reads this field rather than the
	 * click's argument.
	 */
	int pos;
	public static final String TAG = "WorldClock";
	public static final String PREF_LOCATION_FILE_NAME = "savedLocations";
	public static final String PREF_KEY = "locations";
	/**
	 * Static and set in displayCity, so savePreferences on any instance, including one never
	 * shown, writes through the last preferences loaded.
	 */
	private static SharedPreferences pref;
	public static final String WORLD_CLOCK = "world clock";
	
	private IconContextMenu iconContextMenu;
	private Resources res;
	// One list for every instance, as pref is, so a city added through any instance reaches the
	// list on screen.
	private static ArrayList<LocationVO> locations = new ArrayList<LocationVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.worldclock_add_city);
		init();
		mLstAllCities.setOnItemLongClickListener(this);
		mImgBtnAddCity.setOnClickListener(this);
		displayCity();
		res = this.getResources();
		registerForContextMenu(mLstAllCities);
		
	}

	private void init() {
		mImgBtnAddCity = (ImageButton) findViewById(R.id.imgAddCity);
		mLstAllCities = (ListView) findViewById(R.id.lstAddCity);
		mTxtNoCity = (TextView) findViewById(R.id.txtNoCity);
	}


	@Override
	protected Dialog onCreateDialog(int id) {
		Log.d(TAG, "Dialog");
		// 222 matches the id passed to showDialog in onItemLongClick.
		if (id == 222) {
			return iconContextMenu.createMenu("World-Clock Menu");
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onResume() {
		super.onResume();
		displayCity();
	}

	
	public void displayCity() {
		pref = getSharedPreferences(PREF_LOCATION_FILE_NAME, MODE_PRIVATE);
		String savedCities = pref.getString(PREF_KEY, "");
		// For "Paris|Tokyo|" this yields Paris and Tokyo, since String.split drops trailing empty
		// strings.
		String[] tokens = savedCities.split("\\|");
		// An empty saved string would split into one empty token, so the loop is skipped then.
		if (!"".equals(savedCities)) {
			TimeZoneLookupService tzl = TimeZoneLookupService.getInstance(this);
			for (int i = 0; i < tokens.length; i++) {
				Log.d(TAG, "city get 0 " + tokens[i]);
				// Only the first match for each saved name is used.
				LocationVO location = tzl.getTimeZoneForCity(tokens[i]).get(0);
				location.initialize();
				// Running this on every resume does not duplicate cities, because addLocation
				// skips names already in the list.
				addLocation(location);
			}

		}
		// Returns the static list itself, so the adapter shows the shared list, not a copy.
		ArrayList<LocationVO> cityLocationsArray = getMyLocations();
		if (cityLocationsArray.size()!= 0 ) {
			mTxtNoCity.setVisibility(View.GONE);
			mLstAllCities.setVisibility(View.VISIBLE);
		} else {
			mTxtNoCity.setVisibility(View.VISIBLE);
			mLstAllCities.setVisibility(View.GONE);
		}
		adapter = new MyLocationsDataAdapter(this, R.layout.world_list_item,cityLocationsArray,R.layout.world_list_item);
		mLstAllCities.setAdapter(adapter);
	}

	public ArrayList<LocationVO> getMyLocations() {
		return locations;
	}

	public String getCitiesString() {
		String c = "";
		for (int i = 0; i < locations.size(); i++) {
			c += (locations.get(i).cityName + "|");
		}

		return c;
	}

	/**
	 * Duplicates are detected by exact, case-sensitive city name, and only a new city triggers a
	 * save.
	 */
	public void addLocation(LocationVO l) {
		for (LocationVO v : locations) {
			if (v.cityName.equals(l.cityName)) {
				return;
			}
		}
		Log.d(TAG, "city Added in add location ");
		locations.add(l);
		// Each accepted add rewrites the whole saved string.
		savePreferences();
		
	}

	public void removeLocation(LocationVO loc) {
		locations.remove(loc);
		savePreferences();
	}

	
	/**
	 * Rebuilds the string from the whole list, e.g. Paris and Tokyo give "Paris|Tokyo|", and
	 * commit writes it before returning.
	 */
	public void savePreferences() {
		Log.d(TAG, "savedPref " + locations.size());
		String c = "";
		for (int i = 0; i < locations.size(); i++) {
			c += locations.get(i).cityName + "|";
			Log.d(TAG, "pref city " + locations.get(i).cityName);
			Log.d(TAG, "c value " + c);
		}
		SharedPreferences.Editor ed = pref.edit();
		ed.putString(PREF_KEY, c);
		ed.commit();

		Log.d(TAG, "prefrance " + pref.getString(PREF_KEY, ""));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Log.d(TAG, "item pos " + String.valueOf(locations.get(arg2)));
		pos = arg2;

		// A new menu with id 222 and the Delete item 3333 is built on each long press.
		iconContextMenu = new IconContextMenu(this, 222);
		iconContextMenu.addItem(res, "Delete", R.drawable.massage_delete, 3333);
		
		iconContextMenu.setOnClickListener(new IconContextMenu.IconContextMenuOnClickListener() {
			@Override
			public void onClick(int menuId) {
				switch (menuId) {
				
				case 3333:
					delDialog(pos);
					break;
				}
			}
		});
		
		showDialog(222);
		// Returning true consumes the long press.
		return true;
	}
	
	private void delDialog(final int pos){
		AlertDialog.Builder builder =new AlertDialog.Builder(this);
    	builder.setTitle("Delete Confirmation Dialog");
    	builder.setMessage("Are you sure you want to Remove this City?");
    	builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d(TAG, "OK");
				// pos is the final parameter captured when the dialog was built.
				LocationVO loc = locations.get(pos);
				removeLocation(loc);
				adapter.removeFromAnimatedObjects(loc);
				adapter.notifyDataSetChanged();
				ToastMsg.showToast(WorldClockCityListActivity.this, "City Removed");
				// Rebuilds the adapter and switches between the empty message and the list.
				displayCity();
						
			}
		});
    	builder.setNegativeButton("Cancel",null);
		builder.show();
		
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imgAddCity:
			startActivity(new Intent(this, SearchCityListActivity.class));
			break;
		}

	}

}
