/*
 * Five-button menu screen. initButtons looks up each button in the main layout and gives it its
 * own listener class, constructed with this activity. onPause and onResume also report to
 * MobclickAgent, and the other lifecycle methods only log.
 */
package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import unnamed.OpenTrainListener;
import unnamed.OpenTripListener;
import unnamed.OpenSubwayListener;
import unnamed.OpenTaxiListener;
import unnamed.OpenMoreListener;

public class Main extends Activity
{
  public static final String TAG = "Main";
  private Button firstButton;
  private Button secondButton;
  private Button thirdButton;
  private Button fourthButton;
  private Button fifthButton;

  /**
   * findViewById needs the layout to be set, so this must run after setContentView in onCreate.
   */
  private void initButtons()
  {
    // The mapping is by position: first to OpenTrainListener, second to OpenTripListener, third to
    // OpenSubwayListener, fourth to OpenTaxiListener and fifth to OpenMoreListener.
    this.firstButton = ((Button)findViewById(R.id.bt_menu_first));
    this.firstButton.setOnClickListener(new OpenTrainListener(this));

    this.secondButton = ((Button)findViewById(R.id.bt_menu_second));
    this.secondButton.setOnClickListener(new OpenTripListener(this));

    this.thirdButton = ((Button)findViewById(R.id.bt_menu_third));
    this.thirdButton.setOnClickListener(new OpenSubwayListener(this));

    this.fourthButton = ((Button)findViewById(R.id.bt_menu_fourth));
    this.fourthButton.setOnClickListener(new OpenTaxiListener(this));

    this.fifthButton = ((Button)findViewById(R.id.bt_menu_fifth));
    this.fifthButton.setOnClickListener(new OpenMoreListener(this));
  }

  public void onCreate(Bundle savedInstanceState)
  {
    Log.i("Main", "onCreate()");
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);
    initButtons();
  }

  protected void onDestroy()
  {
    Log.i("Main", "onDestroy()");
    super.onDestroy();
  }

  public void onPause()
  {
    Log.i("Main", "onPause()");
    super.onPause();
    // Each pause is reported to MobclickAgent after the superclass call, matching the onResume
    // report below.
    MobclickAgent.onPause(this);
  }

  public void onResume()
  {
    Log.i("Main", "onResume()");
    super.onResume();
    MobclickAgent.onResume(this);
  }

  public void onStart()
  {
    Log.i("Main", "onStart()");
    super.onStart();
  }

  public void onStop()
  {
    Log.i("Main", "onStop()");
    super.onStop();
  }
}
