/*
 * Runs a two-tab screen as an ActivityGroup. Child activities are started through the local
 * activity manager, and their window views are placed in one shared container. onCreate highlights
 * the map tab and loads MapView into the container. Tab switching is left to two listener objects,
 * which reach the container, the tabs and the current tab number through the static accessors.
 */
package com.zalnelix.phone.android.subway;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;

import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import unnamed.StationListTabListener;
import unnamed.MapTabListener;

/**
 * this Activity implements the main tab
 */
public class TabMain extends ActivityGroup {
	public static final String TAG = "TabMain";

	private LinearLayout listTab;
	private LinearLayout mapTab;
	private LinearLayout extraTab;

	private LinearLayout contentContainer = null;

	/**
	 * 2 is the value paired with the map tab, which is the tab shown at start.
	 */
	private int currentTab = 2;

	
	public static int getCurrentTab(TabMain context) {
		return context.currentTab;
	}
	
	public static int setCurrentTab(TabMain context,int newTab) {
		context.currentTab = newTab;
		return context.currentTab;
	}

	public static LinearLayout getContentContainer(TabMain context) {
		return context.contentContainer;
	}

	private void initContainer() {
		contentContainer = (LinearLayout) findViewById(R.id.TabMainContainer);
	}

	public static LinearLayout getListTab(TabMain context) {
		return context.listTab;
	}

	public static LinearLayout getMapTab(TabMain context) {
		return context.mapTab;
	}

	/**
	 * Resets both tabs to the same background; callers then give the selected tab its own
	 * background, as onCreate does.
	 */
	private void setTabBackground(int bgId) {
		listTab.setBackgroundResource(bgId);
		mapTab.setBackgroundResource(bgId);
	}

	public static void applyTabBackground(TabMain context, int bgId) {
		context.setTabBackground(bgId);
	}

	private void initTabs() {
		listTab = (LinearLayout) findViewById(R.id.MapTab);
		// The view ids are swapped: MapTab is the nearby-list tab, StationListTab the map tab.
		listTab.setOnClickListener(new StationListTabListener(this));

		mapTab = (LinearLayout) findViewById(R.id.StationListTab);
		mapTab.setOnClickListener(new MapTabListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.subway_tab_main);

		initContainer();
		initTabs();

		// Set again so the number matches the map tab highlighted below.
		currentTab = 2;
		try {
			setTabBackground(R.color.tabcolor);
			mapTab.setBackgroundResource(R.drawable.tab_indicator_bg);

			// 首先显示地图页面
			contentContainer.removeAllViews();
			// The child is kept under the key "MapView", and its decor view becomes the
			// container's content. The container is emptied just before, so only one child window
			// shows.
			Window window = getLocalActivityManager().startActivity(
					"MapView", new Intent(this, MapView.class));// Load a
																// Activity as
																// a View
			contentContainer.addView(window.getDecorView());//Make the view show up
		} catch (Exception e) {
			// A failure is only logged, which leaves the screen with no tab content.
			Log.e(TAG, e.getMessage(), e);
		}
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
}
