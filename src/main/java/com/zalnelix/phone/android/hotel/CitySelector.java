/*
 * Screen for picking a city from a list loaded through HotelDao, with a text box that filters it
 * and a floating letter tip shown while scrolling. onCreate loads the raw cities, builds the
 * display list with separators through CommonUtils, and then wires the adapter, click listener and
 * filter watcher, each of which receives this activity. Helper classes reach the private state
 * only through the static accessors at the end. Tip updates happen only between onResume and
 * onPause, and onDestroy detaches the tip and closes the loader.
 */
package com.zalnelix.phone.android.hotel;

import com.zalnelix.phone.android.huochepiao.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;

import unnamed.CityItemClickListener;
import unnamed.CityFilterWatcher;
import unnamed.InitTipTask;
import unnamed.HideTipTask;
import unnamed.CityListAdapter;
import unnamed.HotCity;
import unnamed.CommonUtils;
import unnamed.HotelDao;

public class CitySelector extends Activity implements AbsListView.OnScrollListener{
	
	private ListView listView = null;
	private WindowManager windowManager;
	private LayoutInflater inflater;
	private TextView tipView;
	/**
	 * True while the tip view is visible, so hideTipIfShowing changes visibility only when there
	 * is something to hide.
	 */
	private boolean tipShowing;
	private AutoCompleteTextView cityInput;
	/**
	 * cities holds the raw rows from the loader; filteredCities is the display list that onScroll
	 * indexes by list position and casts to HotCity.
	 */
	private ArrayList cities = new ArrayList();
	private ArrayList filteredCities = new ArrayList();
	/**
	 * Gates onScroll: set by onResume, cleared by onPause and onDestroy, and also writable through
	 * setResumed.
	 */
	private boolean resumed;
	private HideTipTask hideTipTask = new HideTipTask(this, null);
	/**
	 * Tip text from the previous onScroll call, compared with the new one before the tip is made
	 * visible.
	 */
	private String lastTip = "";
	private CommonUtils cityManager;
	private HotelDao cityLoader;
	Handler handler = new Handler();
	/**
	 * onCreate overwrites this with the intent extra, which is null when the caller passes no
	 * "city_selected".
	 */
	private String selectedCity = "北京";
	
	/**
	 * Clears the old list object and then replaces the field with the list returned by
	 * insertSeparators, so anyone still holding the old list sees it emptied.
	 */
	public void refreshFilteredCities(){
		filteredCities.clear();
		filteredCities = cityManager.insertSeparators(cities);
	}
	
	/**
	 * Must run after listView and inflater are set, since it registers the scroll listener and
	 * inflates the tip from them.
	 */
	public void initTipView() {
		windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		listView.setOnScrollListener(this);
		tipView = (TextView) inflater.inflate(R.layout.city_tip, null);
		tipView.setVisibility(View.INVISIBLE);
		// Posting defers InitTipTask until the handler's queue runs, after the current lifecycle
		// call has returned.
		handler.post(new InitTipTask(this));
	}
	
	private void hideTipIfShowing(){
		if (tipShowing){
			tipShowing = false;
			tipView.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cityLoader = new HotelDao(this);
		cityManager = CommonUtils.getInstance();
		Intent intent = getIntent();
		selectedCity = intent.getStringExtra("city_selected");
		cities = cityLoader.loadCities();
		// Has to follow loadCities, because the separator list is built from cities.
		refreshFilteredCities();
		setContentView(R.layout.city_selecter);
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		listView = (ListView)findViewById(R.id.city_selecting_listview);
		CityListAdapter cityListAdapter = new CityListAdapter(this);
		listView.setAdapter(cityListAdapter);
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new CityItemClickListener(this));
		cityInput = (AutoCompleteTextView)findViewById(R.id.city_selecting_text_input);
		cityInput.addTextChangedListener(new CityFilterWatcher(this, cityListAdapter));
		// Comes last because initTipView uses listView and inflater.
		initTipView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// windowManager is assigned only in initTipView, so this guards a destroy that happens
		// before initialization finished.
		if(windowManager!=null) {
			windowManager.removeView(tipView);
		}
		resumed = false;
		
		//强制清空list内所有内容。
		cities.clear();
		filteredCities.clear();
		cities = null; filteredCities = null;
		cityLoader.close();
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		hideTipIfShowing();
		// With resumed false, scroll callbacks no longer touch the tip while the screen is paused.
		resumed = false;
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
		MobclickAgent.onResume(this);
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With first visible item 10 and 6 visible rows this gives 10 + 3 - 1 = 12; with one
		// visible row at the top it gives the first row, 0.
		int middleItem = Math.max(0, firstVisibleItem + (visibleItemCount) / 2 - 1);
		if (resumed) {
			// The computed position is used directly as an index, so list rows and filteredCities
			// must keep the same order and size.
			HotCity city = (HotCity) filteredCities.get(middleItem);
			String tip = city.getPinyin() != null ? city.getPinyin() : city.getCityCode();
			// Rows of type 0 show the fixed hot-city label instead of their pinyin or city code.
			if (city.getType() == 0) {
				tip = "热门\n城市";
			}
			// The tip becomes visible only when it is hidden and the new text equals the previous
			// call's text, so the first scroll into a new section only records lastTip.
			if (!tipShowing && tip.equals(lastTip)) {
				tipShowing = true;
				tipView.setVisibility(View.VISIBLE);
			}
			tipView.setTextSize(40);
			tipView.setText(tip);
			// Removing the pending task before reposting means the tip hides one second after the
			// last scroll event, not after the first.
			handler.removeCallbacks(hideTipTask);
			handler.postDelayed(hideTipTask, 1000);
			lastTip = tip;
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Static accessors let the listener and task classes read and change this activity's private
	 * state.
	 */
	public static ArrayList<HotCity> getFilteredCities(CitySelector selector) {
		return selector.filteredCities;
	}

	public static ArrayList<HotCity> getCities(CitySelector selector) {
		return selector.cities;
	}

	public static LayoutInflater getInflater(CitySelector selector) {
		return selector.inflater;
	}

	public static String getSelectedCity(CitySelector selector) {
		return selector.selectedCity;
	}

	/**
	 * Each setter stores the value and returns it unchanged.
	 */
	public static String setSelectedCity(CitySelector selector, String selectedCity) {
		selector.selectedCity = selectedCity;
		return selectedCity;
	}

	public static boolean setResumed(CitySelector selector, boolean resumed) {
		selector.resumed = resumed;
		return resumed;
	}

	public static WindowManager getWindowManager(CitySelector selector) {
		return selector.windowManager;
	}

	public static TextView getTipView(CitySelector selector) {
		return selector.tipView;
	}

	public static void invokeHideTip(CitySelector selector) {
		selector.hideTipIfShowing();
	}

}
