package com.zalnelix.phone.android.qunaer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Process;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.widget.PageControlView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Wait;
import unnamed.AesHexUtil;

/** The start (Welcome and its tasks) and the hub grid. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
	SharedPreferences prefs;

	@Before
	public void setUp() {
		Wait.startServer();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static String key(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Starts Welcome and waits for the screen its task opens. */
	static Intent startWelcome(Activity[] welcome) {
		welcome[0] = Robolectric.buildActivity(Welcome.class).setup().get();
		Intent[] next = new Intent[1];
		Wait.until(() -> (next[0] = shadowOf(welcome[0]).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Newest "rule" request; null when none was sent.
	 */
	static StubServer.Request lastRule() {
		synchronized (StubServer.RECEIVED) {
			for (int i = StubServer.RECEIVED.size() - 1; i >= 0; i--) {
				if ("rule".equals(StubServer.RECEIVED.get(i).params.get("mod"))) {
					return StubServer.RECEIVED.get(i);
				}
			}
		}
		return null;
	}

	@Test
	public void startWithoutNetworkClearsFlagsAndOpensHub() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network, the logged-in and hide flags are still cleared, and the hub grid still
		// opens.
		shadowOf(cm).setActiveNetworkInfo(null);
		prefs.edit().putBoolean(key(R.string.logged_in), true).putBoolean(key(R.string.hide_about), true).commit();
		Activity[] w = new Activity[1];
		Intent next = startWelcome(w);
		assertEquals("1.0", ((TextView) w[0].findViewById(R.id.version_text)).getText().toString());
		assertEquals("未检测到有效的网络连接，请检查网络设置！", ShadowToast.getTextOfLatestToast());
		assertEquals(GridviewPageMain.class.getName(), next.getComponent().getClassName());
		assertTrue(w[0].isFinishing());
		assertEquals(false, prefs.getBoolean(key(R.string.logged_in), true));
		assertEquals(false, prefs.getBoolean(key(R.string.hide_about), true));
	}

	@Test
	public void startWithNetworkStoresTheChannelRulesAndOpensHub() {
		// The rule answer overwrites the hide flags. This one is preset true to show that it is
		// reset to false.
		prefs.edit().putBoolean(key(R.string.hide_apps_suggestion), true).commit();
		Activity[] w = new Activity[1];
		Intent next = startWelcome(w);
		assertEquals(GridviewPageMain.class.getName(), next.getComponent().getClassName());
		assertTrue(w[0].isFinishing());
		StubServer.Request rule = lastRule();
		assertEquals("stub", rule.params.get("channel"));
		// "0" marks a start with nobody logged in.
		assertEquals("0", rule.params.get("login"));
		assertEquals(false, prefs.getBoolean(key(R.string.hide_apps_suggestion), true));
		assertEquals(true, prefs.getBoolean(key(R.string.hide_about), false));
		assertEquals(true, prefs.getBoolean(key(R.string.hide_hotel_order), false));
		assertEquals(false, prefs.getBoolean(key(R.string.logged_in), true));
	}

	@Test
	public void aRegisteredUserWithAutoLoginIsLoggedInAtTheNextStart() {
		// A unique name, so repeated runs against the same stub do not collide with an existing
		// user.
		String name = "auto" + System.nanoTime() % 1000000;
		RegistLayout r = Robolectric.buildActivity(RegistLayout.class).setup().get();
		((EditText) r.findViewById(R.id.username_edit)).setText(name);
		((EditText) r.findViewById(R.id.password_edit)).setText("pw1234");
		((EditText) r.findViewById(R.id.confirm_edit)).setText("pw1234");
		((EditText) r.findViewById(R.id.phone_edit)).setText(name + "@example.com");
		r.findViewById(R.id.register_button).performClick();
		Wait.until(() -> "注册成功！".equals(ShadowToast.getTextOfLatestToast()));
		shadowOf(r).getNextStartedActivity(); // the account screen it opens, so the start's screen is the next one

		// The username comes from what registration saved; only the password is typed.
		LoginLayout l = Robolectric.buildActivity(LoginLayout.class).setup().get();
		((EditText) l.findViewById(R.id.et_login_password)).setText("pw1234");
		// Remember-password and auto-login together let the next start log in by itself.
		l.findViewById(R.id.tv_checked_remember_password).performClick();
		l.findViewById(R.id.tv_checked_auto_login).performClick();
		l.findViewById(R.id.bt_login_login).performClick();
		Wait.until(l::isFinishing);

		Intent next = startWelcome(new Activity[1]);
		assertEquals(GridviewPageMain.class.getName(), next.getComponent().getClassName());
		assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(name, lastRule().params.get("username"));
		// The rule request carries the logged-in user and login "1".
		assertEquals("1", lastRule().params.get("login"));
		assertEquals(true, prefs.getBoolean(key(R.string.logged_in), false));
		assertEquals(true, prefs.getBoolean(key(R.string.hide_about), false));
	}

	@Test
	public void autoLoginWithAWrongPasswordFails() {
		// The stored password decrypts to "bad", which the stub rejects for demo.
		prefs.edit().putBoolean(key(R.string.is_auto_login), true).putString(key(R.string.PREF_KEY_USERNAME), "demo")
				.putString(key(R.string.PREF_KEY_PASSWORD), AesHexUtil.encrypt("demo", "bad")).commit();
		startWelcome(new Activity[1]);
		assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(false, prefs.getBoolean(key(R.string.logged_in), true));
	}

	static int imageOf(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void hubHasTwoPagesWithDotsAndEachCellOpensItsScreen() {
		GridviewPageMain a = Robolectric.buildActivity(GridviewPageMain.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.viewPager);
		PageControlView dots = (PageControlView) a.findViewById(R.id.pageControl);
		// Two pages and two dots, the first focused. Moving to page 1 moves the focus dot.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, dots.getChildCount());
		assertEquals(R.drawable.page_indicator_focused, imageOf(dots.getChildAt(0)));
		pager.setCurrentItem(1);
		assertEquals(R.drawable.page_indicator, imageOf(dots.getChildAt(0)));
		assertEquals(R.drawable.page_indicator_focused, imageOf(dots.getChildAt(1)));

		String[] screens = { "flight.FlightSearch", "hotel.HotelSearch", "huochepiao.TabMain", "subway.TabMain",
				"trip.TabMain", "taxi.ProvinceList", "qunaer.view.MyAccountLayout", "qunaer.view.SystemSetting",
				"qunaer.view.More" };
		List<View> pages = GridviewPageMain.getPages(a);
		GridView first = (GridView) pages.get(0).findViewById(R.id.gridview);
		GridView second = (GridView) pages.get(1).findViewById(R.id.gridview);
		assertEquals(9, first.getAdapter().getCount());
		// The second page's three cells open the same screens as the first three.
		assertEquals(3, second.getAdapter().getCount());
		for (int i = 0; i < 9; i++) {
			first.performItemClick(null, i, i);
			assertEquals("com.zalnelix.phone.android." + screens[i],
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		for (int i = 0; i < 3; i++) {
			second.performItemClick(null, i, i);
			assertEquals("com.zalnelix.phone.android." + screens[i],
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void backAsksAndExitEndsTheApp() {
		GridviewPageMain a = Robolectric.buildActivity(GridviewPageMain.class).setup().get();
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The kill happens after the click returns, so it is polled for.
		Wait.until(() -> ShadowProcess.wasKilled(Process.myPid()));
	}
}
