/*
 * Activity that shows favorites from a FavoriteDao in a paged list. onCreate creates the favorites
 * list and the DAO, wires the reload and clear buttons and the list's click and scroll listeners,
 * then starts TripFavoriteLoadTask. The listener and task classes share the paging state through
 * static accessors. That state is start, pageSize and the loading flag, alongside the items list
 * the adapter shows.
 */
package com.zalnelix.phone.android.trip;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.bean.PostInfo;
import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;

import unnamed.TripFavoriteReloadClickListener;
import unnamed.FavoriteClearConfirmListener;
import unnamed.TripFavoriteItemClickListener;
import unnamed.TripFavoriteScrollListener;
import unnamed.TripFavoriteLoadTask;
import unnamed.FavoriteDao;

/**
 * Pages through stored favorites, 10 per page, and offers a reload and a clear-all button.
 */
public class Favorite extends Activity {
	public static final String TAG = "Favorite";

	private Button reloadButton = null;

	private Button clearButton = null;

	private View footerView = null;

	/**
	 * Fixed at 10 in the shown code; with start stepping by it, pages begin at rows 0, 10, 20 and
	 * so on.
	 */
	private int pageSize = 10;

	private ListView listView = null;

	private SimpleAdapter adapter = null;

	private FavoriteDao helper = null;

	/**
	 * keys and ids pair by index: title, province, city and type from each items map fill the
	 * matching views of a favorite_item row.
	 */
	private final String[] keys = new String[] { "title", "province", "city",
			"type" };

	/**
	 * start, the row the next page begins at, is 0 at first; increaseStart moves it forward and
	 * setStart resets it.
	 */
	private int start = 0;

	private ArrayList items = null;

	/**
	 * This starts true; other classes change it through setLoading.
	 */
	private boolean loading = true;

	private final int[] ids = new int[] { R.id.title, R.id.province, R.id.city,
			R.id.type };

	/**
	 * Typed PostInfo list kept apart from items, which holds the maps the adapter renders.
	 */
	private ArrayList<PostInfo> favorites = null;

	/**
	 * Stores start and returns the stored value, for example 0 to begin again at the first row.
	 */
	public static int setStart(Favorite favorite, int start) {
		favorite.start = start;
		return favorite.start;
	}

	private void initButtons() {
		reloadButton = (Button) findViewById(R.id.first_button);
		reloadButton.setOnClickListener(new TripFavoriteReloadClickListener(this));

		clearButton = (Button) findViewById(R.id.second_button);
		clearButton.setOnClickListener(new FavoriteClearConfirmListener(this));
	}

	private void initListView() {
		items = new ArrayList();
		// The adapter is built on items itself, so its rows come from the maps placed in that same
		// list.
		adapter = new SimpleAdapter(this, items, R.layout.favorite_item, keys,
				ids);

		listView = (ListView) findViewById(R.id.favorite_listview);
		footerView = LayoutInflater.from(this).inflate(
				R.layout.listview_footer, null);

		// The footer is added before setAdapter, as older Android versions require; unlike the
		// other lists, its loading row is not hidden here.
		listView.addFooterView(footerView);
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new TripFavoriteItemClickListener(this));
		listView.setOnScrollListener(new TripFavoriteScrollListener(this));
	}

	public static boolean isLoading(Favorite favorite) {
		return favorite.loading;
	}

	/**
	 * Stores the flag and returns it, letting callers mark a page load as running or finished.
	 */
	public static boolean setLoading(Favorite favorite, boolean loading) {
		favorite.loading = loading;
		return favorite.loading;
	}

	/**
	 * Returns the updated value, for example start 20 plus 10 returns 30.
	 */
	public static int increaseStart(Favorite favorite, int i) {
		return favorite.start += i;
	}

	public static ArrayList getItems(Favorite favorite) {
		return favorite.items;
	}

	public static int getPageSize(Favorite favorite) {
		return favorite.pageSize;
	}

	public static int getStart(Favorite favorite) {
		return favorite.start;
	}

	public static FavoriteDao getHelper(Favorite favorite) {
		return favorite.helper;
	}

	public static View getFooterView(Favorite favorite) {
		return favorite.footerView;
	}

	public static SimpleAdapter getAdapter(Favorite favorite) {
		return favorite.adapter;
	}

	public static ArrayList<PostInfo> getFavorites(Favorite favorite) {
		return favorite.favorites;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.trip_favorite);
		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.AlertDialog);
		
		favorites = new ArrayList();

		// The DAO exists before the load task starts, since the task can reach it through
		// getHelper.
		helper = new FavoriteDao(this);

		initButtons();
		initListView();

		new TripFavoriteLoadTask(this).execute(new String[0]);
	}

	@Override
	protected void onDestroy() {
		Log.i("Favorite", "onDestroy()");

		super.onDestroy();

		// The DAO is closed after super.onDestroy, once this activity is finishing.
		helper.close();
	}

	// The back key is passed on to the parent activity
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK ? this.getParent().onKeyDown(keyCode, event) : super
				.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		Log.i("Favorite", "onPause()");

		super.onPause();

		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i("Favorite", "onResume()");

		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	public void onStart() {
		Log.i("Favorite", "onStart()");

		super.onStart();
	}

	@Override
	public void onStop() {
		Log.i("Favorite", "onStop()");

		super.onStop();
	}
}
