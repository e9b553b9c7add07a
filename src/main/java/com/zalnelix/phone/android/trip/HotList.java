/*
 * Activity listing words from hotItems, each row showing a title and a num value, with a search
 * box above. onCreate turns on feedback reply alerts, creates the empty hotItems list, wires the
 * search button and the list, gets the shared TripQueryUtil and starts HotListLoadTask. Helper
 * classes read and write the private state, including the keyword, through static accessors. TAG
 * and the log lines use "SearchList" as the tag.
 */
package com.zalnelix.phone.android.trip;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.huochepiao.R;
import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

import unnamed.HotListSearchClickListener;
import unnamed.HotListItemClickListener;
import unnamed.HotListLoadTask;
import unnamed.TripQueryUtil;

public class HotList extends Activity {
	public static final String TAG = "SearchList";

	private ListView listView = null;

	private View footerView = null;

	private Button searchButton = null;

	private SimpleAdapter adapter = null;

	/**
	 * keys and ids pair by index: "title" fills R.id.word_title and "num" fills R.id.num in each
	 * word_item row.
	 */
	private final String[] keys = new String[] { "title", "num" };

	private final int[] ids = new int[] { R.id.word_title, R.id.num };

	private AutoCompleteTextView searchInput = null;

	/**
	 * Each row is a map from those keys to strings; the adapter reads this same list.
	 */
	private ArrayList<Map<String, String>> hotItems = null;

	private TripQueryUtil helper = null;

	private String keyword = null;

	public static String getKeyword(HotList list) {
		return list.keyword;
	}

	public static String setKeyword(HotList list, String keyword) {
		list.keyword = keyword;
		return list.keyword;
	}

	public static View getFooterView(HotList list) {
		return list.footerView;
	}

	public static AutoCompleteTextView getSearchInput(HotList list) {
		return list.searchInput;
	}

	public static ArrayList<Map<String, String>> getHotItems(HotList list) {
		return list.hotItems;
	}

	public static SimpleAdapter getAdapter(HotList list) {
		return list.adapter;
	}

	public static TripQueryUtil getHelper(HotList list) {
		return list.helper;
	}

	private void initListView() {
		adapter = new SimpleAdapter(this, hotItems, R.layout.word_item, keys,
				ids);

		listView = (ListView) findViewById(R.id.hot_listview);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);

		// Added before setAdapter, as older Android versions require; the footer's loading row
		// then starts hidden.
		listView.addFooterView(footerView);

		footerView.findViewById(R.id.loading_layout).setVisibility(View.GONE);

		// Cache hint 0 is transparent, so rows don't flash a dark background while scrolling.
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new HotListItemClickListener(this));
	}

	private void initSearchViews() {
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
		searchButton = (Button) findViewById(R.id.search_button);

		searchButton.setOnClickListener(new HotListSearchClickListener(this));
	}

	private void initData() {
		hotItems = new ArrayList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trip_hot_list);

		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.AlertDialog);

		initData();
		initSearchViews();
		// initListView follows initData so the adapter wraps the created list, not null.
		initListView();

		helper = TripQueryUtil.getInstance(this);
		// hotItems is always empty right after initData, so the load task starts on every create.
		if (hotItems.isEmpty()) {
			new HotListLoadTask(this).execute(new String[0]);
		}
	}

	@Override
	protected void onDestroy() {
		Log.i("SearchList", "onDestroy()");

		super.onDestroy();
	}

	// The back key is passed on to the parent activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// getParent() is the activity hosting this one; any other key goes to the default
		// handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? this.getParent().onKeyDown(keyCode, event) : super
				.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		Log.i("SearchList", "onPause()");

		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i("SearchList", "onResume()");

		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		Log.i("SearchList", "onStart()");

		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i("SearchList", "onStop()");

		super.onStop();
	}
}
