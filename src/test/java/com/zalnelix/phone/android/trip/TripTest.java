package com.zalnelix.phone.android.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.bean.PostInfo;
import com.zalnelix.phone.android.trip.util.QueryUtil;

import java.util.ArrayList;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import testsupport.Tabs;
import testsupport.Wait;
import unnamed.FavoriteDao;
import unnamed.PostInfoPage;
import unnamed.TripQueryUtil;

@RunWith(RobolectricTestRunner.class)
public class TripTest {
	@Before
	public void setUp() {
		Wait.startServer();
		Tabs.embed();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static String row(ListView list, int position, int id) {
		return text(list.getAdapter().getView(position, null, list), id);
	}

	private static Intent click(Activity a, ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits until the list shows rows (besides its footer) or a toast says why not. */
	private static void loaded(ListView list) {
		// Results must be queued first; then a count above 1 (rows plus footer) or a toast ends
		// the wait.
		backgroundDone();
		Wait.until(() -> list.getCount() > 1 || ShadowToast.getTextOfLatestToast() != null);
	}

	/**
	 * Waits until the tasks started so far are done with their background part, while their results
	 * still wait on the main looper.
	 */
	private static void backgroundDone() {
		// SERIAL_EXECUTOR runs one task at a time in order, so this no-op finishes only after the
		// tasks queued before it. Tasks on other executors are not waited for.
		FutureTask<Void> after = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(after);
		try {
			// Failure or a timeout of 15 s fails the test.
			after.get(15, TimeUnit.SECONDS);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Lays out the lists under v with no new measure, as scrolling does, here while a task's result
	 * waits on the main looper.
	 */
	private static void layout(View v) {
		if (v instanceof ListView) {
			// Only ListViews get the fixed 480x800 bounds; other views are only walked through.
			v.layout(0, 0, 480, 800);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				layout(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	private static <T extends Activity> T start(Class<T> c, Intent in) {
		// Only create() runs here. The lists are then laid out after the background part is done
		// and before the other lifecycle steps, while the result still waits.
		ActivityController<T> a = Robolectric.buildActivity(c, in).create();
		backgroundDone();
		layout(a.get().getWindow().getDecorView());
		return a.start().postCreate(null).resume().visible().get();
	}

	private static String lastRequest(String mod) {
		// Newest first: the last request with this mod, or null if none. The asserted strings rely
		// on params keeping the order they were received in.
		for (int i = StubServer.RECEIVED.size() - 1; i >= 0; i--) {
			if (mod.equals(StubServer.RECEIVED.get(i).params.get("mod"))) {
				return StubServer.RECEIVED.get(i).params.toString();
			}
		}
		return null;
	}

	@Test
	public void provincesOpenCitiesThenCategoriesThenPosts() {
		TabMain tabs = start(TabMain.class, new Intent());
		SearchList search = (SearchList) tabs.getLocalActivityManager().getActivity("SearchList");
		ListView list = (ListView) search.findViewById(R.id.search_list_listview);
		loaded(list);
		// Four provinces plus the footer; row 1 is 浙江 with 6 posts.
		assertEquals(4 + 1, list.getCount());
		assertEquals("浙江", row(list, 1, R.id.search_list_item_title));
		assertEquals("6篇攻略", row(list, 1, R.id.search_list_item_num));
		Intent next = click(search, list, 1);
		assertEquals(SearchResult.class.getName(), next.getComponent().getClassName());
		assertEquals("province", next.getStringExtra("type"));

		SearchResult cities = start(SearchResult.class, next);
		list = (ListView) cities.findViewById(R.id.search_result_listview);
		loaded(list);
		assertEquals("浙江", text(cities.getWindow().getDecorView(), R.id.search_result_title));
		assertEquals(2 + 1, list.getCount());
		assertEquals("杭州", row(list, 0, R.id.search_list_item_title));
		assertEquals("5篇攻略", row(list, 0, R.id.search_list_item_num));
		next = click(cities, list, 0);
		assertEquals("city", next.getStringExtra("type"));
		assertEquals("杭州", next.getStringExtra("city"));

		SearchResult types = start(SearchResult.class, next);
		list = (ListView) types.findViewById(R.id.search_result_listview);
		loaded(list);
		// The category request carries the province from the previous screen as well as the city.
		assertEquals("{mod=num, type=city, province=浙江, city=杭州}", lastRequest("num"));
		assertEquals(2 + 1, list.getCount());
		assertEquals("美食", row(list, 1, R.id.search_list_item_title));
		next = click(types, list, 1);
		assertEquals(PostList.class.getName(), next.getComponent().getClassName());
		assertEquals("美食", next.getStringExtra("type"));
		assertEquals("type", next.getStringExtra("searchtype"));
		assertEquals("浙江", next.getStringExtra("province"));
		assertEquals("杭州", next.getStringExtra("city"));
	}

	@Test
	public void cityWithoutPostsSaysSo() {
		Intent in = new Intent().putExtra("type", "city").putExtra("city", "拉萨").putExtra("title", "拉萨");
		SearchResult a = start(SearchResult.class, in);
		loaded((ListView) a.findViewById(R.id.search_result_listview));
		assertEquals("没有搜到您想要的数据！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hotCitiesOpenTheCityByTapOrTyping() {
		TabMain tabs = start(TabMain.class, new Intent());
		tabs.findViewById(R.id.tab_first_container).performClick();
		HotList hot = (HotList) tabs.getLocalActivityManager().getActivity("AgentList");
		ListView list = (ListView) hot.findViewById(R.id.hot_listview);
		// HotList opens inside the tabs, not through start(), so the same wait and layout are done
		// by hand here.
		backgroundDone();
		layout(list);
		loaded(list);
		assertEquals("{mod=num, type=hot}", lastRequest("num"));
		assertEquals("北京", row(list, 0, R.id.word_title));
		assertEquals("16篇攻略", row(list, 0, R.id.num));
		assertEquals("杭州", row(list, 1, R.id.word_title));
		Intent next = click(hot, list, 0);
		assertEquals(SearchResult.class.getName(), next.getComponent().getClassName());
		assertEquals("city", next.getStringExtra("type"));
		assertEquals("北京", next.getStringExtra("city"));

		((TextView) hot.findViewById(R.id.search_input)).setText("成都");
		hot.findViewById(R.id.search_button).performClick();
		next = shadowOf(hot).getNextStartedActivity();
		assertEquals("成都", next.getStringExtra("city"));
		assertEquals("city", next.getStringExtra("type"));
	}

	@Test
	public void keywordSearchOpensPostListAndEmptyKeywordToasts() {
		SearchList a = start(SearchList.class, new Intent());
		a.findViewById(R.id.search_list_searchbutton).performClick();
		assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		((TextView) a.findViewById(R.id.search_list_searchinput)).setText("长城");
		a.findViewById(R.id.search_list_searchbutton).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(PostList.class.getName(), next.getComponent().getClassName());
		PostList posts = start(PostList.class, next);
		ListView list = (ListView) posts.findViewById(R.id.post_list_listview);
		loaded(list);
		assertEquals("“长城”的搜索结果", text(posts.getWindow().getDecorView(), R.id.post_list_title));
		// The first page asks for 10 rows from offset 0.
		assertEquals("{mod=search, search_type=q, q=长城, start=0, rows=10}", lastRequest("search"));
		assertEquals(2 + 1, list.getCount());
		assertEquals("八达岭长城攻略", row(list, 0, R.id.post_list_item_title));
		assertEquals("城市：北京", row(list, 0, R.id.post_list_item_city));
	}

	@Test
	public void keywordWithSpaceAndAmpersandIsSentAsTyped() {
		Intent in = new Intent().putExtra("type", "search").putExtra("searchtype", "keyword")
				.putExtra("keyword", "丽江 & 泸沽湖").putExtra("title", "“丽江 & 泸沽湖”的搜索结果");
		PostList a = start(PostList.class, in);
		ListView list = (ListView) a.findViewById(R.id.post_list_listview);
		loaded(list);
		// The space and "&" arrive inside q, not split into another parameter.
		assertEquals("{mod=search, search_type=q, q=丽江 & 泸沽湖, start=0, rows=10}", lastRequest("search"));
		assertEquals(1 + 1, list.getCount());
		assertEquals("丽江 & 泸沽湖环线", row(list, 0, R.id.post_list_item_title));
		// The query helper gets the same single result for the same keyword.
		assertEquals(1, QueryUtil.getInstance(a).queryPostList("keyword", "丽江 & 泸沽湖", null, null, null, 0, 10).num);
	}

	@Test
	public void postListPagesByTenUntilNoMore() {
		Intent in = new Intent().putExtra("type", "景点").putExtra("province", "北京").putExtra("city", "北京")
				.putExtra("searchtype", "type").putExtra("title", "景点");
		PostList a = start(PostList.class, in);
		ListView list = (ListView) a.findViewById(R.id.post_list_listview);
		loaded(list);
		assertEquals(10 + 1, list.getCount());
		assertEquals("类别：景点", row(list, 9, R.id.post_list_item_type));
		assertEquals("{mod=search, search_type=type, type=景点, province=北京, city=北京, start=0, rows=10}",
				lastRequest("search"));

		AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
		// A list whose last visible row is always its last, so the listener sees the end without a
		// real layout.
		ListView end = new ListView(a) {
			@Override
			public int getLastVisiblePosition() {
				return getCount() - 1;
			}
		};
		scroll.onScrollStateChanged(end, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The second page, from offset 10, adds 2 posts: 12 rows plus the footer.
		Wait.until(() -> list.getCount() == 12 + 1);
		assertEquals("start=10", lastRequest("search").replaceAll(".*(start=\\d+).*", "$1"));
		assertEquals("慕田峪长城一日游", row(list, 11, R.id.post_list_item_title));
		// A page from offset 10 of size 10 reports start 10 and a total of 12.
		PostInfoPage page = TripQueryUtil.getInstance(a).searchPosts("type", null, "景点", "北京", "北京", 10, 10);
		assertEquals(10, page.start);
		assertEquals(12, page.totalCount);

		// A third request at the end finds nothing: a toast, and the count stays at 13.
		scroll.onScrollStateChanged(end, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Wait.until(() -> "没有更多结果".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12 + 1, list.getCount());

		Intent next = click(a, list, 11);
		assertEquals(PostDetail.class.getName(), next.getComponent().getClassName());
		assertEquals("PostList", next.getStringExtra("atype"));
		// Row 11 is the twelfth post, id 1012.
		assertEquals("1012", ((PostInfo) next.getSerializableExtra("postlinfo")).id);
	}

	/**
	 * Gives a post with a fixed place and type; only id and title vary.
	 */
	private static PostInfo post(String id, String title) {
		PostInfo p = new PostInfo();
		p.id = id;
		p.title = title;
		p.province = "北京";
		p.city = "北京";
		p.type = "景点";
		return p;
	}

	@Test
	public void postDetailShowsServerTextAndTogglesFavorite() {
		Intent in = new Intent().putExtra("atype", "PostList").putExtra("postlinfo", post("1001", "故宫一日游攻略"));
		PostDetail a = start(PostDetail.class, in);
		TextView content = (TextView) a.findViewById(R.id.content);
		// The body comes from the server after start, so wait for it.
		Wait.until(() -> content.length() > 0);
		assertEquals("故宫一日游攻略", text(a.getWindow().getDecorView(), R.id.post_title));
		assertEquals("故宫从午门进、神武门出。\n建议早上八点半到，先看中轴线三大殿，再去东西六宫。\n周一闭馆。",
				content.getText().toString());
		View button = a.findViewById(R.id.collect_button);
		// Wait until the button is shown before reading its icon.
		Wait.until(() -> button.getVisibility() == View.VISIBLE);
		assertEquals(R.drawable.ic_no_fav, shadowOf(button.getBackground()).getCreatedFromResId());

		button.performClick();
		Wait.until(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.ic_fav, shadowOf(button.getBackground()).getCreatedFromResId());
		FavoriteDao dao = new FavoriteDao(a);
		assertTrue(dao.isFavorite("1001"));
		ArrayList<PostInfo> stored = new ArrayList<PostInfo>();
		dao.queryFavorites(0, 10, stored);
		// The stored favorite keeps the body as shown, so it can be shown again without the
		// server.
		assertEquals(content.getText().toString(), stored.get(0).content);

		button.performClick();
		Wait.until(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dao.isFavorite("1001"));
		dao.close();
	}

	@Test
	public void postDetailFromFavoritesUsesStoredTextOffline() {
		PostInfo p = post("1002", "颐和园游览路线");
		p.content = "离线保存的正文";
		FavoriteDao dao = new FavoriteDao(RuntimeEnvironment.getApplication());
		dao.addFavorite(p);
		// The request count before opening; it must not change when the post comes from favorites.
		int before = StubServer.RECEIVED.size();
		PostDetail a = start(PostDetail.class, new Intent().putExtra("atype", "Favorite").putExtra("postlinfo", p));
		View button = a.findViewById(R.id.collect_button);
		Wait.until(() -> button.getVisibility() == View.VISIBLE);
		assertEquals("离线保存的正文", text(a.getWindow().getDecorView(), R.id.content));
		assertEquals(View.GONE, a.findViewById(R.id.loading_layout).getVisibility());
		assertEquals(R.drawable.ic_fav, shadowOf(button.getBackground()).getCreatedFromResId());
		assertEquals(before, StubServer.RECEIVED.size());
		dao.close();
	}

	@Test
	public void favoritesPageReloadAndClearAll() {
		FavoriteDao dao = new FavoriteDao(RuntimeEnvironment.getApplication());
		// Adds 12 favorites with ids 901 to 912 and titles 收藏1 to 收藏12; the first page shows 10 of
		// them.
		for (int i = 1; i <= 12; i++) {
			dao.addFavorite(post(String.valueOf(900 + i), "收藏" + i));
		}
		TabMain tabs = start(TabMain.class, new Intent());
		tabs.findViewById(R.id.tab_third_container).performClick();
		Favorite fav = (Favorite) tabs.getLocalActivityManager().getActivity("Favorite");
		ListView list = (ListView) fav.findViewById(R.id.favorite_listview);
		loaded(list);
		assertEquals(10 + 1, list.getCount());
		assertEquals("收藏1", row(list, 0, R.id.title));
		assertEquals("省份：北京", row(list, 0, R.id.province));

		ListView end = new ListView(fav) {
			@Override
			public int getLastVisiblePosition() {
				return getCount() - 1;
			}
		};
		// State 0 is idle; at the end this loads the remaining 2.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(end, 0);
		Wait.until(() -> list.getCount() == 12 + 1);
		Intent next = click(fav, list, 11);
		assertEquals("Favorite", next.getStringExtra("atype"));
		// Row 11 is the twelfth favorite, id 912.
		assertEquals("912", ((PostInfo) next.getSerializableExtra("postlinfo")).id);

		dao.addFavorite(post("913", "收藏13"));
		// Reload goes back to the first page of 10; paging again now reaches 13, including the new
		// 913.
		fav.findViewById(R.id.first_button).performClick();
		Wait.until(() -> list.getCount() == 10 + 1);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(end, 0);
		Wait.until(() -> list.getCount() == 13 + 1);

		fav.findViewById(R.id.second_button).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定清空收藏？", shadowOf(dialog).getTitle().toString());
		// Confirming clears every favorite; only the footer row remains.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Wait.until(() -> "收藏已清空".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0 + 1, list.getCount());
		assertFalse(dao.isFavorite("901"));
		dao.close();
	}

	@Test
	public void noFavoritesSaysSo() {
		Favorite a = start(Favorite.class, new Intent());
		// With no favorites the list stays at the footer, so loaded() ends on the toast.
		loaded((ListView) a.findViewById(R.id.favorite_listview));
		assertEquals("您还没有收藏！", ShadowToast.getTextOfLatestToast());
	}
}
