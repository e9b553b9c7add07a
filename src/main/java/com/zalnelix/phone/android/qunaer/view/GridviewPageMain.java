/*
 * Builds a two-page swipeable icon menu. Each page is its own inflated copy of main_page_1 holding
 * a grid; initPages collects the pages into a list, a ViewPager shows them, and a PageControlView
 * marks the current page. The first page holds nine icons and uses GridPageItemClickListener; the
 * second holds three and uses GridPageItemClickSimpleListener. onCreate must create the list and
 * the inflater before initPages fills it, and only then read the page count. Back shows a
 * confirmation dialog whose exit button is handled by GridPageExitDialogListener.
 */
package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.widget.PageControlView;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.GridIconAdapter;
import unnamed.GridPageChangeListener;
import unnamed.GridPageItemClickListener;
import unnamed.GridPageItemClickSimpleListener;
import unnamed.GridPageExitDialogListener;
import unnamed.GridPageAdapter;

public class GridviewPageMain extends Activity
{
  public static final String TAG = "GridviewPageMain";
  private ViewPager viewPager;
  /**
   * Holds the page views in page order; initPages fills it, and other classes reach it through
   * getPages.
   */
  private List<View> pages;
  private LayoutInflater inflater;
  private GridPageAdapter pagerAdapter;

  private PageControlView pageControl;

  /**
   * Both pages inflate the same layout separately, so each page has its own GridView and its own
   * adapter and listener.
   */
  void initPages()
  {
    View view = this.inflater.inflate(R.layout.main_page_1, null);

    GridView gridView = (GridView)view.findViewById(R.id.gridview);

    // A transparent selector hides the pressed highlight, the same as in GridviewMain.
    gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

    int[] iconIds = { R.drawable.main_menu_btn_flight_selector, R.drawable.main_menu_btn_hotel_selector, R.drawable.main_menu_btn_raliway_selector, R.drawable.main_menu_btn_subway_selector, R.drawable.main_menu_btn_trip_selector, R.drawable.main_menu_btn_taxi_selector, R.drawable.main_menu_btn_user_selector, R.drawable.main_menu_btn_setting_selector, R.drawable.main_menu_btn_about_selector };
    GridIconAdapter gridAdapter = new GridIconAdapter(this, iconIds);
    gridView.setAdapter(gridAdapter);

    gridView.setOnItemClickListener(new GridPageItemClickListener(this));

    // This nine-icon page is added first, so it is page index 0.
    this.pages.add(view);

    View view2 = this.inflater.inflate(R.layout.main_page_1, null);

    GridView gridView2 = (GridView)view2.findViewById(R.id.gridview);

    gridView2.setSelector(new ColorDrawable(Color.TRANSPARENT));

    // Only three icons go on the second page, which is why this page gets its own array and
    // adapter.
    int[] iconIds2 = { R.drawable.main_menu_btn_flight_selector, R.drawable.main_menu_btn_hotel_selector, R.drawable.main_menu_btn_raliway_selector };
    GridIconAdapter gridAdapter2 = new GridIconAdapter(this, iconIds2);
    gridView2.setAdapter(gridAdapter2);

    gridView2.setOnItemClickListener(new GridPageItemClickSimpleListener(this));

    // Added second, so it is index 1 and pages.size() ends at 2.
    this.pages.add(view2);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.gridviewpage_main);

    // The list must exist before initPages adds to it, or the first add throws
    // NullPointerException.
    this.pages = new ArrayList();

    // initPages uses this inflater, so it has to be set first.
    this.inflater = getLayoutInflater();
    initPages();

    // The adapter is constructed with this activity and null; by this point pages already holds
    // both views.
    this.pagerAdapter = new GridPageAdapter(this, null);

    this.viewPager = ((ViewPager)findViewById(R.id.viewPager));
    this.viewPager.setAdapter(this.pagerAdapter);
    // Page changes are passed to GridPageChangeListener, which is given this activity.
    this.viewPager.setOnPageChangeListener(new GridPageChangeListener(this));

    this.pageControl = ((PageControlView)findViewById(R.id.pageControl));
    // The count comes from the list, so it is 2 here. Index 0 matches the page the pager starts
    // on.
    this.pageControl.setCount(this.pages.size());
    this.pageControl.setCurrentIndex(0);
  }

  protected void onDestroy()
  {
    Log.i("GridviewPageMain", "onDestroy()");
    super.onDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back opens the same confirmation dialog as the single-page menu. "退出" goes to
      // GridPageExitDialogListener, "取消" only closes the dialog, and returning true stops the
      // default Back handling.
      new AlertDialog.Builder(this).setTitle("提示信息").setMessage("确定退出？").setPositiveButton("退出", new GridPageExitDialogListener(this)).setNegativeButton("取消", null).show();

      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void onPause()
  {
    Log.i("GridviewPageMain", "onPause()");
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("GridviewPageMain", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("GridviewPageMain", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("GridviewPageMain", "onStop()");
    super.onStop();
  }

  /**
   * Static accessors that let other classes read this activity's page indicator and page list.
   */
  public static PageControlView getPageControl(GridviewPageMain object)
  {
    return object.pageControl; } 
  public static List<View> getPages(GridviewPageMain object) {
    return object.pages;
  }
}
