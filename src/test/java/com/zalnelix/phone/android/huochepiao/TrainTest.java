package com.zalnelix.phone.android.huochepiao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.MapView;
import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import testsupport.Tabs;
import testsupport.Wait;
import unnamed.FavoriteDatabase;

/**
 * Drives the app's activities under Robolectric against a local stub server whose received
 * requests are kept in StubServer.RECEIVED.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {
	private Context app;
	private LocationManager locationManager;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Granted up front so the app's location and cell look-ups see the permissions they check
		// for.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
		locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		Wait.startServer();
		// lastRequest and countRequests read this shared list, so requests from earlier tests must
		// not remain in it.
		StubServer.RECEIVED.clear();
		Tabs.embed();
	}

	/** The device as a user's phone gives it: network location on, a GSM cell and a Wi-Fi access point. */
	private void deviceWithNetworkPosition() {
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(4101, 20002);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCellLocation(cell);
		shadowOf(tm).setNetworkOperator("46000");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setBSSID("00:11:22:33:44:55");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Scrolls to the footer and lets the list's scroll listener react, as a fling to the end does. */
	private static void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		// setSelection takes effect only after layout, so the footer has to be visible before the
		// listener runs.
		Wait.until(() -> list.getLastVisiblePosition() == list.getCount() - 1);
		// Zero is SCROLL_STATE_IDLE. setSelection alone does not call the scroll listener here, so
		// it is called directly once the footer is visible.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, 0);
	}

	private static int countRequests(String param, String value) {
		int n = 0;
		// Iterates while holding the list's monitor, so adders that lock the same list cannot
		// change it mid-loop.
		synchronized (StubServer.RECEIVED) {
			for (StubServer.Request r : StubServer.RECEIVED) {
				// A request lacking the parameter yields null, which never equals value, so it is
				// not counted.
				n += value.equals(r.params.get(param)) ? 1 : 0;
			}
		}
		return n;
	}

	private static StubServer.Request lastRequest() {
		// Throws IndexOutOfBoundsException when no request has been received yet.
		return StubServer.RECEIVED.get(StubServer.RECEIVED.size() - 1);
	}

	private static void select(Spinner spinner, Object item) {
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (spinner.getAdapter().getItem(i).equals(item)) {
				spinner.setSelection(i);
				return;
			}
		}
		throw new AssertionError("no " + item);
	}

	@Test
	public void regionSpinnersAndPagedList() {
		TabMain tabs = Robolectric.buildActivity(TabMain.class).setup().get();
		SearchList list = (SearchList) tabs.getLocalActivityManager().getActivity("SearchList");
		ListView rows = (ListView) list.findViewById(R.id.agent_search_listview);
		Wait.until(() -> SearchList.getDataList(list).size() == 10);
		Spinner province = (Spinner) list.findViewById(R.id.province_spinner);
		assertEquals(4, province.getAdapter().getCount());
		assertEquals("北京站东街代售点", text(row(rows, 0), R.id.agent_name));
		assertEquals("地址：东城区北京站东街8号", text(row(rows, 0), R.id.agent_address));
		assertEquals("售票时间：08:00-20:00", text(row(rows, 0), R.id.agent_hours));
		scrollToEnd(rows);
		Wait.until(() -> SearchList.getDataList(list).size() == 20);
		assertEquals("三里屯代售点", text(row(rows, 10), R.id.agent_name));
		assertEquals("订票电话：暂无", text(row(rows, 10), R.id.agent_phone));
		// The second page asks from offset 10, after the first ten rows.
		assertEquals("10", lastRequest().params.get("start"));

		select(province, "北京市");
		// Picking a province reloads both the city list and the agent list, so both are waited on.
		Wait.until(() -> SearchList.getCityList(list).size() == 2 && SearchList.getDataList(list).size() == 10);
		assertEquals("北京市", lastRequest().params.get("i_province"));
		select(SearchList.getCitySpinner(list), "北京市");
		Wait.until(() -> SearchList.getDistrictList(list).size() == 4);
		select(SearchList.getDistrictSpinner(list), "西城区");
		Wait.until(() -> SearchList.getDataList(list).size() == 3);
		assertEquals("village", lastRequest().params.get("type"));
		assertEquals("前门代售点", text(row(rows, 0), R.id.agent_name));

		// a row opens the agent's details
		rows.performItemClick(rows, 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals("西单代售点", ((AgentInfo) detail.getSerializableExtra("AgentInfo")).ticket_name);

		// re-picking a province, then a city, lists that place's agents, the spinners below at 全部;
		// a server that answers before the spinners' reset is drawn gets one request, at 全部
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// With the executor running each AsyncTask at once on the calling thread, the server's
		// answer lands before the lower spinners' reset is drawn, which is the case the comment
		// above and the assertions below pin down.
		select(province, "广东省");
		Wait.until(() -> SearchList.getDataList(list).size() == 3 && SearchList.getCityList(list).size() == 3);
		// Passing null restores the default executor, so later loads run in the background again
		// and need Wait.until.
		ShadowPausedAsyncTask.overrideExecutor(null);
		assertEquals("province", lastRequest().params.get("type"));
		assertEquals("全部", lastRequest().params.get("i_city"));
		assertEquals("全部", SearchList.getDistrictSpinner(list).getSelectedItem());
		select(SearchList.getCitySpinner(list), "深圳市");
		Wait.until(() -> SearchList.getDistrictList(list).size() == 2);
		select(SearchList.getDistrictSpinner(list), "罗湖区");
		Wait.until(() -> "village".equals(lastRequest().params.get("type")) && SearchList.getDataList(list).size() == 1);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		select(SearchList.getCitySpinner(list), "广州市");
		Wait.until(() -> SearchList.getDataList(list).size() == 2);
		ShadowPausedAsyncTask.overrideExecutor(null);
		assertEquals("city", lastRequest().params.get("type"));
		assertEquals("全部", lastRequest().params.get("i_village"));
		assertEquals("全部", SearchList.getDistrictSpinner(list).getSelectedItem());
		assertEquals("广州站代售点", text(row(rows, 0), R.id.agent_name));

		tabs.findViewById(R.id.tab_more).performClick();
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof Favorite);
		tabs.findViewById(R.id.tab_search).performClick();
		AgentList agents = (AgentList) tabs.getLocalActivityManager().getCurrentActivity();
		Wait.until(() -> !AgentList.isAutoLoad(agents)); // its location look-up ends in this test
	}

	@Test
	public void keywordSearch() {
		Intent search = new Intent(Intent.ACTION_SEARCH).putExtra("query", "北京站");
		SearchList list = Robolectric.buildActivity(SearchList.class, search).setup().get();
		Wait.until(() -> SearchList.getDataList(list).size() == 2);
		assertEquals("\"北京站\"的搜索结果", ((TextView) list.findViewById(R.id.agent_search_title)).getText().toString());
		assertEquals(View.GONE, list.findViewById(R.id.agent_search_button).getVisibility());
		assertEquals("北京站", lastRequest().params.get("q"));
		assertEquals("地址：暂无", text(row((ListView) list.findViewById(R.id.agent_search_listview), 1), R.id.agent_address));

		SearchList spaced = Robolectric.buildActivity(SearchList.class, new Intent(search).putExtra("query", "北京 东街")).setup().get();
		Wait.until(() -> !SearchList.isBusy(spaced));
		assertEquals("北京 东街", lastRequest().params.get("q"));
	}

	private AgentList nearbyList() {
		deviceWithNetworkPosition();
		AgentList list = Robolectric.buildActivity(AgentList.class).setup().get();
		// Waiting on the auto-load flag as well lets the whole load finish before the test goes
		// on.
		Wait.until(() -> AgentList.getAgentData(list).size() == 10 && !AgentList.isAutoLoad(list));
		return list;
	}

	@Test
	public void nearbyAgentsFromNetworkPosition() {
		AgentList list = nearbyList();
		StubServer.Request loc = null;
		for (StubServer.Request r : StubServer.RECEIVED) {
			loc = r.path.equals("/loc/json") ? r : loc;
		}
		// The location request must carry the cell id and BSSID set in deviceWithNetworkPosition.
		assertTrue(loc.body.contains("\"cell_id\":20002") && loc.body.contains("00:11:22:33:44:55"));
		assertEquals("北京站", ((TextView) list.findViewById(R.id.agent_count)).getText().toString());
		assertEquals("39.9029,116.4271", lastRequest().params.get("coords"));
		ListView rows = (ListView) list.findViewById(R.id.list_view);
		assertEquals("北京站东街代售点", text(row(rows, 0), R.id.ticket_name));
		assertEquals("距离：0m", text(row(rows, 0), R.id.distance_info)); // an agent at the search centre
		// Away from the centre, distances show in kilometres with one whole digit and optional
		// decimals.
		assertTrue(text(row(rows, 9), R.id.distance_info).matches("距离：\\d(\\.\\d+)?Km"));

		scrollToEnd(rows);
		// The second page adds a single agent: 10 + 1 = 11.
		Wait.until(() -> AgentList.getAgentData(list).size() == 11);

		((Spinner) list.findViewById(R.id.range_combo)).setSelection(0);
		// Position 0 of the range spinner is the 0.5 radius, sent as d.
		Wait.until(() -> AgentList.getAgentData(list).size() == 2 && !AgentList.isAutoLoad(list));
		assertEquals("0.5", lastRequest().params.get("d"));

		list.findViewById(R.id.search_btn).performClick();
		// Four coordinate searches in all: the first page, the second page, the 0.5 range and the
		// search button. Waiting on the count keeps the button's reload apart from the range
		// change, which also left two rows.
		Wait.until(() -> countRequests("search_type", "coords") == 4 && !AgentList.isAutoLoad(list));
		assertEquals(2, AgentList.getAgentData(list).size());
	}

	@Test
	public void noPositionSourceAsksForSettings() {
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		AgentList list = Robolectric.buildActivity(AgentList.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("无法定位", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button opens location settings and finishes the activity. Waiting for the
		// finish puts the checks after the click's effects.
		Wait.until(() -> list.isFinishing());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
		assertTrue(list.isFinishing());
	}

	@Test
	public void unknownTowersGiveNoPosition() {
		// Unlike deviceWithNetworkPosition, no cell or access point is configured, so no position
		// is found and no coordinate search may follow.
		shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		AgentList list = Robolectric.buildActivity(AgentList.class).setup().get();
		Wait.until(() -> !AgentList.isAutoLoad(list));
		assertEquals("暂时无法确定您的位置！", ((TextView) list.findViewById(R.id.agent_count)).getText().toString());
		assertEquals(0, countRequests("search_type", "coords"));
	}

	@Test
	public void mapOfLoadedAgentsWithPopupsAndBusRoute() {
		AgentList list = nearbyList();
		list.findViewById(R.id.map_btn).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		AroundMapMode map = Robolectric.buildActivity(AroundMapMode.class, intent).setup().get();
		MapView mapView = (MapView) map.findViewById(R.id.map_view);
		assertEquals(10, map.poiOverlay.size());
		assertTrue(mapView.getOverlays().contains(map.poiOverlay));
		assertEquals(map.poiOverlay.getItem(0).getPoint(), mapView.getMapCenter());
		assertEquals("北京站东街代售点", ((TextView) mapView.findViewById(R.id.title)).getText().toString());

		map.findViewById(R.id.next_btn).performClick();
		assertEquals(1, mapView.getChildCount());
		assertEquals("北京站西街代售点", ((TextView) mapView.findViewById(R.id.title)).getText().toString());
		assertEquals("中国", ((TextView) mapView.findViewById(R.id.snippet)).getText().toString());
		map.findViewById(R.id.prev_btn).performClick();
		mapView.findViewById(R.id.popup_inside).performClick();
		assertEquals("bj001", ((AgentInfo) shadowOf(map).getNextStartedActivity().getSerializableExtra("AgentInfo")).id);

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9030);
		fix.setLongitude(116.4265);
		fix.setAccuracy(60);
		shadowOf(locationManager).simulateLocation(fix);
		Wait.until(() -> AroundMapMode.getCurrentLocation(map) != null);
		map.findViewById(R.id.map_route_btn).performClick();
		Wait.until(() -> map.routeOverlay != null);
		assertTrue(mapView.getOverlays().contains(map.routeOverlay));
		// GeoPoint takes microdegrees, so 39.9030 becomes about 39 903 000. The route must start
		// at the simulated fix.
		assertEquals(new GeoPoint((int) (39.9030 * 1000000), (int) (116.4265 * 1000000)), map.routeOverlay.getRoute().getStartPos());
		assertEquals(map.poiOverlay.getItem(0).getPoint(), map.routeOverlay.getRoute().getTargetPos());
		map.findViewById(R.id.map_back_btn).performClick();
		assertTrue(map.isFinishing());
	}

	private AgentDetail detailOf(AgentInfo agent) {
		return Robolectric.buildActivity(AgentDetail.class,
				new Intent(app, AgentDetail.class).putExtra("AgentInfo", agent)).setup().get();
	}

	private static AgentInfo agent(String id, String name) {
		AgentInfo a = new AgentInfo();
		a.id = id;
		a.ticket_name = name;
		a.ticket_province = "北京市";
		a.ticket_city = "北京市";
		a.ticket_village = "东城区";
		a.ticket_address = "东城区" + name + "路1号";
		a.ticket_phone = "010-65128888 010-65129999";
		a.ticket_time = "08:00-20:00";
		a.coords = "39.904000,116.429000";
		return a;
	}

	@Test
	public void detailsDialShareFavouriteAndMap() {
		AgentInfo info = agent("bj001", "北京站东街代售点");
		info.bbdtek_distance = "0.352";
		AgentDetail detail = detailOf(info);
		assertEquals("地区：东城区", ((TextView) detail.findViewById(R.id.ticket_village)).getText().toString());
		// bbdtek_distance is in kilometres: "0.352" shows as 352m.
		assertEquals("距离：352m", ((TextView) detail.findViewById(R.id.distance_info)).getText().toString());

		detail.findViewById(R.id.route_btn).performClick();
		// Item 1 is the second of the two space-separated numbers in ticket_phone.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-65129999", dial.getDataString());

		detail.findViewById(R.id.share_btn).performClick();
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertTrue(sms.getStringExtra("sms_body").contains("北京站东街代售点，在东城区北京站东街代售点路1号"));

		FavoriteDatabase db = new FavoriteDatabase(app);
		detail.findViewById(R.id.favor_btn).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(db.isFavorite("bj001"));
		// A second tap on the same button removes the favourite again.
		detail.findViewById(R.id.favor_btn).performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertFalse(db.isFavorite("bj001"));
		db.close();

		detail.findViewById(R.id.call_btn).performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(AroundMapMode.class.getName(), map.getComponent().getClassName());
		assertEquals(1, ((List<?>) map.getSerializableExtra("agent_list")).size());

		// All-zero coords count as no position, so the map is not opened and a toast is shown
		// instead.
		info.coords = "0.000000,0.000000";
		detailOf(info).findViewById(R.id.call_btn).performClick();
		assertEquals("暂时没有代售点位置信息，我们会及时更新数据!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void favouritesPagedOnceEachReloadAndClear() {
		FavoriteDatabase db = new FavoriteDatabase(app);
		for (int i = 1; i <= 12; i++) {
			db.addFavorite(agent("f" + i, "收藏点" + i));
		}
		Favorite fav = Robolectric.buildActivity(Favorite.class).setup().get();
		ListView rows = (ListView) fav.findViewById(R.id.favorite_list);
		// Eleven adapter rows are the first page of 10 favourites plus the footer. After paging,
		// 13 is all 12 plus the footer.
		Wait.until(() -> rows.getAdapter().getCount() == 11 && !Favorite.isAutoLoad(fav));
		scrollToEnd(rows);
		Wait.until(() -> !Favorite.isAutoLoad(fav));
		assertEquals(13, rows.getAdapter().getCount());
		assertEquals("收藏点11", text(row(rows, 10), R.id.ticket_name));
		assertEquals("收藏点12", text(row(rows, 11), R.id.ticket_name));
		// Position 11 is the twelfth favourite, which only the second page loads.
		rows.performItemClick(rows, 11, 11);
		assertEquals("f12", ((AgentInfo) shadowOf(fav).getNextStartedActivity().getSerializableExtra("AgentInfo")).id);

		fav.findViewById(R.id.clear_btn).performClick();
		// clear_btn reloads from the first page, so the count drops back to 10 rows plus the
		// footer.
		Wait.until(() -> rows.getAdapter().getCount() == 11 && !Favorite.isAutoLoad(fav));

		fav.findViewById(R.id.back_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定清空收藏？", shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Only the footer remains once the favourites are emptied.
		Wait.until(() -> rows.getAdapter().getCount() == 1 && !Favorite.isAutoLoad(fav));
		assertEquals("收藏已清空", ShadowToast.getTextOfLatestToast());
		assertFalse(db.isFavorite("f1"));
		db.close();
	}

	@Test
	public void welcomeMoreAndSearchResultScreens() {
		Activity welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		assertEquals("1.0", ((TextView) welcome.findViewById(R.id.version_text)).getText().toString());
		// Welcome finishes on its own and opens TabMain.
		Wait.until(() -> welcome.isFinishing());
		assertEquals(TabMain.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		More more = Robolectric.buildActivity(More.class).setup().get();
		assertEquals("1.0", ((TextView) more.findViewById(R.id.version_text)).getText().toString());
		more.findViewById(R.id.switch_row).performClick();
		// One tap on switch_row both hides the content and turns auto-update off.
		assertEquals(View.GONE, more.findViewById(R.id.content_layout).getVisibility());
		assertFalse(More.isAutoUpdate(more));
		more.findViewById(R.id.feedback_row).performClick();
		assertNotNull(shadowOf(more).getNextStartedActivity());

		Activity result = Robolectric.buildActivity(SearchResult.class,
				new Intent(app, SearchResult.class).putExtra("title", "北京站")).setup().get();
		assertEquals("北京站", ((TextView) result.findViewById(R.id.agent_search_result_title)).getText().toString());
	}
}
