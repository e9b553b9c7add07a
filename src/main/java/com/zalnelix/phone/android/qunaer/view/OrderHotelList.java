/*
 * Shows the hotel orders of the current user in a list. onCreate first builds a spinner dialog
 * that cannot be cancelled. It then creates an empty order list, a HotelDao and the user id read
 * from default preferences, and binds the list to a ListView through an AsyncImageAdapter with an
 * item click listener. Only after that does it start OrderListTask with this activity. The task
 * and the listener can reach the dialog, loader, list, user id and adapter only through the static
 * getters at the end, and the HotelDao is closed in onDestroy.
 */
package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import java.util.ArrayList;

import unnamed.AsyncImageAdapter;
import unnamed.HotelDao;
import unnamed.OrderItemClickListener;
import unnamed.OrderListTask;

public class OrderHotelList extends Activity {
	public static final String TAG = "OrderHotelList";

	private ProgressDialog progressDialog;
	private HotelDao orderLoader;
	private SharedPreferences preferences;

	private ArrayList orderList;
	private String userId;
	private SimpleAdapter adapter;
	private ListView listView;

	/**
	 * fromKeys and toViewIds are parallel arrays: the key at index i fills the view at index i, so
	 * "order_date" goes to R.id.order_date and "hotel_name" to R.id.market_route. Both arrays must
	 * keep the same length and order.
	 */
	private final String[] fromKeys = { "order_date", "hotel_name", "hotel_mark", "hotel_order_price", "hotel_order_status" };
	private final int[] toViewIds = { R.id.order_date, R.id.market_route, R.id.hotel_mark, R.id.order_price, R.id.order_status };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate()");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.hotel_order_list_layout);

		// Order matters: initListView builds the adapter over orderList, which initData creates,
		// and the task starts last so every field it can read through the getters is already set.
		initProgressDialog();
		initData();
		initListView();

		new OrderListTask(this).execute(new String[0]);
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");

		super.onDestroy();

		// Releases the HotelDao that initData creates in onCreate.
		orderLoader.close();
	}

	@Override
	public void onPause() {
		Log.i(TAG, "onPause()");

		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i(TAG, "onResume()");

		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		Log.i(TAG, "onStart()");

		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i(TAG, "onStop()");

		super.onStop();
	}

	private void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("提示");
		progressDialog.setMessage("载入中，请稍候...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(false);
		// The back key cannot dismiss this dialog, so whatever shows it must also dismiss it in
		// code.
		progressDialog.setCancelable(false);
	}

	private void initData() {
		orderList = new ArrayList();
		orderLoader = new HotelDao(this);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// Both "not logged in" and "logged in with no stored userId" yield "0".
		if (preferences.getBoolean(getString(R.string.is_logined), false)) {
			userId = preferences.getString(getString(R.string.userId), "0");
		} else {
			userId = "0";
		}
	}

	private void initListView() {
		adapter = new AsyncImageAdapter(this, orderList, R.layout.hotel_order_item, fromKeys, toViewIds);
		listView = (ListView) findViewById(R.id.listview);

		// A transparent cache color hint keeps the list background visible while scrolling.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OrderItemClickListener(this));
	}

	/**
	 * The getters are static, take the activity as an argument and return the field itself, not a
	 * copy, so callers that change the list or adapter change the ones the ListView shows.
	 */
	public static ProgressDialog getProgressDialog(OrderHotelList activity) {
		return activity.progressDialog;
	}

	public static HotelDao getOrderLoader(OrderHotelList activity) {
		return activity.orderLoader;
	}

	public static ArrayList getOrderList(OrderHotelList activity) {
		return activity.orderList;
	}

	public static String getUserId(OrderHotelList activity) {
		return activity.userId;
	}

	public static SimpleAdapter getAdapter(OrderHotelList activity) {
		return activity.adapter;
	}
}
