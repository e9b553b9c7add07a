/*
 * Tab button handler that swaps the tab host's content area to the map screen, which is started
 * through the local activity manager under the id "MapView". Tab index 2 stands for the map tab.
 * Tapping it while it is already selected does nothing, so the screen is not restarted. If
 * switching fails, the error is logged and the tab index stays at 2.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.subway.MapView;
import com.zalnelix.phone.android.subway.TabMain;

/**
 * 地图界面监听器
 * 
 */
public class MapTabListener implements View.OnClickListener {

    final TabMain tabHost;

    public MapTabListener(TabMain tabHost) {
        this.tabHost = tabHost;
    }

    /**
     * 当点击地图界面时，会触发当前事件，将界面转移至地图界面。
     */
    @Override
    public void onClick(View v) {
        if (TabMain.getCurrentTab(tabHost) != 2) {
            TabMain.setCurrentTab(tabHost, 2);
            
            try {
            	// Every tab gets the plain background, then this map tab the highlight.
            	TabMain.applyTabBackground(tabHost, R.color.tabcolor);
            	TabMain.getMapTab(tabHost).setBackgroundResource(
                        R.drawable.home_item_selector);
                
            	// The old tab's view is removed first so that only one screen sits in the
            	// container.
            	TabMain.getContentContainer(tabHost).removeAllViews();
            	TabMain.getContentContainer(tabHost).addView(
                        tabHost
                                .getLocalActivityManager()
                                .startActivity(
                                        "MapView",
                                        new Intent(tabHost,
                                                MapView.class))
                                .getDecorView());
            } catch (Exception e) {
                Log.e("TabMain", e.getMessage(), e);
            }
        	
        }
    }

}
