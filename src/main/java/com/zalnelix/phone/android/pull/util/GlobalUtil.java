package com.zalnelix.phone.android.pull.util;

import android.content.Context;

/** The app's pull id, and resource ids looked up by name (the pull classes use no R). */
public class GlobalUtil {
	private static GlobalUtil instance = null;
	/** The pull id of this app, the same as the service package's last segment. */
	private String appId = "huochepiao";

	public static GlobalUtil getInstance() {
		if (instance == null) {
			instance = new GlobalUtil();
		}
		return instance;
	}

	public String getAppId() {
		return appId;
	}

	public int getResid(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
