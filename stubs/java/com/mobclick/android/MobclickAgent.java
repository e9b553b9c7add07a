package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the analytics SDK (session, error, online-config and auto-update reporting). It
 * reports nothing: there is no analytics service here. Only the members the app calls.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onError(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}
}
