/*
 * Activity that lists the cities of one province, whose name arrives in the "province" intent
 * extra and is shown in the province_name view. onCreate builds the views, wraps the cities list
 * in a SimpleAdapter, then starts CityListLoadTask to fill it. The static get methods hand private
 * state to the listener and task classes, which receive this activity. getQuery and getHelper
 * return the same TaxiQuery, getCityList and getCities return the same list, and getRootView and
 * getFooterView return the same footer.
 */
package com.zalnelix.phone.android.taxi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import java.util.ArrayList;

import unnamed.CityListItemClickListener;
import unnamed.CityListLoadTask;
import unnamed.TaxiQuery;

public class CityList extends Activity {
	public static final String TAG = "CityList";

	private ListView listView = null;

	private View footerView = null;

	private TextView provinceView = null;

	private SimpleAdapter adapter = null;

	/**
	 * keys and ids pair by index: each map in cities puts its "name" value into the R.id.city_name
	 * view of a taxi_dist_list_item row.
	 */
	private final String[] keys = new String[] { "name" };

	private final int[] ids = new int[] { R.id.city_name };

	private ArrayList cities = null;

	private TaxiQuery helper = null;

	private String province = null;

	public static String getProvince(CityList ous) {
		return ous.province;
	}

	public static View getFooterView(CityList ous) {
		return ous.footerView;
	}

	public static ArrayList getCities(CityList ous) {
		return ous.cities;
	}

	public static SimpleAdapter getAdapter(CityList ous) {
		return ous.adapter;
	}

	public static TaxiQuery getHelper(CityList ous) {
		return ous.helper;
	}

	public static TaxiQuery getQuery(CityList ous) {
		return ous.helper;
	}

	public static ArrayList getCityList(CityList ous) {
		return ous.cities;
	}

	public static View getRootView(CityList ous) {
		return ous.footerView;
	}

	/**
	 * Runs after initData, because the adapter is built on the cities list object and reads its
	 * rows from it.
	 */
	private void initListView() {
		adapter = new SimpleAdapter(this, cities, R.layout.taxi_dist_list_item, keys,
				ids);

		listView = (ListView) findViewById(R.id.listview);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);

		// The footer goes in before setAdapter, which older Android versions require for
		// addFooterView.
		listView.addFooterView(footerView);

		footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);

		// A transparent cache hint keeps rows from turning black while scrolling.
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CityListItemClickListener(this));
	}

	private void initData() {
		provinceView = (TextView) findViewById(R.id.province_name);
		cities = new ArrayList();
		province = getIntent().getStringExtra("province");

		provinceView.setText(province);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.taxi_city_list);

		initData();
		initListView();

		helper = TaxiQuery.getInstance(this);

		// cities was just created empty by initData, so on this path the load task always starts.
		if (cities.isEmpty()) {
			new CityListLoadTask(this).execute(new String[0]);
		}
	}

	@Override
	protected void onDestroy() {
		Log.i("CityList", "onDestroy()");

		super.onDestroy();
	}

	@Override
	public void onPause() {
		Log.i("CityList", "onPause()");

		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i("CityList", "onResume()");

		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		Log.i("CityList", "onStart()");

		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i("CityList", "onStop()");

		super.onStop();
	}
}
