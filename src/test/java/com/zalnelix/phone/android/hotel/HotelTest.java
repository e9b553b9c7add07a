package com.zalnelix.phone.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.zalnelix.phone.android.hotel.bean.HotelItem;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.GridviewPageMain;
import com.zalnelix.phone.android.qunaer.view.SystemSetting;

import java.util.Calendar;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class HotelTest {
	@Before
	public void setUp() {
		Wait.startServer();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * A null convertView builds a fresh row view, whatever the scroll position.
	 */
	static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	static void click(ListView list, int i) {
		// Passes the position as the item id too.
		list.performItemClick(row(list, i), i, i);
	}

	static ListView dialogList(int id) {
		return (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
	}

	/** HotelSearch opened from the hub's cell 1, with the city picked through the city row. */
	static HotelSearch searchIn(String city) {
		GridviewPageMain hub = Robolectric.buildActivity(GridviewPageMain.class).setup().get();
		((GridView) GridviewPageMain.getPages(hub).get(0).findViewById(R.id.gridview)).performItemClick(null, 1, 1);
		// Cell 1 on the first hub page opens HotelSearch.
		HotelSearch s = Robolectric.buildActivity(HotelSearch.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		s.findViewById(R.id.hotel_city).performClick();
		ShadowActivity.IntentForResult r = shadowOf(s).getNextStartedActivityForResult();
		assertEquals(CitySelector.class.getName(), r.intent.getComponent().getClassName());
		// Hands the city back the way CitySelector's result would.
		shadowOf(s).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("city_selected", city));
		return s;
	}

	static HotelList list(Intent intent) {
		HotelList l = Robolectric.buildActivity(HotelList.class, intent).setup().get();
		// The count label stays empty until the list response is shown.
		Wait.until(() -> text(l, R.id.hotels_count).length() > 0);
		return l;
	}

	static String names(ListView lv) {
		StringBuilder b = new StringBuilder();
		// Leaves out the footer row. Each remaining item is a HashMap holding hotel_name.
		for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
			b.append(((HashMap) lv.getAdapter().getItem(i)).get("hotel_name")).append(';');
		}
		return b.toString();
	}

	@Test
	public void cityPickerListsHotCitiesAndLettersFiltersAndReturnsTheTap() {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), CitySelector.class).putExtra("city_selected", "北京");
		CitySelector c = Robolectric.buildActivity(CitySelector.class, in).setup().get();
		ListView lv = (ListView) c.findViewById(R.id.city_selecting_listview);
		assertEquals("热门城市", text(row(lv, 0), R.id.alpha));
		assertEquals("北京", text(row(lv, 1), R.id.city));
		// The preselected city is marked in the hot section.
		assertEquals(View.VISIBLE, row(lv, 1).findViewById(R.id.ivSelected).getVisibility());
		assertEquals("B", text(row(lv, 7), R.id.alpha));
		// Letter headers are disabled, so they cannot be picked.
		assertFalse(lv.getAdapter().isEnabled(7));
		// Shrinking the list to one pixel leaves a single row on screen, so the tip view shows the
		// section of that first visible row.
		lv.getLayoutParams().height = 1;
		lv.requestLayout();
		ShadowLooper.idleMainLooper();
		assertEquals(1, lv.getChildCount());
		// The section name is shown split over two lines.
		assertEquals("热门\n城市", CitySelector.getTipView(c).getText().toString());
		((AutoCompleteTextView) c.findViewById(R.id.city_selecting_text_input)).setText("heb");
		// Typing "heb" leaves only 哈尔滨.
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("哈尔滨", text(row(lv, 0), R.id.city));
		click(lv, 0);
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertEquals("哈尔滨", shadowOf(c).getResultIntent().getStringExtra("city_selected"));
	}

	@Test
	public void datesRejectThePastAndLabelTheDay() {
		HotelSearch s = searchIn("北京");
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, -1);
		s.findViewById(R.id.check_in).performClick();
		// Yesterday is refused as a check-in date, and the label stays 今天.
		pick(day);
		assertEquals("入住时间不能小于当天！", alert());
		assertEquals("今天", text(s, R.id.hotelsearch_check_in_specialdate));
		s.findViewById(R.id.hotel_check_out).performClick();
		// day is now today, which is refused as a check-out date.
		day.add(Calendar.DATE, 1);
		pick(day);
		assertEquals("离店时间不能小于明天！", alert());
		// day is now three days ahead. As a check-in date it falls after the still-earlier
		// check-out date, which search then refuses.
		day.add(Calendar.DATE, 3);
		s.findViewById(R.id.check_in).performClick();
		pick(day);
		String[] week = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		assertEquals(week[day.get(Calendar.DAY_OF_WEEK) - 1], text(s, R.id.hotelsearch_check_in_specialdate));
		// %tF formats the date as yyyy-MM-dd.
		assertEquals(String.format("%tF", day), text(s, R.id.hotelsearch_check_in_date));
		s.findViewById(R.id.hotel_search_searchbtn).performClick();
		assertEquals("入住日期不能超过离店日期！", alert());
		s.findViewById(R.id.hotel_check_out).performClick();
		// A check-out date equal to the check-in date is refused as well.
		pick(day);
		s.findViewById(R.id.hotel_search_searchbtn).performClick();
		assertEquals("入住日期不能与离店日期相同！", alert());
	}

	static void pick(Calendar day) {
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MONTH is zero-based, which is what updateDate expects.
		d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the dialog's listener before the caller checks the screen.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void searchByCityKeywordPriceAndStarsOpensTheMatchingList() {
		HotelSearch s = Robolectric.buildActivity(HotelSearch.class).setup().get();
		// With no city picked, search is refused at once.
		s.findViewById(R.id.hotel_search_searchbtn).performClick();
		assertEquals("未选择入住城市！", alert());
		s = searchIn("北京");
		assertEquals("北京", text(s, R.id.hotel_search_city));
		((TextView) s.findViewById(R.id.hotel_search_keyword)).setText("大街");
		s.findViewById(R.id.hotelsearch_text_price_layout).performClick();
		AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) price.findViewById(R.id.low_price_seekbar)).setProgress(4);
		((SeekBar) price.findViewById(R.id.high_price_seekbar)).setProgress(12);
		// Progress 4 reads ￥200 and progress 12 reads ￥600, which is 50 yuan a step; the same
		// values are sent as LowestPrice and HighestPrice.
		price.findViewById(R.id.hotelsearch_controlbutton_confirm).performClick();
		assertEquals("￥200 - ￥600", text(s, R.id.hotelsearch_text_price));
		s.findViewById(R.id.hotelsearch_text_price_layout1).performClick();
		// Position 3 is 四星, which is sent as StarCode 4.
		click(dialogList(R.id.hotel_star_select), 3);
		assertEquals("四星", text(s, R.id.hotel_text_star));
		s.findViewById(R.id.hotel_search_searchbtn).performClick();
		Intent next = shadowOf(s).getNextStartedActivity();
		GetHotelListReq req = (GetHotelListReq) next.getSerializableExtra("GetHotelListReq");
		assertEquals(200, req.LowestPrice);
		assertEquals(600, req.HighestPrice);
		assertEquals(4, req.StarCode);
		HotelList l = list(next);
		assertEquals("1家", text(l, R.id.hotels_count));
		assertEquals("北京国贸商务酒店;", names((ListView) l.findViewById(R.id.hotel_list_view_hotel_list)));
	}

	@Test
	public void nearbySearchLocatesByCellAndListsByDistance() {
		HotelSearch s = Robolectric.buildActivity(HotelSearch.class).setup().get();
		// Enables the network provider and sets a GSM cell so locating can run from cell data.
		shadowOf((LocationManager) s.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		TelephonyManager tm = (TelephonyManager) s.getSystemService(Context.TELEPHONY_SERVICE);
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(4101, 20001);
		shadowOf(tm).setCellLocation(cell);
		shadowOf(tm).setNetworkOperator("46000");
		s.findViewById(R.id.hotelsearch_locate).performClick();
		// Locating hides the city row.
		assertEquals(View.GONE, s.findViewById(R.id.hotel_city).getVisibility());
		((SeekBar) s.findViewById(R.id.hotel_search_distance)).setProgress(60);
		// Progress 60 reads 3000米 and is sent as Radius 3000.
		assertEquals("3000米", text(s, R.id.hotelsearch_radius_text));
		s.findViewById(R.id.hotel_search_searchbtn).performClick();
		// The list starts only after the location has resolved, so the test waits for it.
		Wait.until(() -> shadowOf(s).peekNextStartedActivity() != null);
		Intent next = shadowOf(s).getNextStartedActivity();
		GetHotelListReq req = (GetHotelListReq) next.getSerializableExtra("GetHotelListReq");
		assertTrue(req.IsPositioning);
		assertEquals(3000, req.Radius);
		HotelList l = list(next);
		ListView lv = (ListView) l.findViewById(R.id.hotel_list_view_hotel_list);
		assertEquals("3家", text(l, R.id.hotels_count));
		assertEquals("北京前门如家快捷酒店;北京王府井大酒店;北京西单假日酒店;", names(lv));
		// The nearest hotel comes first, at 1公里.
		assertEquals("（距离：1公里）", text(row(lv, 0), R.id.hotel_distance));
	}

	@Test
	public void cityListLoadsItsSecondPageAtTheEnd() {
		HotelSearch s = searchIn("上海");
		s.findViewById(R.id.hotel_search_searchbtn).performClick();
		HotelList l = list(shadowOf(s).getNextStartedActivity());
		ListView lv = (ListView) l.findViewById(R.id.hotel_list_view_hotel_list);
		assertEquals("21家", text(l, R.id.hotels_count));
		// Pages hold 20 hotels, so the 21st is left for page index 1.
		assertEquals(20, names(lv).split(";").length);
		lv.setSelection(lv.getCount() - 1);
		// Row 20 is the load-more footer, which is hidden once nothing is left to load.
		row(lv, 20).performClick();
		Wait.until(() -> names(lv).split(";").length == 21);
		assertTrue(names(lv).endsWith(";上海田子坊设计酒店;"));
		assertTrue(last("hotel_list").params.get("req").contains("\"PageIndex\":1"));
		assertEquals(View.GONE, row(lv, 21).getVisibility());
	}

	static GetHotelListReq beijing(int pageSize, int nights) {
		GetHotelListReq req = new GetHotelListReq();
		req.CityName = "北京";
		req.HotelName = "";
		// Dates are sent as /Date(millis+0800)/. Each night adds 86400000 ms, so three nights add
		// 259200000.
		req.CheckInDate = "/Date(" + System.currentTimeMillis() + "+0800)/";
		req.CheckOutDate = "/Date(" + (System.currentTimeMillis() + nights * 86400000L) + "+0800)/";
		// A very high ceiling keeps price from narrowing the list.
		req.HighestPrice = 999999999;
		req.PageSize = pageSize;
		return req;
	}

	@Test
	public void hotelListPagesSortsFiltersAndOpensTheDetail() {
		// With a page size of 2, four hotels show two rows plus the footer at position 2.
		HotelList l = list(new Intent().putExtra("GetHotelListReq", beijing(2, 1)));
		ListView lv = (ListView) l.findViewById(R.id.hotel_list_view_hotel_list);
		assertEquals("4家", text(l, R.id.hotels_count));
		View first = row(lv, 0);
		assertEquals("1", text(first, R.id.hotel_index));
		assertEquals("东城区", text(first, R.id.hotel_address));
		assertEquals("￥880.0", text(first, R.id.hotel_price));
		assertEquals("4.6", text(first, R.id.hotel_grade));
		// This is not a positioning search, so no distance is shown.
		assertEquals("", text(first, R.id.hotel_distance));
		View footer = row(lv, 2);
		assertEquals(View.VISIBLE, footer.getVisibility());
		footer.performClick();
		// The adapter count includes the footer: four hotels plus the footer make 5.
		Wait.until(() -> lv.getAdapter().getCount() == 5);
		assertEquals(View.GONE, footer.getVisibility());
		l.findViewById(R.id.sort_button).performClick();
		click(dialogList(R.id.dialog_list), 1);
		// Sorting reloads the list from the first page, so two rows remain.
		Wait.until(() -> names(lv).split(";").length == 2);
		assertTrue(names(lv).startsWith("北京前门如家快捷酒店;北京西单假日酒店;"));
		l.findViewById(R.id.filter_button).performClick();
		AlertDialog filter = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) filter.findViewById(R.id.star_seek_bar)).setProgress(3);
		// Star progress 3 reads 4星, one more than the progress value.
		assertEquals("4星", text(filter.findViewById(R.id.star_code), R.id.star_code));
		filter.findViewById(R.id.filter_apply_button).performClick();
		Wait.until(() -> names(lv).equals("北京国贸商务酒店;"));
		// Keeps using the first dialog reference, which relies on the filter reopening that same
		// dialog.
		l.findViewById(R.id.filter_button).performClick();
		((SeekBar) filter.findViewById(R.id.star_seek_bar)).setProgress(4);
		filter.findViewById(R.id.filter_cancel_button).performClick();
		((SeekBar) filter.findViewById(R.id.lowest_price_seek_bar)).setProgress(0);
		// After the cancel, with only the minimum price lowered, applying still shows the one
		// hotel.
		filter.findViewById(R.id.filter_apply_button).performClick();
		Wait.until(() -> names(lv).equals("北京国贸商务酒店;"));
		click(lv, 0);
		Intent detail = shadowOf(l).getNextStartedActivity();
		assertEquals(HotelDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("10103", ((HotelItem) detail.getSerializableExtra("HotelItem")).HotelId);
	}

	static HotelDetail detail(int nights) {
		HotelList l = list(new Intent().putExtra("GetHotelListReq", beijing(20, nights)));
		click((ListView) l.findViewById(R.id.hotel_list_view_hotel_list), 0);
		HotelDetail d = Robolectric.buildActivity(HotelDetail.class, shadowOf(l).getNextStartedActivity()).setup().get();
		// Detail content is added only after its fetch returns.
		Wait.until(() -> ((LinearLayout) d.findViewById(R.id.hotel_detail_main)).getChildCount() > 0);
		return d;
	}

	@Test
	public void hotelDetailShowsHeaderRoomsFeaturesCommentsAndMap() {
		HotelDetail d = detail(1);
		assertEquals("北京王府井大酒店", text(d, R.id.hotel_name));
		assertEquals("22好评/3差评", text(d, R.id.hotel_commentSummary));
		View rooms = ((LinearLayout) d.findViewById(R.id.hotel_detail_main)).getChildAt(0);
		assertEquals(2, ((LinearLayout) rooms.findViewById(R.id.rooms_main)).getChildCount());
		// Room 1 costs 1680, the rate the booking tests multiply.
		assertEquals("1680.0", text(((LinearLayout) rooms.findViewById(R.id.rooms_main)).getChildAt(1), R.id.room_price));
		d.findViewById(R.id.tab_rooms).performClick();
		assertEquals("免费宽带、游泳池、健身房、停车场", text(d, R.id.general_amenities));
		d.findViewById(R.id.tab_features).performClick();
		LinearLayout comments = (LinearLayout) d.findViewById(R.id.comments_main);
		// Comments load 20 at a time, so a total of 25 needs one more page.
		Wait.until(() -> comments.getChildCount() == 20);
		assertEquals("共25条点评", text(d, R.id.comment_count_summary));
		d.findViewById(R.id.hotel_commets_entry).performClick();
		Wait.until(() -> comments.getChildCount() == 25);
		assertEquals(View.GONE, d.findViewById(R.id.hotel_commets_entry).getVisibility());
		// The entry loads page index 1 and is hidden once all 25 comments are shown.
		assertTrue(last("hotel_comments").params.get("req").contains("\"PageIndex\":1"));
		d.findViewById(R.id.tab_comments).performClick();
		WebView web = (WebView) d.findViewById(R.id.webview);
		// The map page is loaded with the hotel's coordinates from the detail.
		assertEquals("http://127.0.0.1:18080/hotel/map?lat=39.9142&lng=116.4107", shadowOf(web).getLastLoadedUrl());
		d.findViewById(R.id.tab_photos).performClick();
		((LinearLayout) d.findViewById(R.id.rooms_main)).getChildAt(1).findViewById(R.id.room_book).performClick();
		Intent editor = shadowOf(d).getNextStartedActivity();
		assertEquals(HotelOrderEditor.class.getName(), editor.getComponent().getClassName());
		assertEquals(1, editor.getIntExtra("room_index", -1));
	}

	static StubServer.Request last(String mod) {
		StubServer.Request last = null;
		// Iterates over a copy so requests the stub server adds meanwhile do not disturb the loop.
		// The last match wins, and the result is null if none matches.
		for (StubServer.Request r : new java.util.ArrayList<StubServer.Request>(StubServer.RECEIVED)) {
			last = mod.equals(r.params.get("mod")) ? r : last;
		}
		return last;
	}

	@Test
	public void hotelMapModeShowsTheHotelItIsGiven() {
		HotelDetail d = detail(1);
		Intent in = new Intent().putExtra("GetHotelDetailResp", HotelDetail.getDetailResponse(d));
		HotelMapMode m = Robolectric.buildActivity(HotelMapMode.class, in).setup().get();
		assertEquals("北京王府井大酒店", text(m, R.id.title));
		assertEquals("东城区", text(m, R.id.snippet));
	}

	@Test
	public void defaultHotelCityIsPickedInSettingsAndStartsTheSearch() {
		SystemSetting set = Robolectric.buildActivity(SystemSetting.class).setup().get();
		set.findViewById(R.id.second_row).performClick();
		ShadowActivity.IntentForResult r = shadowOf(set).getNextStartedActivityForResult();
		// The second row asks for its city with request code 1.
		assertEquals(1, r.requestCode);
		CitySelector c = Robolectric.buildActivity(CitySelector.class, r.intent).setup().get();
		ListView lv = (ListView) c.findViewById(R.id.city_selecting_listview);
		// Position 2 is 上海, the second hot city.
		click(lv, 2);
		// Passes back the result code and intent the selector actually set.
		shadowOf(set).receiveResult(r.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals("上海", text(set, R.id.second_value));
		HotelSearch s = Robolectric.buildActivity(HotelSearch.class).setup().get();
		assertEquals("上海", text(s, R.id.hotel_search_city));
	}
}
