package com.zalnelix.phone.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.flight.bean.GetFlightListReq;
import com.zalnelix.phone.android.flight.enums.FlightOrderBy;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.SystemSetting;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;
import testsupport.Wait;
import unnamed.GlobalUtils;

@RunWith(RobolectricTestRunner.class)
public class FlightTest {
	private final SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");

	@Before
	public void setUp() {
		// Pins the zone so midnight(), the date format and the app agree on where a day starts,
		// whatever the host's zone.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
		// The field was built before this method ran, under the host's default zone, so it is
		// re-pointed here.
		day.setTimeZone(TimeZone.getDefault());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Wait.startServer();
	}

	/**
	 * Midnight of today in the default zone, moved by plusDays. Negative values go back, so
	 * midnight(-1) is yesterday 00:00.
	 */
	static Date midnight(int plusDays) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// The time fields are cleared before days are added, so every result is exactly
		// 00:00:00.000.
		c.add(Calendar.DAY_OF_MONTH, plusDays);
		return c.getTime();
	}

	/** Days from today to the next Tuesday at least two days away (HU7605 flies Mon/Wed/Fri/Sun). */
	static int nextTuesday() {
		// Starts at 2 so the result is always at least two days ahead. Date.getDay counts Sunday
		// as 0, so 2 is Tuesday. From a Monday this returns 8, and from a Sunday it returns 2.
		int d = 2;
		while (midnight(d).getDay() != 2) {
			d++;
		}
		return d;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	static StubServer.Request lastFlightRequest() {
		// Walks backwards so the newest flight_list request wins. Returns null when none was sent.
		for (int i = StubServer.RECEIVED.size() - 1; i >= 0; i--) {
			StubServer.Request r = StubServer.RECEIVED.get(i);
			if ("flight_list".equals(r.params.get("mod"))) {
				return r;
			}
		}
		return null;
	}

	FlightList startList(int plusDays) {
		GetFlightListReq req = new GetFlightListReq();
		req.DepartCityName = "北京";
		req.ArrivalCityName = "上海";
		req.AirCorpCode = "";
		req.DepartDate = GlobalUtils.getInstance().toJsonDate(midnight(plusDays));
		req.OrderBy = FlightOrderBy.DepartTime.getOrdinal();
		// Both extras name the same day: the request carries it in JSON date form, and the label
		// carries it as yyyy-MM-dd.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightList.class)
				.putExtra("GetFlightListReq", req).putExtra("date_string", day.format(midnight(plusDays)));
		FlightList list = Robolectric.buildActivity(FlightList.class, intent).setup().get();
		waitForRows(list);
		return list;
	}

	static void waitForRows(FlightList list) {
		// The list shows its progress dialog while it loads, so the dialog closing marks the rows
		// as ready.
		Wait.until(() -> !FlightList.getProgressDialog(list).isShowing());
	}

	static String row(FlightList list, int position, int id) {
		ListView lv = list.findViewById(R.id.flightList);
		// A null convertView makes the adapter build a fresh row, so rows that are off screen can
		// be read too.
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
	}

	static void pickDate(Date date) {
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar.MONTH is zero-based, which is what updateDate expects.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the dialog's listener before the caller checks the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger's tap on the row at position, as the list itself handles it. */
	static void tap(ListView list, int position) {
		// Lets pending layout finish so the rows have positions.
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolls the target row to the top so it has a child view.
		list.setSelectionFromTop(position, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Children are numbered from the first visible row, not from the start of the adapter.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Lifting after 50 ms makes this a tap, not a long press.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		// The list performs the click later on the main thread; idling for a second lets that
		// click run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void citySelectorListsHotCitiesThenLettersFiltersAndReturnsThePick() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelector.class).putExtra("city_selected", "北京");
		ActivityController<CitySelector> controller = Robolectric.buildActivity(CitySelector.class, intent).setup();
		CitySelector selector = controller.get();
		ListView list = selector.findViewById(R.id.city_list_view);
		// Position 0 is the hot-city header and positions 1–6 are the hot cities, so the lettered
		// section starts at 7.
		assertEquals(1 + 6 + 12 + 18, list.getAdapter().getCount());
		assertEquals("热门城市", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.header_text)).getText());
		assertEquals("北京", ((unnamed.City) list.getAdapter().getItem(1)).getName());
		assertEquals("B", ((TextView) list.getAdapter().getView(7, null, list).findViewById(R.id.header_text)).getText());
		tap(list, 0);
		// Tapping a header row picks nothing, so the selector stays open.
		tap(list, 7);
		assertFalse(selector.isFinishing());
		tap(list, 1);
		assertEquals("北京", shadowOf(selector).getResultIntent().getStringExtra("city_selected"));

		((AutoCompleteTextView) selector.findViewById(R.id.searchField)).setText("x");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("西安", ((unnamed.City) list.getAdapter().getItem(0)).getName());
		// A search that finds nothing stays on screen when the phone turns.
		((AutoCompleteTextView) selector.findViewById(R.id.searchField)).setText("zz");
		selector = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		// After recreate, the old views belong to the destroyed activity, so the list is looked up
		// again.
		list = selector.findViewById(R.id.city_list_view);
		assertEquals("zz", ((AutoCompleteTextView) selector.findViewById(R.id.searchField)).getText().toString());
		assertEquals(0, list.getAdapter().getCount());
		((AutoCompleteTextView) selector.findViewById(R.id.searchField)).setText("厦");
		assertEquals(1, list.getAdapter().getCount());

		tap(list, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
		assertEquals("厦门", shadowOf(selector).getResultIntent().getStringExtra("city_selected"));
	}

	@Test
	public void searchChecksCitiesAndOpensTheListWithClassAirlineAndDate() {
		// Robolectric starts each test with empty preferences, so this is the only default
		// departure city.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("first_city", "北京").commit();
		FlightSearch search = Robolectric.buildActivity(FlightSearch.class).setup().get();
		assertEquals("北京", text(search, R.id.depart_city));
		search.findViewById(R.id.search_button).performClick();
		assertEquals("未选择到达城市！", alertMessage());

		search.findViewById(R.id.rlayout_arrive_city).performClick();
		Intent picker = shadowOf(search).getNextStartedActivityForResult().intent;
		assertEquals(CitySelector.class.getName(), picker.getComponent().getClassName());
		// Hands back a result as if CitySelector had returned it.
		shadowOf(search).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("city_selected", "北京"));
		search.findViewById(R.id.search_button).performClick();
		// Choosing the departure city as the arrival city is refused on search.
		assertEquals("出发城市不能与到达城市相同！", alertMessage());
		search.findViewById(R.id.rlayout_arrive_city).performClick();
		picker = shadowOf(search).getNextStartedActivityForResult().intent;
		shadowOf(search).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("city_selected", "上海"));
		assertEquals("上海", text(search, R.id.arrive_city));

		search.findViewById(R.id.root).performClick();
		ListView classes = FlightSearch.getClassPopup(search).getContentView().findViewById(R.id.list_city_select_popup);
		// Item 2 is 商务舱, which is sent as ClassType 2.
		classes.performItemClick(null, 2, 2);
		assertEquals("商务舱", text(search, R.id.flight_class));

		search.findViewById(R.id.rlayout_flight_select).performClick();
		ListView airlines = FlightSearch.getAirlineDialog(search).findViewById(R.id.list_airline_select_dialog);
		assertEquals(9, airlines.getAdapter().getCount());
		// Item 2 in this list is 东方航空, which is sent as AirCorpCode MU.
		airlines.performItemClick(null, 2, 2);
		assertEquals("东方航空", text(search, R.id.flight_select));

		// The rlayout_flight_class row opens the date picker.
		search.findViewById(R.id.rlayout_flight_class).performClick();
		pickDate(midnight(0));
		assertEquals("今天", text(search, R.id.date_label));
		search.findViewById(R.id.rlayout_flight_class).performClick();
		pickDate(midnight(3));
		// The labels are indexed by Date.getDay, Sunday first.
		assertEquals(new String[] {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"}[midnight(3).getDay()],
				text(search, R.id.date_label));
		search.findViewById(R.id.rlayout_flight_class).performClick();
		pickDate(midnight(-1));
		assertEquals("查询时间不能小于当天！", alertMessage());
		// A refused past date leaves the earlier pick in place.
		assertEquals(day.format(midnight(3)), text(search, R.id.date_depart));

		search.findViewById(R.id.search_button).performClick();
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(FlightList.class.getName(), next.getComponent().getClassName());
		GetFlightListReq req = (GetFlightListReq) next.getSerializableExtra("GetFlightListReq");
		assertEquals("北京", req.DepartCityName);
		assertEquals("上海", req.ArrivalCityName);
		assertEquals("MU", req.AirCorpCode);
		assertEquals(2, req.ClassType);
		// Both sides are formatted as days, so only the calendar day has to match.
		assertEquals(day.format(midnight(3)), day.format(GlobalUtils.getInstance().parseJsonDate(req.DepartDate)));
		assertEquals(day.format(midnight(3)), next.getStringExtra("date_string"));
	}

	@Test
	public void listShowsTheServersFlightsForRouteAndDay() {
		// A Tuesday gives the day with three flights; the day after gives four.
		FlightList list = startList(nextTuesday());
		assertEquals("3个结果", text(list, R.id.header_right_text));
		assertEquals("北京  →  上海", text(list, R.id.header_route));
		assertEquals("07:30", row(list, 0, R.id.depart_time));
		assertEquals("09:45", row(list, 0, R.id.arrive_time));
		assertEquals("东航", row(list, 0, R.id.airline_short_name));
		assertEquals("MU5102", row(list, 0, R.id.flight_name));
		assertEquals("￥790", row(list, 0, R.id.flight_price));
		assertEquals("7.0折", row(list, 0, R.id.flight_rate));
		assertEquals("经济舱V", row(list, 0, R.id.flight_class));
		assertEquals("全价", row(list, 1, R.id.flight_rate));
		assertEquals("特价", row(list, 2, R.id.flight_rate));
		assertTrue(lastFlightRequest().params.get("req").contains("\"DepartCityName\":\"北京\""));
	}

	@Test
	public void dayStepsQueryAgainButNeverBeforeToday() {
		FlightList list = startList(0);
		// On today, stepping back is refused and the request keeps today's date.
		list.findViewById(R.id.nav_day_back).performClick();
		assertEquals("查询时间不能小于当天！", alertMessage());
		assertEquals(midnight(0), GlobalUtils.getInstance().parseJsonDate(FlightList.getRequest(list).DepartDate));

		int before = StubServer.RECEIVED.size();
		// nav_sort moves one day ahead and sends a new query.
		list.findViewById(R.id.nav_sort).performClick();
		waitForRows(list);
		assertEquals(day.format(midnight(1)), text(list, R.id.header_title));
		assertTrue(StubServer.RECEIVED.size() > before);
		list.findViewById(R.id.nav_day_back).performClick();
		waitForRows(list);
		assertEquals(day.format(midnight(0)), text(list, R.id.header_title));

		int tuesday = nextTuesday();
		list.findViewById(R.id.nav_day_forward).performClick();
		// nav_day_forward opens a date picker rather than stepping a single day.
		pickDate(midnight(tuesday + 1));
		waitForRows(list);
		assertEquals(day.format(midnight(tuesday + 1)), text(list, R.id.header_title));
		assertEquals("4个结果", text(list, R.id.header_right_text));
	}

	@Test
	public void popupSortsByPriceAndTimeTurnsRoundAndRefreshes() {
		FlightList list = startList(nextTuesday());
		list.findViewById(R.id.nav_btn_filter).performClick();
		assertTrue(FlightList.getPopupWindow(list).isShowing());
		// Button 2 reorders the rows and closes the popup.
		FlightList.getPopupWindow(list).getContentView().findViewById(R.id.flight_list_popup_button_2).performClick();
		waitForRows(list);
		assertFalse(FlightList.getPopupWindow(list).isShowing());
		assertEquals("CZ3907", row(list, 0, R.id.flight_name));
		assertEquals("CA1501", row(list, 2, R.id.flight_name));

		FlightList.getPopupWindow(list).getContentView().findViewById(R.id.flight_list_popup_button_1).performClick();
		waitForRows(list);
		assertEquals("MU5102", row(list, 0, R.id.flight_name));

		// Button 3 swaps the route, which has two flights on the way back.
		FlightList.getPopupWindow(list).getContentView().findViewById(R.id.flight_list_popup_button_3).performClick();
		waitForRows(list);
		assertEquals("上海  →  北京", text(list, R.id.header_route));
		assertEquals("2个结果", text(list, R.id.header_right_text));
		assertEquals("MU5101", row(list, 0, R.id.flight_name));

		int before = StubServer.RECEIVED.size();
		FlightList.getPopupWindow(list).getContentView().findViewById(R.id.flight_list_popup_button_4).performClick();
		waitForRows(list);
		// A refresh sends exactly one request and keeps the same results.
		assertEquals(before + 1, StubServer.RECEIVED.size());
		assertEquals("2个结果", text(list, R.id.header_right_text));
	}

	@Test
	public void detailShowsFareTaxesRulesAndTerminalsAndDialsToBook() {
		FlightList list = startList(nextTuesday());
		ListView lv = list.findViewById(R.id.flightList);
		// Row 1 is CA1501, the full-fare flight.
		lv.performItemClick(null, 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		FlightDetail detail = Robolectric.buildActivity(FlightDetail.class, intent).setup().get();
		assertEquals("国航CA1501", text(detail, R.id.detail_flight_number));
		assertEquals("￥1130", text(detail, R.id.detail_price));
		assertEquals("（全价）", text(detail, R.id.detail_discount));
		assertEquals("￥50.0/￥110.0", text(detail, R.id.detail_tax));
		// The 1130 fare plus taxes of 50 and 110 gives 1290.
		assertEquals("￥1290.0", text(detail, R.id.detail_total_price));
		// Rules and terminals arrive in a later fetch, behind the detail's progress dialog.
		Wait.until(() -> !FlightDetail.getProgressDialog(detail).isShowing());
		assertEquals("免费改期", text(detail, R.id.detail_ticket_type));
		assertEquals("起飞前免费退票", text(detail, R.id.detail_ticket_amount));
		assertEquals("首都机场T3", text(detail, R.id.detail_depart_airport));
		assertEquals("虹桥机场T2", text(detail, R.id.detail_arrive_airport));

		detail.findViewById(R.id.detail_price_row).performClick();
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// Tapping the price row starts a dial intent to the customer service number.
		assertEquals("tel:" + detail.getString(R.string.customer_service_number), dial.getDataString());
	}

	@Test
	public void defaultDepartureCityIsPickedInSettingsAndUsedBySearch() {
		SystemSetting setting = Robolectric.buildActivity(SystemSetting.class).setup().get();
		setting.findViewById(R.id.first_row).performClick();
		Intent picker = shadowOf(setting).getNextStartedActivityForResult().intent;
		assertEquals(CitySelector.class.getName(), picker.getComponent().getClassName());
		shadowOf(setting).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("city_selected", "广州"));
		assertEquals("广州", text(setting, R.id.first_value));

		FlightSearch search = Robolectric.buildActivity(FlightSearch.class).setup().get();
		// The city chosen in settings becomes the departure city of a fresh search.
		assertEquals("广州", text(search, R.id.depart_city));
	}

	@Test
	public void welcomeShows() {
		ActivityController<Welcome> welcome = Robolectric.buildActivity(Welcome.class).setup();
		// Right after setup, the welcome screen is still showing and is not finishing.
		assertFalse(welcome.get().isFinishing());
		assertTrue(welcome.get().getWindow().getDecorView().isShown());
	}
}
