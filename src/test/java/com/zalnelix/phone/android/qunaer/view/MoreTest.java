package com.zalnelix.phone.android.qunaer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.feedback.UMFeedbackService;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.pull.common.RecommendAppList;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.Wait;
import unnamed.ImageLoaderListAdapter;
import unnamed.PullAsyncImageAdapter;
import unnamed.ImageDownloadListAdapter;
import unnamed.PullImageCache;

/** More: version, rows, hide flags; the recommended apps list. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
	@Test
	public void rowsToggleAndOpen() {
		More a = Robolectric.buildActivity(More.class).setup().get();
		assertEquals("1.0", ((TextView) a.findViewById(R.id.tv_version_value)).getText().toString());
		assertEquals(a.getString(R.string.copyright), ((TextView) a.findViewById(R.id.tv_copyright_value)).getText().toString());

		RelativeLayout update = (RelativeLayout) a.findViewById(R.id.more_item_update);
		View phone = a.findViewById(R.id.more_item_phone_layout);
		update.performClick();
		assertEquals(View.GONE, phone.getVisibility());
		assertEquals(R.drawable.arrow_right, shadowOf(((ImageView) update.getChildAt(2)).getDrawable()).getCreatedFromResId());
		update.performClick();
		assertEquals(View.VISIBLE, phone.getVisibility());
		assertEquals(R.drawable.arrow_down, shadowOf(((ImageView) update.getChildAt(2)).getDrawable()).getCreatedFromResId());

		a.findViewById(R.id.more_item_feedback).performClick();
		assertEquals(RecommendAppList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.more_item_about).performClick();
		assertSame(a, UMFeedbackService.openedFrom);
	}

	@Test
	public void hideFlagsHideRows() {
		// Literal keys; they must match the string resources that More reads.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("hide_apps_suggestion", true).putBoolean("hide_about", true).commit();
		More a = Robolectric.buildActivity(More.class).setup().get();
		assertEquals(View.GONE, a.findViewById(R.id.more_item_feedback).getVisibility());
		// hide_about hides the update row and its phone block, but the about row stays visible.
		assertEquals(View.GONE, a.findViewById(R.id.more_item_update).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.more_item_phone_layout).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.more_item_about).getVisibility());
	}

	@Test
	public void recommendedAppsPageAndDownload() {
		Wait.startServer();
		// Counted before, so requests left on the shared stub by other tests do not matter.
		long before = pages();
		Throwable[] died = new Throwable[1];
		// An exception on the image loading thread is captured here instead of passing unseen. The
		// old handler is put back afterwards.
		Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> died[0] = e);
		RecommendAppList a = Robolectric.buildActivity(RecommendAppList.class).setup().get();
		final ListView list = (ListView) a.findViewById(R.id.recommend_app_list);
		// The first page holds 11 apps. The next page brings the total to 21, and a third page is
		// empty, so the toast shows and the count stays 21.
		Wait.until(() -> list.getAdapter().getCount() == 11);
		// the first app's icon is missing on the server: its load ends as a miss, not an uncaught exception
		String missing = "http://127.0.0.1:18080/pull/missing.png";
		list.getAdapter().getView(0, null, list);
		Wait.until(() -> died[0] != null || PullImageCache.getInstance().getCache().containsKey(missing));
		Thread.setDefaultUncaughtExceptionHandler(old);
		assertNull(died[0]);
		scrollToEnd(list);
		Wait.until(() -> list.getAdapter().getCount() == 21);
		scrollToEnd(list);
		Wait.until(() -> "没有更多结果".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(21, list.getAdapter().getCount());

		// Position 12 is the thirteenth row, whose download is app13.apk.
		shadowOf(list).performItemClick(12);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("公交查询", dialog.getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive click posts its work, so the main looper is run before the started screen
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:18080/pull/download/app13.apk", view.getDataString());
		// Three page requests: 11 rows, 10 more, and the empty one.
		assertEquals(before + 3, pages());
	}

	@Test
	public void imageAdaptersUseTheBinderSetOnThem() {
		List<Map<String, Object>> rows = Collections.singletonList(Collections.singletonMap("app_name", (Object) "地铁通"));
		Context c = RuntimeEnvironment.getApplication();
		String[] from = { "app_name" };
		int[] to = { R.id.app_title };
		int item = R.layout.pull_recommend_app_list_item;
		for (SimpleAdapter adapter : new SimpleAdapter[] { new ImageLoaderListAdapter(c, rows, item, from, to),
				new PullAsyncImageAdapter(c, rows, item, from, to), new ImageDownloadListAdapter(c, rows, item, from, to) }) {
			// Returning true tells SimpleAdapter the binder has set the view, so the bracketed
			// text must survive.
			adapter.setViewBinder((v, data, text) -> {
				((TextView) v).setText("[" + text + "]");
				return true;
			});
			View row = adapter.getView(0, null, null);
			assertEquals("[地铁通]", ((TextView) row.findViewById(R.id.app_title)).getText().toString());
		}
	}

	static long pages() {
		return StubServer.RECEIVED.stream().filter(r -> "pull_apps".equals(r.params.get("mod"))).count();
	}

	static void scrollToEnd(ListView list) {
		// Selects the last row and lays the list out at 480 by 800 so it has visible rows. Then it
		// reports the scroll as idle, which is the state that loads the next page.
		list.setSelection(list.getCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}
}
