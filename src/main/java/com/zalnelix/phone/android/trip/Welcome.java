/*
 * Sets up the start screen. On each creation it registers the error and online-config hooks and
 * starts the background service through ServiceManager. It then writes the version name from
 * TripGlobalUtils into version_text. When NetworkUtil reports no connection, it shows a long toast
 * before starting TripWelcomeTask.
 */
package com.zalnelix.phone.android.trip;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.pull.service.huochepiao.ServiceManager;
import com.zalnelix.phone.android.huochepiao.util.NetworkUtil;
import com.mobclick.android.MobclickAgent;

import unnamed.TripWelcomeTask;
import unnamed.TripGlobalUtils;

/**
 * Start screen that shows the version name and runs TripWelcomeTask.
 */
public class Welcome extends Activity {

	private TripGlobalUtils appConfig = null;

	private TextView statusView;

	public static final String TAG = "Welcome";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		
		// These hooks run on every creation, before the layout's views are read.
		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);
		
		//后台服务
		ServiceManager serviceManager = new ServiceManager(this);
    	// A new ServiceManager is created and its service is started on each onCreate.
    	serviceManager.startService();
		
		appConfig = TripGlobalUtils.getInstance();

		statusView = (TextView) this.findViewById(R.id.version_text);
		// The version name is looked up through the singleton config with this context.
		statusView.setText(appConfig.getVersionName(this));

		// Without a network only a toast is added; TripWelcomeTask runs on both paths.
		if (!NetworkUtil.getNetStatus(this)) {
			Toast.makeText(this, "未检测到有效的网络连接,您暂时只能查看离线收藏", Toast.LENGTH_LONG)
			.show();
			new TripWelcomeTask(this).execute(new String[0]);
		} else {			
			new TripWelcomeTask(this).execute(new String[0]);			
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
