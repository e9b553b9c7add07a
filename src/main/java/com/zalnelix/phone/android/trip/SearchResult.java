/*
 * Lists title/num rows for the type, province and city passed in as Intent extras, under a title
 * that also comes from the extras. onCreate reads the extras, sets the title and binds the list to
 * results with a loader footer. It then gets the query manager and starts SearchResultLoadTask.
 * The task and the item click listener reach the filter, results, adapter, footer and manager only
 * through the static accessors. Rows use the same item layout and key mapping as SearchList.
 */
package com.zalnelix.phone.android.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;

import unnamed.SearchResultItemClickListener;
import unnamed.SearchResultLoadTask;
import unnamed.TripQueryUtil;

public class SearchResult extends Activity {

	private ListView listView = null;
	private View footerView = null;
	private ArrayList results;
	private String type;
	/**
	 * Stays null when the starting Intent lacks the extra, because getStringExtra returns null for
	 * an absent key.
	 */
	private String province=null;
	private String city=null;
	private String atype;
	private String title;
	private TextView titleView = null;
	private SimpleAdapter adapter;
	private final String[] fromKeys = new String[] { "title", "num" };
	private final int[] viewIds = new int[] { R.id.search_list_item_title,
			R.id.search_list_item_num };
	
	private TripQueryUtil manager=null;
	
	/**
	 * This tag equals SearchList's, so log lines from both screens appear under one tag.
	 */
	public static final String TAG = "SearchList";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trip_search_result);
		
		// Extras must be read before setupTitle, which displays the title field.
		readIntentExtras();//读取上个活动传递的数据
		setupTitle();
		setupListView();
		
		// The manager is set before the task starts, so getManager is not null when the task reads
		// it.
		manager=TripQueryUtil.getInstance(this);
		
		new SearchResultLoadTask(this).execute(new String[0]);
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		super.onDestroy();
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
	
	private void readIntentExtras(){
		try {
			Intent intent=this.getIntent();
			type=intent.getStringExtra("type");
			province=intent.getStringExtra("province");
			city=intent.getStringExtra("city");
			atype=intent.getStringExtra("atype");
			title=intent.getStringExtra("title");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	private void setupTitle(){
		titleView = (TextView) findViewById(R.id.search_result_title);
		titleView.setText(title);
	}
	
	private void setupListView(){
		// The backing list is created here so the adapter is bound to this exact object, which the
		// task later fills through getResults.
		results = new ArrayList();
		adapter = new SimpleAdapter(this, results,
				R.layout.trip_search_list_item, fromKeys, viewIds);
		listView = (ListView) findViewById(R.id.search_result_listview);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.common_list_loader, null);
		// The loader footer stays visible until other code hides or removes it.
		listView.addFooterView(footerView);
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView
				.setOnItemClickListener(new SearchResultItemClickListener(this));
	}
	
	public static SimpleAdapter getAdapter(SearchResult activity) {
		return activity.adapter;
	}
	
	public static ArrayList getResults(SearchResult activity) {
		return activity.results;
	}
	
	public static String getType(SearchResult activity) {
		return activity.type;
	}
	
	public static String getProvince(SearchResult activity) {
		return activity.province;
	}
	
	public static String getCity(SearchResult activity) {
		return activity.city;
	}
	
	public static View getFooterView(SearchResult activity) {
		return activity.footerView;
	}

	public static TripQueryUtil getManager(SearchResult activity) {
		return activity.manager;
	}
}
