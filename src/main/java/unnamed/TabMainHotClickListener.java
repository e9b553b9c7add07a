/*
 * Switches the main tab screen to tab 1 on click. It resets the tab backgrounds with the tab
 * colour, highlights the first tab, and replaces the content container's children with the decor
 * view of the HotList activity, started under the id "AgentList" in the local activity manager.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.trip.HotList;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.TabMain;

public class TabMainHotClickListener implements View.OnClickListener {
    final TabMain owner;

    public TabMainHotClickListener(TabMain tabMain) {
        this.owner = tabMain;
    }

    @Override
    public void onClick(View view) {
        // Clicking the tab that is already current does nothing. The number is recorded before the
        // swap, so a failure logged below still leaves 1 as current.
        if (TabMain.getCurrentTab(this.owner) != 1) {
            TabMain.setCurrentTab(this.owner, 1);
            try {
                TabMain.updateTabBackground(this.owner, R.color.tabcolor);
                TabMain.getTabFirst(this.owner).setBackgroundResource(R.drawable.home_item_selector);
                TabMain.getContentContainer(this.owner).removeAllViews();
                TabMain.getContentContainer(this.owner).addView(this.owner.getLocalActivityManager().startActivity("AgentList", new Intent(this.owner, HotList.class)).getDecorView());
            } catch (Exception e) {
                Log.e("TabMain", e.getMessage(), e);
            }
        }
    }
}
