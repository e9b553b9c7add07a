/*
 * Lazily created singleton. Each call to run starts a new background thread, which checks network
 * status through NetworkUtil. If that check returns true, the thread posts the JSON that
 * DeviceInfoUtil builds for the tag "StartupHook" through QueryUtil. The context, QueryUtil and
 * DeviceInfoUtil taken on the first getInstance call serve every later call.
 */
package com.zalnelix.phone.android.pull.common;

import android.content.Context;
import android.util.Log;

import com.zalnelix.phone.android.pull.util.DeviceInfoUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;
import com.zalnelix.phone.android.pull.util.NetworkUtil;
import com.zalnelix.phone.android.pull.util.QueryUtil;

public class StartupHook {
	private final static String LOGTAG = LogUtil.makeLogTag(StartupHook.class);
	private static StartupHook instance = null;
	private Context context = null;
	private QueryUtil queryutil = null;
	private DeviceInfoUtil device_info_util;

	private StartupHook(Context context) {
		this.context = context;
		this.queryutil = QueryUtil.getInstance(context);
		this.device_info_util = DeviceInfoUtil.getInstance(context);
	}

	/**
	 * Only the first context passed is kept; contexts given on later calls are ignored once
	 * instance exists.
	 */
	public static StartupHook getInstance(Context context) {
		if (instance == null) {
			instance = new StartupHook(context);
		}
		return instance;
	}

	@Override
	public Object clone() {
		throw new RuntimeException("DeviceInfo should not be cloned!");
	}

	public void run() {
		Log.d(LOGTAG, "StartupHook.run()...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// When no network is reported, the post is dropped for this run rather than
				// retried or queued.
				if (NetworkUtil.getNetStatus(context)) {
				    queryutil.PostMsg(device_info_util.toJson("StartupHook"));
				}
			}
		}).start();
	}
}
