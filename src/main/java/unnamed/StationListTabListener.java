/*
 * Tab button handler that swaps the tab host's content area to the nearby-station list, which is
 * started through the local activity manager under the id "StationListNearby". Tab index 1 stands
 * for the list tab. Tapping it while it is already selected does nothing, so the list is not
 * restarted. If switching fails, the error is logged and the tab index stays at 1.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.subway.StationListNearby;
import com.zalnelix.phone.android.subway.TabMain;

/**
 * 附近地铁站列表界面监听器
 * 
 */
public class StationListTabListener implements View.OnClickListener {

    final TabMain tabHost;

    public StationListTabListener(TabMain tabHost) {
        this.tabHost = tabHost;
    }

    /**
     * 当点击附近地铁站列表界面时，会触发当前事件，将界面转移至附近地铁站列表界面。
     */
    @Override
    public void onClick(View v) {
        if (TabMain.getCurrentTab(tabHost) != 1) {
            TabMain.setCurrentTab(tabHost, 1);

            try {
                // Every tab gets the plain background, then this list tab the highlight.
                TabMain.applyTabBackground(tabHost, R.color.tabcolor);
                TabMain.getListTab(tabHost).setBackgroundResource(
                        R.drawable.home_item_selector);

                // The old tab's view is removed first so that only one screen sits in the
                // container.
                TabMain.getContentContainer(tabHost).removeAllViews();
                TabMain.getContentContainer(tabHost).addView(
                        tabHost
                                .getLocalActivityManager()
                                .startActivity(
                                        "StationListNearby",
                                        new Intent(tabHost,
                                                StationListNearby.class))
                                .getDecorView());
            } catch (Exception e) {
                Log.e("TabMain", e.getMessage(), e);
            }
        }
    }

}
