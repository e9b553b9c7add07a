/*
 * Acts as a three-tab container whose content area shows the window of one embedded child activity
 * at a time. onCreate binds the container and tabs, gives every tab the plain tab colour, and
 * marks the second tab with the selector drawable. It then starts SearchList through the local
 * activity manager and places its decor view into the container. Each tab's click listener gets
 * this activity and uses the static accessors to swap the container's content, restyle the tabs
 * and update currentTab.
 */
package com.zalnelix.phone.android.trip;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import unnamed.TabMainHotClickListener;
import unnamed.TabMainSearchClickListener;
import unnamed.TabMainFavoriteClickListener;

public class TabMain extends ActivityGroup {

	private LinearLayout contentContainer = null;// 内容容器

	// ---标签部分---
	private LinearLayout tabFirst;
	private LinearLayout tabSecond;// "查询"标签
	private LinearLayout tabThird;
	// ------------------

	private int currentTab = 2;// 当前分页

	public static final String TAG = "TabMain";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trip_tab_main);
		// Views must be bound before the tab backgrounds are set, because setTabBackground uses
		// all three tab fields.
		bindContainer();
		bindTabs();
		currentTab = 2;
		// Any exception during the initial tab setup is only logged, which can leave the content
		// area empty.
		try {
			// All tabs are reset first so that only the second one ends up with the selector
			// drawable.
			setTabBackground(R.color.tabcolor);
			tabSecond.setBackgroundResource(R.drawable.home_item_selector);
			// Clearing the container first leaves only the child's window shown.
			contentContainer.removeAllViews();
			// "SearchList" is the id under which the local activity manager tracks this child.
			contentContainer.addView(getLocalActivityManager().startActivity(
					"SearchList",
					new Intent(TabMain.this, SearchList.class))
					.getDecorView());
		} catch (Exception e) {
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

	private void bindContainer() {
		contentContainer = (LinearLayout) findViewById(R.id.content_container);
	}

	private void bindTabs() {
		tabFirst = (LinearLayout) findViewById(R.id.tab_first_container);
		tabFirst.setOnClickListener(new TabMainHotClickListener(this));
		tabSecond = (LinearLayout) findViewById(R.id.tab_second_container);
		tabSecond.setOnClickListener(new TabMainSearchClickListener(this));
		tabThird = (LinearLayout) findViewById(R.id.tab_third_container);
		tabThird.setOnClickListener(new TabMainFavoriteClickListener(this));
	}
	
	/**
	 * Applies one background resource to all three tabs.
	 */
	private void setTabBackground(int resourceId){
		tabFirst.setBackgroundResource(resourceId);
		tabSecond.setBackgroundResource(resourceId);
		tabThird.setBackgroundResource(resourceId);
	}
	
	public static int getCurrentTab(TabMain activity) {
		return activity.currentTab;
	}
	
	public static int setCurrentTab(TabMain activity, int currentTab) {
		activity.currentTab=currentTab;
		return currentTab;
	}
	
	/**
	 * Gives listener classes access to the private setTabBackground.
	 */
	public static void updateTabBackground(TabMain activity, int resourceId) {
		activity.setTabBackground(resourceId);
	}
	
	public static LinearLayout getContentContainer(TabMain activity) {
		return activity.contentContainer;
	}
	
	public static LinearLayout getTabFirst(TabMain activity) {
		return activity.tabFirst;
	}
	
	public static LinearLayout getTabSecond(TabMain activity) {
		return activity.tabSecond;
	}
	
	public static LinearLayout getTabThird(TabMain activity) {
		return activity.tabThird;
	}
}
