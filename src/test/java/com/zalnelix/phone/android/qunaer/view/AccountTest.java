package com.zalnelix.phone.android.qunaer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderReq;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderResp;
import com.zalnelix.phone.android.huochepiao.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Wait;
import unnamed.AesHexUtil;
import unnamed.HotelApiClient;
import unnamed.HotelDao;

/** Account: my account, log in, register, log out, hotel order list and detail. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	SharedPreferences prefs;

	@Before
	public void setUp() {
		Wait.startServer();
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Preference keys come from string resources, so the tests write under the same names the
	 * screens read.
	 */
	static String key(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** Clicks and waits for the next toast. */
	static String clickForToast(Activity a, int id) {
		// The count is taken before the click, so a toast left by an earlier step is not mistaken
		// for this click's answer.
		int shown = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		Wait.until(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Newest recorded request with this mod, scanning from the end under the list's lock. Returns
	 * null when there is none.
	 */
	static StubServer.Request lastRequest(String mod) {
		synchronized (StubServer.RECEIVED) {
			for (int i = StubServer.RECEIVED.size() - 1; i >= 0; i--) {
				if (mod.equals(StubServer.RECEIVED.get(i).params.get("mod"))) {
					return StubServer.RECEIVED.get(i);
				}
			}
		}
		return null;
	}

	@Test
	public void myAccountRowsOpenOrdersAndLoginAndShowTheNameOnReturn() {
		MyAccountLayout a = Robolectric.buildActivity(MyAccountLayout.class).setup().get();
		assertEquals("", text(a, R.id.myaccount_account_name));
		a.findViewById(R.id.my_account_first).performClick();
		assertEquals(OrderHotelList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Holds the third row's start after the loop; its intent is used to deliver the login
		// result.
		ShadowActivity.IntentForResult login = null;
		for (int row : new int[] { R.id.my_account_second, R.id.my_account_third }) {
			a.findViewById(row).performClick();
			login = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(LoginLayout.class.getName(), login.intent.getComponent().getClassName());
			assertEquals(0, login.requestCode);
		}
		// Logged in and named before the result arrives, so the screen must reread the name on
		// return.
		prefs.edit().putBoolean(key(R.string.logged_in), true).putString(key(R.string.PREF_KEY_USERNAME), "demo").commit();
		shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		assertEquals("demo", text(a, R.id.myaccount_account_name));
	}

	@Test
	public void logoutAsksThenClearsFlagsAndName() {
		prefs.edit().putBoolean(key(R.string.logged_in), true).putString(key(R.string.PREF_KEY_USERNAME), "demo")
				.putString(key(R.string.PREF_KEY_PASSWORD), "ABCD").putBoolean(key(R.string.IS_PASSWORD_AUTO), true).commit();
		MyAccountLayout a = Robolectric.buildActivity(MyAccountLayout.class).setup().get();
		assertEquals("demo", text(a, R.id.myaccount_account_name));
		a.findViewById(R.id.my_account_third).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您要退出登录吗？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Wait.until(() -> true);
		assertEquals("", text(a, R.id.myaccount_account_name));
		assertEquals("退出登录成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(false, prefs.getBoolean(key(R.string.logged_in), true));
		// The password is set to empty, not removed, so the null default is not returned.
		assertEquals("", prefs.getString(key(R.string.PREF_KEY_PASSWORD), null));
		assertEquals(false, prefs.getBoolean(key(R.string.IS_PASSWORD_AUTO), true));
	}

	@Test
	public void loginRestoresSavedFieldsAndSavesUidAndName() {
		// The stored password is AesHexUtil.encrypt of the username and the password. The screen
		// must decrypt it to show demo123.
		prefs.edit().putString(key(R.string.PREF_KEY_USERNAME), "demo").putBoolean(key(R.string.IS_PASSWORD_AUTO), true)
				.putString(key(R.string.PREF_KEY_PASSWORD), AesHexUtil.encrypt("demo", "demo123")).commit();
		LoginLayout a = Robolectric.buildActivity(LoginLayout.class).setup().get();
		assertEquals("demo", text(a, R.id.et_login_account));
		assertEquals("demo123", text(a, R.id.et_login_password));
		assertEquals("登录成功！", clickForToast(a, R.id.bt_login_login));
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		// 1001 is the uid the stub answers for demo.
		assertEquals("1001", prefs.getString(key(R.string.PREF_KEY_UID), null));
		assertEquals("demo", prefs.getString(key(R.string.PREF_KEY_USERNAME), null));
		assertTrue(prefs.getBoolean(key(R.string.logged_in), false));
		StubServer.Request sent = lastRequest("login");
		assertEquals("demo", sent.params.get("username"));
		// The sent password is 32 characters long, not the typed text.
		assertEquals(32, sent.params.get("password").length());
	}

	@Test
	public void loginChecksPasswordAndReportsWrongOne() {
		LoginLayout a = Robolectric.buildActivity(LoginLayout.class).setup().get();
		type(a, R.id.et_login_account, "demo");
		// With the password empty, the click must send nothing: the request count stays unchanged.
		int sent = StubServer.RECEIVED.size();
		a.findViewById(R.id.bt_login_login).performClick();
		Wait.until(() -> true);
		assertEquals(sent, StubServer.RECEIVED.size());
		type(a, R.id.et_login_password, "wrong");
		assertEquals("登录失败，请检查用户名密码是否输入正确！", clickForToast(a, R.id.bt_login_login));
		assertEquals(false, prefs.getBoolean(key(R.string.logged_in), false));
	}

	@Test
	public void theThreeTogglesKeepTheirRowsMeaning() {
		LoginLayout a = Robolectric.buildActivity(LoginLayout.class).setup().get();
		a.findViewById(R.id.tv_checked_remember_password).performClick();
		assertTrue(prefs.getBoolean(key(R.string.IS_PASSWORD_AUTO), false));
		a.findViewById(R.id.tv_checked_auto_login).performClick();
		assertTrue(prefs.getBoolean(key(R.string.is_auto_login), false));
		// Clearing remember-account also clears remember-password and auto-login, and unchecks the
		// auto-login row.
		a.findViewById(R.id.tv_checked_remember_account).performClick();
		assertEquals(false, prefs.getBoolean(key(R.string.IS_PASSWORD_REMEMBERED), true));
		assertEquals(false, prefs.getBoolean(key(R.string.IS_PASSWORD_AUTO), true));
		assertEquals(false, prefs.getBoolean(key(R.string.is_auto_login), true));
		View auto = a.findViewById(R.id.tv_checked_auto_login);
		assertEquals(R.drawable.button_unchecked, shadowOf(auto.getBackground()).getCreatedFromResId());
	}

	@Test
	public void registerSavesTheUserAndOpensMyAccount() {
		LoginLayout login = Robolectric.buildActivity(LoginLayout.class).setup().get();
		login.findViewById(R.id.tv_link_register).performClick();
		Intent open = shadowOf(login).getNextStartedActivity();
		assertEquals(RegistLayout.class.getName(), open.getComponent().getClassName());
		RegistLayout a = Robolectric.buildActivity(RegistLayout.class, open).setup().get();
		// A suffix of up to six digits keeps repeated runs against the same stub from hitting
		// "name exists".
		String name = "reg" + System.nanoTime() % 1000000;
		type(a, R.id.username_edit, name);
		type(a, R.id.password_edit, "pw1234");
		// A mismatched confirmation is rejected before any request.
		type(a, R.id.confirm_edit, "pw9999");
		type(a, R.id.phone_edit, name + "@example.com");
		assertEquals("密码不一致，请重新输入！", clickForToast(a, R.id.register_button));
		type(a, R.id.confirm_edit, "pw1234");
		assertEquals("注册成功！", clickForToast(a, R.id.register_button));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MyAccountLayout.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(name, prefs.getString(key(R.string.PREF_KEY_USERNAME), null));
		// A new user's uid comes after demo's 1001.
		assertTrue(Integer.parseInt(prefs.getString(key(R.string.PREF_KEY_UID), "0")) > 1001);
		// Registration sends the typed password as is, by POST, unlike login.
		assertEquals("pw1234", lastRequest("regist").params.get("password"));
		assertEquals("POST", lastRequest("regist").method);
	}

	@Test
	public void registerShowsEachRejection() {
		RegistLayout a = Robolectric.buildActivity(RegistLayout.class).setup().get();
		type(a, R.id.password_edit, "pw1234");
		type(a, R.id.confirm_edit, "pw1234");
		// Each case changes one field from values that would pass, so each toast names one
		// rejection. The username is the assertion's failure message.
		String[][] cases = { { "demo", "x1@example.com", "注册失败，用户名已经存在！" },
				{ "fresh_one", "demo@example.com", "注册失败，邮箱已经存在！" },
				{ "9abc", "x2@example.com", "注册失败，用户名不能以数字开头！" },
				{ "ab!c", "x3@example.com", "注册失败，用户名含有特殊字符！" } };
		for (String[] c : cases) {
			type(a, R.id.username_edit, c[0]);
			type(a, R.id.phone_edit, c[1]);
			assertEquals(c[0], c[2], clickForToast(a, R.id.register_button));
		}
	}

	@Test
	public void orderListShowsLocalRowsWhenLoggedOut() {
		GenerateHotelOrderReq req = new GenerateHotelOrderReq();
		req.Currency = "RMB";
		req.TotalPrice = 300f;
		GenerateHotelOrderResp resp = new GenerateHotelOrderResp();
		resp.OrderNo = 123456;
		HotelDao dao = new HotelDao(RuntimeEnvironment.getApplication());
		// Saved under user id "0", the rows the list shows while logged out.
		dao.saveOrder("0", "本地酒店", req, resp);
		dao.close();
		OrderHotelList a = Robolectric.buildActivity(OrderHotelList.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listview);
		Wait.until(() -> list.getAdapter().getCount() == 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("本地酒店", ((TextView) row.findViewById(R.id.market_route)).getText().toString());
		// An RMB order shows the ￥ mark.
		assertEquals("￥", ((TextView) row.findViewById(R.id.hotel_mark)).getText().toString());
		assertEquals("查看详情", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
		list.performItemClick(row, 0, 0);
		assertEquals("123456", shadowOf(a).getNextStartedActivity().getStringExtra("order_no"));
	}

	@Test
	public void serverOrderListsForTheUserAndShowsItsDetail() {
		GenerateHotelOrderReq req = new GenerateHotelOrderReq();
		req.HotelId = "10101";
		req.RoomTypeId = "0001";
		req.RoomCount = 2;
		req.GuestNames = new String[] { "张三" };
		req.ConnectorName = "李四";
		req.ConnectorMobile = "13800000000";
		// Dates use the /Date(ms+0800)/ form. Arrival to departure is 172800000 ms, which is two
		// days.
		req.ArriveDate = "/Date(1700000000000+0800)/";
		req.LeaveDate = "/Date(1700172800000+0800)/";
		req.ArriveTimeLate = "/Date(1700046000000+0800)/";
		req.Currency = "RMB";
		req.TotalPrice = 600f;
		GenerateHotelOrderResp booked = HotelApiClient.getInstance(RuntimeEnvironment.getApplication())
				.generateHotelOrder("1001", "北京王府井大酒店", req);
		prefs.edit().putBoolean(key(R.string.logged_in), true).putString(key(R.string.PREF_KEY_UID), "1001").commit();
		OrderHotelList a = Robolectric.buildActivity(OrderHotelList.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.listview);
		Wait.until(() -> list.getAdapter().getCount() > 0);
		assertEquals("1001", lastRequest("get_hotel_order").params.get("user_id"));
		// The last row is expected to be the order just booked.
		int last = list.getAdapter().getCount() - 1;
		list.performItemClick(list.getAdapter().getView(last, null, list), last, last);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(String.valueOf(booked.OrderNo), open.getStringExtra("order_no"));

		OrderHotelDetail d = Robolectric.buildActivity(OrderHotelDetail.class, open).setup().get();
		Wait.until(() -> text(d, R.id.tv_order_no).length() > 0);
		assertEquals("订单状态：新订单", text(d, R.id.tv_order_state));
		assertEquals("订单号：" + booked.OrderNo, text(d, R.id.tv_order_no));
		assertEquals("北京王府井大酒店", text(d, R.id.tv_hotel_name));
		// Expected dates are formatted in the default time zone, the same zone the detail screen
		// uses.
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		assertEquals(day.format(new Date(1700000000000L)) + " - " + day.format(new Date(1700172800000L)),
				text(d, R.id.tv_check_in_date));
		Date late = new Date(1700046000000L);
		// The hour is unpadded and the minute is two digits, for example 9:05.
		assertEquals(late.getHours() + ":" + String.format("%02d", late.getMinutes()), text(d, R.id.tv_arrive_time));
		assertTrue(text(d, R.id.tv_room_type).length() > 0);
		assertEquals("2间", text(d, R.id.tv_room_count));
		assertEquals("张三", text(d, R.id.tv_guest_name));
		assertEquals("李四", text(d, R.id.tv_ct_name));
		// The price is shown from the float, so 600f reads ￥600.0.
		assertEquals("￥600.0", text(d, R.id.tv_summ));
	}
}
