package com.zalnelix.phone.android.qunaer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.feedback.UMFeedbackService;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.GridviewMain;
import com.zalnelix.phone.android.qunaer.view.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.Wait;

/** The hub's other versions: started directly, since nothing in the program routes to them. */
@RunWith(RobolectricTestRunner.class)
public class VersionsTest {
	private static final String A = "com.zalnelix.phone.android.";

	/**
	 * Class name of the next started screen, or null. Each call consumes one start.
	 */
	private static String next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void welcomeShowsVersionWarnsOfflineThenOpensMain() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes Welcome show its offline toast.
		shadowOf(cm).setActiveNetworkInfo(null);
		Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
		assertEquals("1.0", ((TextView) welcome.findViewById(R.id.version_text)).getText().toString());
		assertEquals("未检测到有效的网络连接,您暂时只能查看离线收藏", ShadowToast.getTextOfLatestToast());
		// An array, because the lambda cannot assign a local. The name is kept from the poll that
		// finds it, since next() consumes the start.
		String[] started = new String[1];
		Wait.until(() -> (started[0] = next(welcome)) != null);
		assertEquals(Main.class.getName(), started[0]);
	}

	@Test
	public void mainButtonsOpenTheirScreens() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		int[] buttons = {R.id.bt_menu_first, R.id.bt_menu_second, R.id.bt_menu_third, R.id.bt_menu_fourth,
				R.id.bt_menu_fifth};
		String[] screens = {"huochepiao.TabMain", "trip.TabMain", "subway.TabMain", "taxi.ProvinceList",
				"qunaer.view.More"};
		// Buttons and screens pair by index, first to fifth.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(A + screens[i], next(main));
		}
	}

	@Test
	public void gridCellsOpenTheirScreens() {
		GridviewMain activity = Robolectric.buildActivity(GridviewMain.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// Cell 7 (the settings icon) falls into the listener's default, More, as written.
		String[] screens = {"flight.FlightSearch", "hotel.HotelSearch", "huochepiao.TabMain", "subway.TabMain",
				"trip.TabMain", "taxi.ProvinceList", "qunaer.view.MyAccountLayout", "qunaer.view.More",
				"qunaer.view.More"};
		// An equal count makes sure every cell is clicked and no cell is left untested.
		assertEquals(screens.length, grid.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(null, i, i);
			assertEquals(A + screens[i], next(activity));
		}
	}

	@Test
	public void moreShowsVersionAppsAboutAndFeedback() {
		More more = Robolectric.buildActivity(More.class).setup().get();
		assertEquals("1.0", ((TextView) more.findViewById(R.id.tv_version_value)).getText().toString());
		more.findViewById(R.id.more_item_feedback).performClick();
		assertEquals(A + "pull.common.RecommendAppList", next(more));

		RelativeLayout about = (RelativeLayout) more.findViewById(R.id.more_item_update);
		View block = more.findViewById(R.id.more_item_phone_layout);
		// The first click hides the phone block and sets the right arrow. The second click shows
		// it again with the down arrow.
		about.performClick();
		assertEquals(View.GONE, block.getVisibility());
		assertEquals(R.drawable.item_arrow,
				shadowOf(((ImageView) about.getChildAt(2)).getDrawable()).getCreatedFromResId());
		about.performClick();
		assertEquals(View.VISIBLE, block.getVisibility());
		assertEquals(R.drawable.item_arrow_down,
				shadowOf(((ImageView) about.getChildAt(2)).getDrawable()).getCreatedFromResId());

		more.findViewById(R.id.more_item_about).performClick();
		// openedFrom holds the activity the feedback screen was opened from.
		assertSame(more, UMFeedbackService.openedFrom);
	}
}
