/*
 * Launch screen. onCreate sets up MobclickAgent error reporting, online config and update checks,
 * then starts a service through ServiceManager. It reads the UMENG_CHANNEL meta-data and the
 * version name through HubCommonUtils and loads the auto-login flag from preferences. It then
 * starts one background task: WelcomeDelayTask after a no-network toast, or WelcomeLoginTask when
 * a network is present. Both tasks receive this activity and reach its state only through the
 * static accessors.
 */
package com.zalnelix.phone.android.qunaer.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnelix.phone.android.pull.service.huochepiao.ServiceManager;
import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.huochepiao.util.NetworkUtil;

import java.util.HashMap;

import unnamed.HubCommonUtils;
import unnamed.WelcomeLoginTask;
import unnamed.WelcomeDelayTask;

public class Welcome extends Activity {
	public static final String TAG = "Welcome";

	private SharedPreferences preferences;
	private SharedPreferences.Editor preferencesEditor;
	private String username;
	private String password;
	private boolean autoLoginEnabled;
	private Toast toast;
	private HashMap rules;
	private HubCommonUtils channelReader;
	private String channel;

	private TextView versionText;

	/**
	 * These defaults hold until onCreate replaces them, so an accessor called before then sees a
	 * null reader, an empty channel and auto-login off.
	 */
	public Welcome() {
		channelReader = null;
		autoLoginEnabled = false;
		channel = "";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate()");

		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		MobclickAgent.onError(this);
		MobclickAgent.updateOnlineConfig(this);
		// Passing false lets the update check run on any connection, not only Wi-Fi.
		MobclickAgent.setUpdateOnlyWifi(false);
		MobclickAgent.update(this);
		ServiceManager serviceManager = new ServiceManager(this);
		serviceManager.startService();

		// rules starts empty; this class never adds to it, so anything it holds comes from code
		// using getRules.
		rules = new HashMap();
		channelReader = HubCommonUtils.getInstance();
		channel = channelReader.getMetaData(this, "UMENG_CHANNEL");

		versionText = (TextView) findViewById(R.id.version_text);
		versionText.setText(channelReader.getVersionName(this));

		// The toast is built once with the auto-login text; the no-network branch cancels it and
		// swaps its text before showing it, and tasks reuse it through getToast.
		toast = Toast.makeText(this, "自动登录中...", Toast.LENGTH_SHORT);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferencesEditor = preferences.edit();
		// Defaults to false when the key was never stored.
		autoLoginEnabled = preferences.getBoolean(getString(R.string.is_auto_login), false);

		// Exactly one task is started. WelcomeDelayTask runs without a network, and WelcomeLoginTask
		// runs otherwise.
		if (!(NetworkUtil.getNetStatus(this))) {
			toast.cancel();
			toast.setText("未检测到有效的网络连接，请检查网络设置！");
			toast.show();

			new WelcomeDelayTask(this).execute(new String[0]);
		} else {
			new WelcomeLoginTask(this).execute(new String[0]);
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

	public static SharedPreferences.Editor getPreferencesEditor(Welcome activity) {
		return activity.preferencesEditor;
	}

	public static boolean isAutoLogin(Welcome activity) {
		return activity.autoLoginEnabled;
	}

	public static String getUsername(Welcome activity) {
		return activity.username;
	}

	public static String getPassword(Welcome activity) {
		return activity.password;
	}

	public static HashMap getRules(Welcome activity) {
		return activity.rules;
	}

	public static String getChannel(Welcome activity) {
		return activity.channel;
	}

	public static Toast getToast(Welcome activity) {
		return activity.toast;
	}

	public static SharedPreferences getPreferences(Welcome activity) {
		return activity.preferences;
	}

	/**
	 * username and password start null and are only set through these setters, each of which
	 * returns the value it stored.
	 */
	public static String setUsername(Welcome activity, String username) {
		activity.username = username;

		return username;
	}

	public static String setPassword(Welcome activity, String password) {
		activity.password = password;

		return password;
	}
}
