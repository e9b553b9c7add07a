/*
 * Shows the welcome layout as a launch screen, logs each lifecycle step under TAG, and reports
 * pause and resume to MobclickAgent.
 */
package com.zalnelix.phone.android.flight;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

/**
 * 启动界面
 */
public class Welcome extends Activity {
	public static final String TAG = "Welcome";
	
	private TextView logoView;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		super.onDestroy();
	}

	// 当Activity不在前台时，该方法被调用
	@Override
	public void onPause() {
		Log.i(TAG, "onPause()");
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume so each foreground session is reported.
		MobclickAgent.onPause(this);
	}
	
	// 当Activity进入前台时，该方法被调用
	@Override
	public void onResume() {
		Log.i(TAG, "onResume()");
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	// 当Activity变为可视，该方法被调用
	@Override
	public void onStart() {
		Log.i(TAG, "onStart()");
		super.onStart();
	}
	
	// 当Activity不再可视，该回调被调用
	@Override
	public void onStop() {
		Log.i(TAG, "onStop()");
		super.onStop();
	}
}
