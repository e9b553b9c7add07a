package com.zalnelix.phone.android.pull.service.huochepiao;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.zalnelix.phone.android.pull.common.NotificationSettingsActivity;
import com.zalnelix.phone.android.pull.util.LogUtil;

/**
 * Starts the push service for this app and opens its settings; the service name and the activity
 * that a message falls back to are kept in "pull_client_preferences" for the other pull classes.
 */
public class ServiceManager {
	private final static String LOGTAG = LogUtil.makeLogTag(ServiceManager.class);
	private Context context;

	public ServiceManager(Context context) {
		this.context = context;
	}

	/**
	 * The caller becomes the callback activity; the service is started by an explicit intent.
	 */
	public void startService() {
		SharedPreferences.Editor editor = context.getSharedPreferences("pull_client_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("SERVICE_NAME", NotificationService.class.getName());
		editor.putString("CALLBACK_ACTIVITY_PACKAGE_NAME", context.getPackageName());
		editor.putString("CALLBACK_ACTIVITY_CLASS_NAME", context.getClass().getName());
		editor.commit();
		Log.i(LOGTAG, "startService: " + NotificationService.class.getName());
		context.startService(new Intent(context, NotificationService.class));
	}

	public static void viewNotificationSettings(Context context) {
		context.startActivity(new Intent(context, NotificationSettingsActivity.class));
	}
}
