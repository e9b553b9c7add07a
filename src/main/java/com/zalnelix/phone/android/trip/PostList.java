/*
 * Shows a paged list of entries for the filter that the starting Intent carries in its string
 * extras (type, province, city, search type, keyword, title). onCreate reads those extras, sets
 * the title, binds a ListView to dataList through a SimpleAdapter with a loader footer, and then
 * starts PostListLoadTask. The private state is reached from outside only through the static
 * accessors, which take the activity as an argument. These accessors are how the item, scroll and
 * load helpers built with this activity read the filter, advance the page cursor, append rows,
 * toggle the loading flag and reach the footer and query manager.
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

import unnamed.PostListItemClickListener;
import unnamed.PostListScrollListener;
import unnamed.PostListLoadTask;
import unnamed.TripQueryUtil;

public class PostList extends Activity {

	private String type;
	private String province;
	private String city;
	private String searchType;
	private String keyword;
	private String atype;
	private String title;
	private TextView titleView = null;
	/**
	 * Created in onCreate only after the list view is set up, and reachable elsewhere only through
	 * getPosts.
	 */
	private ArrayList posts;
	/**
	 * This is the same list object the adapter renders. Each element has to be a Map keyed by
	 * fromKeys, and rows appended here only show once the adapter is notified of the change.
	 */
	private ArrayList dataList;
	private ListView listView = null;
	private View footerView = null;
	private SimpleAdapter adapter;
	/**
	 * Page cursor that starts at 0 and only moves forward through incrementStart.
	 */
	private int start = 0;
	private int pageSize = 10;
	/**
	 * Paired with viewIds by index, so "title" fills post_list_item_title and "type" fills
	 * post_list_item_type. The two arrays must keep the same length and order.
	 */
	private final String[] fromKeys = new String[] { "title", "province",
			"city", "type" };
	private final int[] viewIds = new int[] { R.id.post_list_item_title,
			R.id.post_list_item_province, R.id.post_list_item_city,
			R.id.post_list_item_type };

	private TripQueryUtil manager = null;
	/**
	 * Starts true, before any load has finished, and changes only through setLoading.
	 */
	private boolean loading = true;
	public static final String TAG = "PostList";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trip_post_list);
		// The extras must be read before setupTitle, because that method shows the title field.
		readIntentExtras();// 读取上个活动传递的数据
		setupTitle();
		setupListView();
		posts = new ArrayList();
		// Both posts and manager are assigned before the load task starts, so the task finds them
		// already set when it reads them through the accessors.
		manager = TripQueryUtil.getInstance(this);
		new PostListLoadTask(this).execute(new String[0]);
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

	/**
	 * getStringExtra yields null for any extra that is absent. If an exception is thrown, it is
	 * logged, and the fields after the failing read keep their earlier values.
	 */
	private void readIntentExtras() {
		try {
			Intent intent = this.getIntent();
			type = intent.getStringExtra("type");
			province = intent.getStringExtra("province");
			city = intent.getStringExtra("city");
			searchType = intent.getStringExtra("searchtype");
			keyword = intent.getStringExtra("keyword");
			atype = intent.getStringExtra("atype");
			title = intent.getStringExtra("title");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}

	private void setupListView() {
		dataList = new ArrayList();
		adapter = new SimpleAdapter(this, dataList, R.layout.trip_post_list_item,
				fromKeys, viewIds);
		listView = (ListView) findViewById(R.id.post_list_listview);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.common_list_loader, null);
		// The footer is added before setAdapter, which older ListView versions require for a
		// footer to be shown.
		listView.addFooterView(footerView);
		// A cache colour hint of 0 is fully transparent, so the list draws over its own background
		// while scrolling.
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PostListItemClickListener(this));
		listView.setOnScrollListener(new PostListScrollListener(this));
	}

	private void setupTitle() {
		titleView = (TextView) findViewById(R.id.post_list_title);
		titleView.setText(title);
	}

	public static String getType(PostList activity) {
		return activity.type;
	}

	public static String getKeyword(PostList activity) {
		return activity.keyword;
	}

	public static String getSearchType(PostList activity) {
		return activity.searchType;
	}

	public static String getProvince(PostList activity) {
		return activity.province;
	}

	public static String getCity(PostList activity) {
		return activity.city;
	}

	// 返回当前页码后再加一
	public static int incrementStart(PostList activity) {
		// Post-increment: with start 0 this returns 0 and leaves start at 1.
		return activity.start++;
	}

	public static int getStart(PostList activity) {
		return activity.start;
	}

	public static int getPageSize(PostList activity) {
		return activity.pageSize;
	}

	public static ArrayList getDataList(PostList activity) {
		return activity.dataList;
	}

	public static View getFooterView(PostList activity) {
		return activity.footerView;
	}

	public static SimpleAdapter getAdapter(PostList activity) {
		return activity.adapter;
	}

	public static ArrayList getPosts(PostList activity) {
		return activity.posts;
	}

	public static TripQueryUtil getManager(PostList activity) {
		return activity.manager;
	}

	public static boolean isLoading(PostList activity) {
		return activity.loading;
	}

	/**
	 * Returns the value it was given, not the previous one.
	 */
	public static boolean setLoading(PostList activity, boolean loading) {
		activity.loading=loading;
		return loading;
	}

}
