package com.zalnelix.phone.android.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Wait;
import unnamed.TaxiQuery;

@RunWith(RobolectricTestRunner.class)
public class TaxiTest {
	@Before
	public void setUp() {
		Wait.startServer();
	}

	/**
	 * The footer's progress view is GONE once loading has finished, whether it succeeded or
	 * failed.
	 */
	private static void waitLoaded(View footer) {
		Wait.until(() -> footer.findViewById(R.id.progress_dialog).getVisibility() == View.GONE);
	}

	private static String rowText(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.city_name)).getText().toString();
	}

	private static void click(ListView list, int position) {
		// The row view goes in with the position used as both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static String fetch(String url) throws Exception {
		// Encodes only what follows "city=", because the WebView URL holds the name raw and URL
		// does not encode it. For example "…city=上海" becomes "…city=%E4%B8%8A%E6%B5%B7". The URL
		// must contain "city=", and city must be the last parameter.
		int q = url.indexOf("city=") + 5;
		url = url.substring(0, q) + java.net.URLEncoder.encode(url.substring(q), "UTF-8");
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void provincesFromServerOpenCityList() {
		ProvinceList a = Robolectric.buildActivity(ProvinceList.class).setup().get();
		waitLoaded(ProvinceList.getFooterView(a));
		ListView list = (ListView) a.findViewById(R.id.province_listview);
		assertEquals(5 + 1, list.getCount()); // five provinces and the footer
		assertEquals(View.GONE, ProvinceList.getFooterView(a).findViewById(R.id.LoadingWord).getVisibility());
		// Position 2 is 广东; the footer is the last row, not the first.
		assertEquals("广东", rowText(list, 2));
		click(list, 2);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CityList.class.getName(), next.getComponent().getClassName());
		assertEquals("广东", next.getStringExtra("province"));
	}

	@Test
	public void citiesOfProvinceOpenTaxiPage() {
		Intent in = new Intent().putExtra("province", "广东");
		CityList a = Robolectric.buildActivity(CityList.class, in).setup().get();
		waitLoaded(CityList.getFooterView(a));
		ListView list = (ListView) a.findViewById(R.id.listview);
		assertEquals("广东", ((TextView) a.findViewById(R.id.province_name)).getText().toString());
		assertEquals(3 + 1, list.getCount());
		assertEquals("深圳", rowText(list, 1));
		StubServer.Request last = StubServer.RECEIVED.get(StubServer.RECEIVED.size() - 1);
		// The city request names the province it came from and has type=province.
		assertEquals("province", last.params.get("type"));
		assertEquals("广东", last.params.get("province"));
		click(list, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(TaxiWebView.class.getName(), next.getComponent().getClassName());
		assertEquals("深圳", next.getStringExtra("city"));
	}

	@Test
	public void unknownProvinceToastsFailure() {
		Intent in = new Intent().putExtra("province", "西藏");
		CityList a = Robolectric.buildActivity(CityList.class, in).setup().get();
		waitLoaded(CityList.getFooterView(a));
		assertEquals("获取列表失败，请检查网络设置", ShadowToast.getTextOfLatestToast());
		// On failure only the footer row is left.
		assertEquals(1, ((ListView) a.findViewById(R.id.listview)).getCount());
	}

	@Test
	public void taxiPageRendersCityOrSaysNone() throws Exception {
		TaxiWebView a = Robolectric.buildActivity(TaxiWebView.class,
				new Intent().putExtra("city", "上海")).setup().get();
		String url = shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
		// The loaded URL carries the city name unencoded.
		assertEquals(a.getString(R.string.base_url) + "mod=taxi_view&city=上海", url);
		String page = fetch(url);
		assertTrue(page, page.contains("强生出租") && page.contains("大众出租"));
		// An unknown city still returns a page, with a "none" message naming the city.
		assertTrue(fetch(url.replace("上海", "拉萨")).contains("暂无拉萨的出租车信息"));
		// the same page through the query helper, for a name with a space too
		assertTrue(TaxiQuery.getInstance(a).queryTaxiDetail("上海").contains("强生出租"));
		assertTrue(TaxiQuery.getInstance(a).queryTaxiDetail("Hong Kong").contains("暂无Hong Kong的出租车信息"));
	}

	@Test
	public void searchByNameOpensPageOrToastsWhenEmpty() {
		ProvinceList a = Robolectric.buildActivity(ProvinceList.class).setup().get();
		waitLoaded(ProvinceList.getFooterView(a));
		a.findViewById(R.id.province_search_button).performClick();
		// Empty input gives a toast and starts no screen.
		assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		((AutoCompleteTextView) a.findViewById(R.id.province_search_input)).setText("杭州");
		a.findViewById(R.id.province_search_button).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(TaxiWebView.class.getName(), next.getComponent().getClassName());
		assertEquals("杭州", next.getStringExtra("city"));
	}
}
