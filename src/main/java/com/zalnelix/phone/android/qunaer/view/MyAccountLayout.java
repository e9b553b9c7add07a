/*
 * Account screen with three rows and a label showing the account name. onCreate gets the default
 * preferences and an editor before initViews, which reads them. initViews attaches a listener
 * class to each row and shows the saved username only while the IS_LOGINED flag is true.
 * onActivityResult refreshes the label after a result for request code 0. The static accessors let
 * other classes reach the preferences, the editor and the label.
 */
package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import unnamed.OpenAccountListener;
import unnamed.OpenOrderListListener;
import unnamed.LogoutClickListener;

public class MyAccountLayout extends Activity
{
  public static final String TAG = "MyAccountLayout";
  private RelativeLayout itemFirst;
  private RelativeLayout itemSecond;
  private RelativeLayout itemThird;
  private TextView accountNameView;
  private final int baseCode = 0;

  private SharedPreferences prefs;
  /**
   * One editor created in onCreate and handed out through getPrefsEditor.
   */
  private SharedPreferences.Editor prefsEditor;

  private void initViews()
  {
    this.itemFirst = ((RelativeLayout)findViewById(R.id.my_account_first));
    this.itemSecond = ((RelativeLayout)findViewById(R.id.my_account_second));
    this.itemThird = ((RelativeLayout)findViewById(R.id.my_account_third));

    // The second row opens the account listener and the first row opens the order list listener,
    // so the wiring does not follow row order.
    this.itemSecond.setOnClickListener(new OpenAccountListener(this));
    this.itemFirst.setOnClickListener(new OpenOrderListListener(this));

    // The third row's clicks go to LogoutClickListener.
    this.itemThird.setOnClickListener(new LogoutClickListener(this));

    this.accountNameView = ((TextView)findViewById(R.id.myaccount_account_name));

    // 已登录时显示保存的用户名
    boolean isLoggedin = this.prefs.getBoolean(getString(R.string.IS_LOGINED), false);
    if (isLoggedin)
      this.accountNameView.setText(this.prefs.getString(getString(R.string.PREF_KEY_USERNAME), ""));
    else
      this.accountNameView.setText("");
  }

  public void onCreate(Bundle savedInstanceState)
  {
    Log.i("MyAccountLayout", "onCreate()");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.userinfo_layout);
    this.prefs = PreferenceManager.getDefaultSharedPreferences(this);
    this.prefsEditor = this.prefs.edit();
    initViews();
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 0 is handled; any other code is ignored.
    switch (requestCode)
    {
    case 0:
      // The label changes only when the result is RESULT_OK and the login flag is true; otherwise
      // it keeps its current text.
      if ((resultCode == RESULT_OK) && 
        (this.prefs.getBoolean(getString(R.string.IS_LOGINED), false))) {
        this.accountNameView.setText(this.prefs.getString(getString(R.string.PREF_KEY_USERNAME), ""));
      }

      break;
    }
  }

  protected void onDestroy()
  {
    Log.i("MyAccountLayout", "onDestroy()");
    super.onDestroy();
  }

  public void onPause()
  {
    Log.i("MyAccountLayout", "onPause()");
    super.onPause();
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("MyAccountLayout", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("MyAccountLayout", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("MyAccountLayout", "onStop()");
    super.onStop();
  }

  /**
   * Static accessors for other classes that need this screen's preferences, editor or label.
   */
  public static SharedPreferences getPrefs(MyAccountLayout object)
  {
    return object.prefs; } 
  public static TextView getAccountNameView(MyAccountLayout object) {
    return object.accountNameView; } 
  public static SharedPreferences.Editor getPrefsEditor(MyAccountLayout object) {
    return object.prefsEditor;
  }
}
