/*
 * Hosts a three-tab bar and a content area, and embeds child activities by adding their window
 * decor views to that area. onCreate looks up the views, marks tab 2 as current, resets every
 * tab's background, highlights the order tab and embeds SearchList through the
 * LocalActivityManager. Each tab's click listener is constructed with this group and uses the
 * static accessors to read and change currentTab, the backgrounds and the content layout.
 */
package com.zalnelix.phone.android.huochepiao;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import com.mobclick.android.MobclickAgent;

import unnamed.FavoriteTabClickListener;
import unnamed.SearchListTabClickListener;
import unnamed.AgentListTabClickListener;

public class TabMain extends ActivityGroup
{
  public static final String TAG = "TabMain";
  private LinearLayout contentLayout = null;
  /**
   * The value 2 stands for the tab shown at startup, which is tabOrderLayout with SearchList
   * embedded; onCreate sets it again explicitly.
   */
  private int currentTab = 2;
  private LinearLayout tabSearchLayout;
  private LinearLayout tabOrderLayout;
  private LinearLayout tabMoreLayout;

  // Accessors used by the tab click listeners outside this class.

  public static int getCurrentTab(TabMain main)
  {
    return main.currentTab;
  }

  public static int setCurrentTab(TabMain main, int tab)
  {
    main.currentTab = tab;
    return tab;
  }

  public static LinearLayout getTabSearchLayout(TabMain main)
  {
    return main.tabSearchLayout;
  }

  public static void applyTabBackgrounds(TabMain main, int resId)
  {
    main.setTabBackgrounds(resId);
  }

  public static LinearLayout getContentLayout(TabMain main)
  {
    return main.contentLayout;
  }

  public static LinearLayout getTabOrderLayout(TabMain main)
  {
    return main.tabOrderLayout;
  }

  public static LinearLayout getTabMoreLayout(TabMain main)
  {
    return main.tabMoreLayout;
  }

  private void initContentLayout()
  {
    this.contentLayout = ((LinearLayout)findViewById(R.id.tab_content));
  }

  /**
   * Gives all three tabs the same background, so a caller must apply the selected tab's highlight
   * afterwards or it is overwritten.
   */
  private void setTabBackgrounds(int resId)
  {
    this.tabSearchLayout.setBackgroundResource(resId);
    this.tabOrderLayout.setBackgroundResource(resId);
    this.tabMoreLayout.setBackgroundResource(resId);
  }

  /**
   * Must run before setTabBackgrounds, because the three layout fields stay null until these
   * lookups.
   */
  private void initTabs()
  {
    this.tabSearchLayout = ((LinearLayout)findViewById(R.id.tab_search));
    this.tabSearchLayout.setOnClickListener(new AgentListTabClickListener(this));
    this.tabOrderLayout = ((LinearLayout)findViewById(R.id.tab_order));
    this.tabOrderLayout.setOnClickListener(new SearchListTabClickListener(this));
    this.tabMoreLayout = ((LinearLayout)findViewById(R.id.tab_more));
    this.tabMoreLayout.setOnClickListener(new FavoriteTabClickListener(this));
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.agent_tab_main);
    initContentLayout();
    initTabs();
    this.currentTab = 2;
    try
    {
      setTabBackgrounds(R.color.tabcolor);
      // Applied after the reset in the previous step so that the order tab keeps its highlight.
      this.tabOrderLayout.setBackgroundResource(R.drawable.home_item_selector);
      // Clearing the container first ensures that it holds only one embedded decor view.
      this.contentLayout.removeAllViews();
      // The id "SearchList" names this child inside the LocalActivityManager, which starts it and
      // returns its window; only that window's decor view is placed in the content area.
      this.contentLayout.addView(getLocalActivityManager().startActivity("SearchList", new Intent(this, SearchList.class)).getDecorView());
    }
    catch (Exception e)
    {
      // A failure is only logged, which leaves the tab bar with an empty content area.
      Log.e("TabMain", e.getMessage(), e);
    }
  }

  protected void onDestroy()
  {
    Log.i("TabMain", "onDestroy()");
    super.onDestroy();
  }

  public void onPause()
  {
    Log.i("TabMain", "onPause()");
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("TabMain", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("TabMain", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("TabMain", "onStop()");
    super.onStop();
  }
}
