package com.zalnelix.phone.android.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.feedback.UMFeedbackService;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.pull.common.RecommendAppList;
import com.zalnelix.phone.android.pull.service.huochepiao.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Wait;

/** The trip-only app's own Welcome and More, screens that nothing in the hub starts. */
@RunWith(RobolectricTestRunner.class)
public class TripScreensTest {
	@Test
	public void welcomeStartsPushServiceThenOpensTabsAndWarnsOffline() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network counts as offline, which gives the offline toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Welcome a = Robolectric.buildActivity(Welcome.class).setup().get();
		assertEquals("未检测到有效的网络连接,您暂时只能查看离线收藏", ShadowToast.getTextOfLatestToast());
		// The push service is started while Welcome is created, before the tabs open.
		assertEquals(NotificationService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		Intent[] next = new Intent[1];
		// The tabs open later, so poll; the array lets the lambda keep the intent it found.
		Wait.until(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(TabMain.class.getName(), next[0].getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void moreTogglesPanelAndOpensAppsAndFeedback() {
		More a = Robolectric.buildActivity(More.class).setup().get();
		assertEquals(a.getString(R.string.copyright), ((TextView) a.findViewById(R.id.copyright)).getText().toString());
		View panel = a.findViewById(R.id.about_updateinfo);
		RelativeLayout toggle = (RelativeLayout) a.findViewById(R.id.item_update);
		// The panel starts visible. The first click hides it and shows the down arrow, and the
		// second click shows it again.
		toggle.performClick();
		assertEquals(View.GONE, panel.getVisibility());
		// The arrow is the toggle's third child.
		assertEquals(R.drawable.com_composite_down, shadowOf(((ImageView) toggle.getChildAt(2)).getDrawable()).getCreatedFromResId());
		toggle.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());

		// item_feedback opens the app list, and more_item_about_trip opens feedback.
		a.findViewById(R.id.item_feedback).performClick();
		assertEquals(RecommendAppList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.more_item_about_trip).performClick();
		// Feedback must be opened from this very activity.
		assertSame(a, UMFeedbackService.openedFrom);
	}
}
