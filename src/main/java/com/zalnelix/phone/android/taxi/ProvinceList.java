/*
 * Activity that lists provinces and offers a search box, laid out from taxi_province_list.
 * onCreate turns on feedback reply alerts, creates the empty provinces list, wires the search
 * button and the list, gets the shared TaxiQuery and starts ProvinceListLoadTask to fill the list.
 * Helper classes reach the private fields through static accessors. The province field is read and
 * written under both the province and the keyword names, so a search keyword and a chosen province
 * share one slot.
 */
package com.zalnelix.phone.android.taxi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import java.util.ArrayList;

import unnamed.ProvinceListItemClickListener;
import unnamed.ProvinceListSearchListener;
import unnamed.ProvinceListLoadTask;
import unnamed.TaxiQuery;

public class ProvinceList extends Activity {
	public static final String TAG = "ProvinceList";

	private ListView listView = null;

	private View footerView = null;

	private Button searchButton = null;

	private SimpleAdapter adapter = null;

	/**
	 * keys and ids pair by index: the "name" value of each map in provinces fills R.id.city_name
	 * in the row layout.
	 */
	private final String[] keys = new String[] { "name" };

	private final int[] ids = new int[] { R.id.city_name };

	private AutoCompleteTextView searchInput = null;

	private ArrayList provinces = null;

	private TaxiQuery helper = null;

	private String province = null;

	public static String getProvince(ProvinceList ous) {
		return ous.province;
	}

	/**
	 * Stores param and returns the stored value, so the call can be used as an expression.
	 */
	public static String setProvince(ProvinceList ous, String param) {
		ous.province = param;
		return ous.province;
	}

	public static View getFooterView(ProvinceList ous) {
		return ous.footerView;
	}

	public static AutoCompleteTextView getSearchInput(ProvinceList ous) {
		return ous.searchInput;
	}

	public static ArrayList getProvinces(ProvinceList ous) {
		return ous.provinces;
	}

	public static SimpleAdapter getAdapter(ProvinceList ous) {
		return ous.adapter;
	}

	public static TaxiQuery getHelper(ProvinceList ous) {
		return ous.helper;
	}

	public static TaxiQuery getQuery(ProvinceList ous) {
		return ous.helper;
	}

	public static ArrayList getProvinceList(ProvinceList ous) {
		return ous.provinces;
	}

	public static View getRootView(ProvinceList ous) {
		return ous.footerView;
	}

	public static AutoCompleteTextView getSearchEdit(ProvinceList ous) {
		return ous.searchInput;
	}

	/**
	 * Delegates to setProvince, so setting a keyword replaces the province value; getKeyword then
	 * returns it.
	 */
	public static String setKeyword(ProvinceList ous, String param) {
		return setProvince(ous, param);
	}

	public static String getKeyword(ProvinceList ous) {
		return ous.province;
	}

	private void initListView() {
		// The adapter is bound to the provinces list, so initData must have created it first.
		adapter = new SimpleAdapter(this, provinces, R.layout.taxi_dist_list_item, keys,
				ids);

		listView = (ListView) findViewById(R.id.province_listview);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);

		// Added before setAdapter, which older Android versions require for a footer.
		listView.addFooterView(footerView);

		// The footer's loading row starts hidden.
		footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);

		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ProvinceListItemClickListener(this));
	}

	private void initSearchViews() {
		searchInput = (AutoCompleteTextView) findViewById(R.id.province_search_input);
		searchButton = (Button) findViewById(R.id.province_search_button);

		searchButton.setOnClickListener(new ProvinceListSearchListener(this));
	}

	private void initData() {
		provinces = new ArrayList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.taxi_province_list);
		// New replies from the feedback service are shown as an alert dialog on this screen.
		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.AlertDialog);

		initData();
		initSearchViews();
		// initListView runs after initData so the adapter wraps the created provinces list rather
		// than null.
		initListView();

		helper = TaxiQuery.getInstance(this);
		// provinces is always empty right after initData, so the load task starts on every create.
		if (provinces.isEmpty()) {
			new ProvinceListLoadTask(this).execute(new String[0]);
		}
	}

	@Override
	protected void onDestroy() {
		Log.i("ProvinceList", "onDestroy()");

		super.onDestroy();
	}

	@Override
	public void onPause() {
		Log.i("ProvinceList", "onPause()");

		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i("ProvinceList", "onResume()");

		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		Log.i("ProvinceList", "onStart()");

		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i("ProvinceList", "onStop()");

		super.onStop();
	}
}
