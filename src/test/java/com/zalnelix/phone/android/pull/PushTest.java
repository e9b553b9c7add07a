package com.zalnelix.phone.android.pull;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.pull.common.NotificationDetailsActivity;
import com.zalnelix.phone.android.pull.common.NotificationSettingsActivity;
import com.zalnelix.phone.android.pull.service.huochepiao.NotificationService;
import com.zalnelix.phone.android.pull.service.huochepiao.ServiceManager;
import com.zalnelix.phone.android.qunaer.view.More;
import com.zalnelix.phone.android.qunaer.view.SystemSetting;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.PushServer;
import stubserver.StubServer;
import testsupport.Wait;

/** The push service: start/stop hooks, push settings, a pushed message and its details screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	Context app;
	SharedPreferences prefs;
	Activity caller;

	@Before
	public void setUp() {
		Wait.startServer();
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("pull_client_preferences", Context.MODE_PRIVATE);
		caller = Robolectric.buildActivity(More.class).setup().get();
	}

	/**
	 * True once any recorded request has this mod and its parameter text contains part. The part
	 * can match a key or a value, since the whole map's text is searched. The scan holds the
	 * list's lock so a request recorded meanwhile cannot disturb it.
	 */
	static boolean received(String mod, String part) {
		synchronized (StubServer.RECEIVED) {
			return StubServer.RECEIVED.stream().anyMatch(r -> mod.equals(r.params.get("mod")) && r.params.toString().contains(part));
		}
	}

	/** The start: the service name and callback stored, the service started explicitly; its hooks post device info. */
	@Test
	public void startStartsServiceAndHooksPost() {
		// Starting stores the service name and the caller's class in pull_client_preferences. The
		// caller's class is later the callback screen.
		new ServiceManager(caller).startService();
		assertEquals(NotificationService.class.getName(), prefs.getString("SERVICE_NAME", ""));
		assertEquals(More.class.getName(), prefs.getString("CALLBACK_ACTIVITY_CLASS_NAME", ""));
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());

		// Robolectric only records the start, so the service is built from that recorded intent to
		// run its create hook.
		ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class, started).create();
		// The hooks post in the background, so each request is polled for rather than expected at
		// once.
		Wait.until(() -> received("pull_device", "StartupHook"));
		service.destroy();
		Wait.until(() -> received("pull_device", "CloseHook"));
	}

	@Test
	public void settingsToggleStopsAndStartsService() {
		new ServiceManager(caller).startService();
		// Cleared so the started service read below can only come from the toggle turning the
		// service back on.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		NotificationSettingsActivity a = Robolectric.buildActivity(NotificationSettingsActivity.class).setup().get();
		// Row 1 is the notification switch, and each click flips it: the first stops the service,
		// the second starts it again. Rows 2 and 3 flip sound and vibrate.
		a.getPreferenceScreen().onItemClick(a.getListView(), null, 1, 0);
		assertEquals(false, prefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", true));
		assertEquals(NotificationService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
		a.getPreferenceScreen().onItemClick(a.getListView(), null, 1, 0);
		assertEquals(true, prefs.getBoolean("SETTINGS_NOTIFICATION_ENABLED", false));
		assertEquals(NotificationService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		a.getPreferenceScreen().onItemClick(a.getListView(), null, 2, 0);
		a.getPreferenceScreen().onItemClick(a.getListView(), null, 3, 0);
		assertEquals(false, prefs.getBoolean("SETTINGS_SOUND_ENABLED", true));
		assertEquals(false, prefs.getBoolean("SETTINGS_VIBRATE_ENABLED", true));
	}

	/**
	 * Clears started services so the next one read is the start that PushServer.send caused. Then
	 * it runs that start command by hand. Returns every notification posted so far, not only this
	 * message's.
	 */
	static List<Notification> push(String id, String uri) {
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		PushServer.send(RuntimeEnvironment.getApplication(), id, "标题" + id, "消息" + id, uri);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications();
	}

	@Test
	public void pushedMessageOpensDetailsAndUri() {
		new ServiceManager(caller).startService();
		// Vibrate off and sound left at its default, so the notification's defaults must carry the
		// sound bit only.
		prefs.edit().putBoolean("SETTINGS_VIBRATE_ENABLED", false).commit();
		List<Notification> shown = push("m1", "http://127.0.0.1:18080/news");
		assertEquals(1, shown.size());
		Notification n = shown.get(0);
		assertTrue((n.defaults & Notification.DEFAULT_SOUND) != 0);
		assertEquals(0, n.defaults & Notification.DEFAULT_VIBRATE);

		Intent details = shadowOf(n.contentIntent).getSavedIntent();
		Activity a = Robolectric.buildActivity(NotificationDetailsActivity.class, details).setup().get();
		assertEquals("标题m1", ((TextView) a.findViewById(R.id.detail_title)).getText().toString());
		assertEquals("消息m1", ((TextView) a.findViewById(R.id.detail_info_txt)).getText().toString());
		// Opening the details reports both a view count and the message id.
		Wait.until(() -> received("pull_num", "view_num") && received("pull_num", "m1"));
		a.findViewById(R.id.detail_info_view_button).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("http://127.0.0.1:18080/news", next.getDataString());
		Wait.until(() -> received("pull_num", "url_num"));
	}

	@Test
	public void messageWithoutUriOpensCallbackAndNoneWhileDisabled() {
		new ServiceManager(caller).startService();
		// An empty uri makes the view button open the callback screen stored when the service
		// started.
		Intent details = shadowOf(push("m2", "").get(0).contentIntent).getSavedIntent();
		Activity a = Robolectric.buildActivity(NotificationDetailsActivity.class, details).setup().get();
		a.findViewById(R.id.detail_info_view_button).performClick();
		assertEquals(More.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		prefs.edit().putBoolean("SETTINGS_NOTIFICATION_ENABLED", false).commit();
		// Still 1: only m2's notification exists, because m3 posts nothing while notifications are
		// disabled.
		assertEquals(1, push("m3", "").size());
		prefs.edit().putBoolean("SETTINGS_NOTIFICATION_ENABLED", true).commit();
		// With the switch back on, the setting screen's disabled button must still keep m4 from
		// showing. The count stays 1.
		Robolectric.buildActivity(SystemSetting.class).setup().get().findViewById(R.id.disabled).performClick();
		assertEquals(1, push("m4", "").size());
	}
}
