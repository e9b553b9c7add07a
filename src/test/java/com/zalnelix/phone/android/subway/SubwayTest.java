package com.zalnelix.phone.android.subway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

@RunWith(RobolectricTestRunner.class)
public class SubwayTest {
	private Application app;

	@Before
	public void setUp() {
		Wait.startServer();
		app = RuntimeEnvironment.getApplication();
		// Location and phone state are granted up front, so screens that read them meet no
		// permission denial.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
		Tabs.embed();
	}

	/**
	 * Reads the whole page and decodes it as UTF-8, since the stub pages hold Chinese text.
	 */
	private static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * GPS is always off here, so network location alone decides; with on false, location as a
	 * whole is off too.
	 */
	private void location(boolean on) {
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLocationEnabled(on);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
	}

	/** The Wi-Fi access point the device is connected to, as the screen's context sees it. */
	private static void wifi(Context screen, String bssid) {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setBSSID(bssid);
		shadowOf((WifiManager) screen.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
	}

	/** Opens the nearby tab with network location on, connected to the access point bssid. */
	private StationListNearby openNearby(String bssid) {
		// Tasks started while the tab opens are held, so the nearby lookup cannot run before
		// wifi() sets the access point.
		location(true);
		List<Runnable> held = new ArrayList<Runnable>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		TabMain tab = Robolectric.buildActivity(TabMain.class).setup().get();
		tab.findViewById(R.id.MapTab).performClick();
		StationListNearby list = (StationListNearby) tab.getLocalActivityManager().getActivity("StationListNearby");
		wifi(list, bssid);
		// Restores the default executor before the held tasks run, so tasks they start later are
		// not held as well.
		ShadowPausedAsyncTask.overrideExecutor(null);
		held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
		waitIdle(list);
		return list;
	}

	private static void waitIdle(StationListNearby list) {
		Wait.until(() -> !StationListNearby.isBusy(list));
	}

	private static String row(StationListNearby a, int position, int id) {
		ListView lv = (ListView) a.findViewById(R.id.StationListNearbyView);
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
	}

	private static int rows(StationListNearby a) {
		// The list has one row beyond the stations, so an empty result counts as 0.
		return ((ListView) a.findViewById(R.id.StationListNearbyView)).getCount() - 1;
	}

	@Test
	public void mapSiteLoadsFollowsLinksAndGoesBack() throws Exception {
		TabMain tab = Robolectric.buildActivity(TabMain.class).setup().get();
		MapView map = (MapView) tab.getLocalActivityManager().getActivity("MapView");
		WebView web = (WebView) map.findViewById(R.id.WebView);
		String start = shadowOf(web).getLastLoadedUrl();
		assertEquals(map.getString(R.string.url_map), start);
		assertTrue(fetch(start).contains("<a href=\"bj/route_map.htm\">北京</a>"));
		shadowOf(web).pushEntryToHistory(start); // the engine has shown the page
		// Resolves the link against the start page, the same way the page's relative href would be
		// resolved.
		String route = new URL(new URL(start), "bj/route_map.htm").toString();
		// Returning true means the client loads the link itself in the same WebView, as the last
		// loaded URL shows.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, route));
		assertEquals(route, shadowOf(web).getLastLoadedUrl());
		shadowOf(web).pushEntryToHistory(route);
		assertTrue(fetch(route).contains("<a href=\"stainfo/sta_bj0201.htm\">北京站</a>"));
		// With two history entries, back goes back once in the WebView and the key counts as
		// handled.
		assertTrue(map.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
	}

	@Test
	public void nearbyStationsRangesPagesAndRelocates() {
		StationListNearby a = openNearby("00:11:22:33:44:55");
		assertEquals("北京站", ((TextView) a.findViewById(R.id.StationListNearbyTitle)).getText().toString());
		assertEquals(10, rows(a));
		assertEquals("北京站", row(a, 0, R.id.station_name));
		assertEquals("线路：北京地铁-2号线", row(a, 0, R.id.station_line));
		assertEquals("城市：北京", row(a, 0, R.id.station_city));
		// The distance is whole metres or one decimal, followed by "m"; the actual text is the
		// failure message.
		assertTrue(row(a, 0, R.id.station_distance), row(a, 0, R.id.station_distance).matches("距离：\\d+(\\.\\d)?m"));
		StubServer.Request q = StubServer.RECEIVED.get(StubServer.RECEIVED.size() - 1);
		// The first search sends range d=3.0; the spinner's first position later sends 0.5, the
		// 500 m range.
		assertEquals("3.0", q.params.get("d"));
		assertEquals("39.9029,116.4271", q.params.get("coords"));

		// the next page at the last row, then no more
		ListView lv = (ListView) a.findViewById(R.id.StationListNearbyView);
		AbsListView.OnScrollListener more = shadowOf(lv).getOnScrollListener();
		// Selecting the last row and waiting for it to be laid out makes it the last visible
		// position; state 0 is idle.
		lv.setSelection(lv.getCount() - 1);
		Wait.until(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
		more.onScrollStateChanged(lv, 0);
		waitIdle(a);
		// The second page adds 3 stations: 10 + 3 = 13.
		assertEquals(13, rows(a));
		// Row 12, the farthest station, shows its distance in Km, not m.
		assertTrue(row(a, 12, R.id.station_distance).contains("Km"));
		lv.setSelection(lv.getCount() - 1);
		Wait.until(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
		// A third request at the end finds nothing and only toasts.
		more.onScrollStateChanged(lv, 0);
		waitIdle(a);
		assertEquals("没有更多结果", ShadowToast.getTextOfLatestToast());

		// a new range
		Spinner range = (Spinner) a.findViewById(R.id.StationNearbySpinner);
		// Position 0 is the smallest range; the list is searched again and keeps 1 station.
		range.getOnItemSelectedListener().onItemSelected(range, null, 0, 0);
		waitIdle(a);
		assertEquals(1, rows(a));
		assertEquals("0.5", StubServer.RECEIVED.get(StubServer.RECEIVED.size() - 1).params.get("d"));

		// re-locate, now near 上海站: no station within 500 m
		wifi(a, "00:11:22:33:44:66");
		a.findViewById(R.id.OpenMapButton).performClick();
		waitIdle(a);
		assertEquals("上海站", ((TextView) a.findViewById(R.id.StationListNearbyTitle)).getText().toString());
		assertEquals("31.249,121.455", StubServer.RECEIVED.get(StubServer.RECEIVED.size() - 1).params.get("coords"));
		assertEquals(0, rows(a));
	}

	@Test
	public void noPositionShowsDialogOrToast() {
		location(false);
		TabMain tab = Robolectric.buildActivity(TabMain.class).setup().get();
		tab.findViewById(R.id.MapTab).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("无法定位", shadowOf(dialog).getTitle().toString());
		assertEquals("转到设置", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

		// An access point for which no position comes back, with location on: a toast, not the
		// dialog, and no rows.
		StationListNearby a = openNearby("00:00:00:00:00:01");
		assertEquals("暂时无法确定您的位置！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(a));
	}

	@Test
	public void stationPageFromRowAndStationsOnMapWithRoute() throws Exception {
		StationListNearby a = openNearby("00:11:22:33:44:55");
		ListView lv = (ListView) a.findViewById(R.id.StationListNearbyView);
		// Position 1 is the second station; its page URL is around_title plus the station's path.
		lv.performItemClick(null, 1, 1);
		Intent page = shadowOf(a).getNextStartedActivity();
		String url = page.getStringExtra("url");
		assertEquals(a.getString(R.string.around_title) + "bj/stainfo/sta_bj0202.htm", url);
		assertEquals(60, page.getIntExtra("scale", 0));
		assertTrue(fetch(url).contains("<h2>崇文门</h2>"));

		// This button starts AroundMapMode with the stations found.
		a.findViewById(R.id.StationNearbyCancel).performClick();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(AroundMapMode.class.getName(), open.getComponent().getClassName());
		AroundMapMode m = Robolectric.buildActivity(AroundMapMode.class, open).setup().get();
		// One overlay item for each of the 10 stations on the first page.
		assertEquals(10, m.stationOverlay.size());
		assertEquals("北京站", popupTitle(m));
		m.findViewById(R.id.NextLocal2Button).performClick();
		assertEquals("崇文门", popupTitle(m));
		m.findViewById(R.id.PrevLocal2Button).performClick();
		assertEquals("北京站", popupTitle(m));

		// the popup opens the station page
		m.mapView.findViewById(R.id.popup_inside).performClick();
		assertTrue(shadowOf(m).getNextStartedActivity().getStringExtra("url").endsWith("bj/stainfo/sta_bj0201.htm"));

		// the bus route to the selected station
		m.findViewById(R.id.SearchLocal2Button).performClick();
		// The route arrives in the background, so wait until the overlay is set.
		Wait.until(() -> m.routeOverlay != null);
		assertTrue(m.mapView.getOverlays().contains(m.routeOverlay));
		// After Next then Prev the selection is back on item 0, and the route ends at that
		// station.
		assertEquals(m.stationOverlay.getItem(0).getPoint(), m.routeOverlay.getRoute().getTargetPos());
		m.findViewById(R.id.BackLocalMap2Button).performClick();
		assertTrue(m.isFinishing());
	}

	private static String popupTitle(AroundMapMode m) {
		View popup = m.mapView.findViewById(R.id.popup_inside);
		assertNotNull(popup);
		return ((TextView) popup.findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void searchListShows() {
		SearchList s = Robolectric.buildActivity(SearchList.class).setup().get();
		// The layout root is the first child of the content frame, and its first child holds the
		// title.
		ViewGroup root = (ViewGroup) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(s.getString(R.string.subway_search_title), ((TextView) root.getChildAt(0)).getText().toString());
	}
}
