package com.zalnelix.phone.android.pull.service.huochepiao;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.pull.common.CloseHook;
import com.zalnelix.phone.android.pull.common.NotificationDetailsActivity;
import com.zalnelix.phone.android.pull.common.StartupHook;
import com.zalnelix.phone.android.pull.util.GlobalUtil;
import com.zalnelix.phone.android.pull.util.LogUtil;

/**
 * The push service: its start and stop run the startup and close hooks, and a message handed to
 * it (the intent's NOTIFICATION_ID/_TITLE/_MESSAGE/_URI extras) becomes a notification that opens
 * NotificationDetailsActivity, while notifications are enabled both in "pull_client_preferences"
 * and in the system settings' switch (R.string.notification_enabled).
 */
public class NotificationService extends Service {
	private final static String LOGTAG = LogUtil.makeLogTag(NotificationService.class);

	@Override
	public void onCreate() {
		super.onCreate();
		StartupHook.getInstance(this).run();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getStringExtra("NOTIFICATION_ID") != null) {
			notify(intent.getStringExtra("NOTIFICATION_ID"), intent.getStringExtra("NOTIFICATION_TITLE"),
					intent.getStringExtra("NOTIFICATION_MESSAGE"), intent.getStringExtra("NOTIFICATION_URI"));
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		CloseHook.getInstance(this).run();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void notify(String id, String title, String message, String uri) {
		SharedPreferences sharedPrefs = getSharedPreferences("pull_client_preferences", MODE_PRIVATE);
		if (!sharedPrefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true) || !PreferenceManager
				.getDefaultSharedPreferences(this).getBoolean(getString(R.string.notification_enabled), true)) {
			Log.w(LOGTAG, "Notifications disabled.");
			return;
		}
		Intent intent = new Intent(this, NotificationDetailsActivity.class);
		intent.putExtra("NOTIFICATION_ID", id);
		intent.putExtra("NOTIFICATION_TITLE", title);
		intent.putExtra("NOTIFICATION_MESSAGE", message);
		intent.putExtra("NOTIFICATION_URI", uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent contentIntent = PendingIntent.getActivity(this, id.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

		int defaults = Notification.DEFAULT_LIGHTS;
		if (sharedPrefs.getBoolean("SETTINGS_SOUND_ENABLED", true)) {
			defaults |= Notification.DEFAULT_SOUND;
		}
		if (sharedPrefs.getBoolean("SETTINGS_VIBRATE_ENABLED", true)) {
			defaults |= Notification.DEFAULT_VIBRATE;
		}
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(GlobalUtil.getInstance().getResid(this, "drawable", "icon"))
				.setTicker(title).setContentTitle(title).setContentText(message)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setDefaults(defaults).setContentIntent(contentIntent).build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id.hashCode(), notification);
	}
}
