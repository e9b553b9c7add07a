/*
 * Shows one grid of nine menu icons and asks for confirmation before Back leaves the screen.
 * onCreate sets the layout and then builds the grid. The grid's adapter receives this activity and
 * the icon id array, and its item clicks go to GridMainItemClickListener. onPause and onResume
 * also report to MobclickAgent, and the remaining lifecycle methods only log.
 */
package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.GridView;

import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import unnamed.GridIconAdapter;
import unnamed.GridMainItemClickListener;
import unnamed.GridMainExitDialogListener;

/**
 * 单页带图标的GridView示例
 */
public class GridviewMain extends Activity
{
  public static final String TAG = "GridviewMain";

  private GridView gridView;
  // 图标
  private int[] iconIds = {R.drawable.main_menu_btn_flight_selector, R.drawable.main_menu_btn_hotel_selector, R.drawable.main_menu_btn_raliway_selector, R.drawable.main_menu_btn_subway_selector, R.drawable.main_menu_btn_trip_selector, R.drawable.main_menu_btn_taxi_selector, R.drawable.main_menu_btn_user_selector, R.drawable.main_menu_btn_setting_selector, R.drawable.main_menu_btn_about_selector};

  /** 初始化列表中的数据 */
  private void initGridView()
  {
    // findViewById finds the grid only after setContentView has set gridview_main, so this method
    // must run after that call in onCreate.
    this.gridView = ((GridView) findViewById(R.id.gridview));

    // 不使用按下时的选中高亮效果
    this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

    // The adapter is given this activity as its context along with the nine icon ids in menu
    // order.
    GridIconAdapter gridAdapter = new GridIconAdapter(this, this.iconIds);
    this.gridView.setAdapter(gridAdapter);

    this.gridView.setOnItemClickListener(new GridMainItemClickListener(this));
  }

  public void onCreate(Bundle savedInstanceState)
  {
    Log.i(TAG, "onCreate()");
    // call superclass's onCreate()
    super.onCreate(savedInstanceState);
    // The layout has to be in place before initGridView looks up the grid.
    setContentView(R.layout.gridview_main);
    initGridView();
  }

  protected void onDestroy()
  {
    Log.i(TAG, "onDestroy()");
    super.onDestroy();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back opens a confirmation dialog instead of finishing. The "退出" button hands the choice to
    // GridMainExitDialogListener, and "取消" has no listener, so it only closes the dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      new AlertDialog.Builder(this).setTitle("提示信息").setMessage("确定退出？").setPositiveButton("退出", new GridMainExitDialogListener(this)).setNegativeButton("取消", null).show();

      // Returning true consumes the key, so the default Back handling never runs; every other key
      // goes to the superclass.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  public void onPause()
  {
    Log.i(TAG, "onPause()");
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i(TAG, "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i(TAG, "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i(TAG, "onStop()");
    super.onStop();
  }
}
