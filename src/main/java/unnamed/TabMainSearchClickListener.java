/*
 * Switches the main tab screen to tab 2 on click. It resets the tab backgrounds with the tab
 * colour, highlights the second tab, and replaces the content container's children with the decor
 * view of the SearchList activity, started under the id "SearchList" in the local activity
 * manager.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.SearchList;
import com.zalnelix.phone.android.trip.TabMain;

public class TabMainSearchClickListener implements View.OnClickListener {
    final TabMain owner;

    public TabMainSearchClickListener(TabMain tabMain) {
        this.owner = tabMain;
    }

    @Override
    public void onClick(View view) {
        // Clicking the tab that is already current does nothing. The number is recorded before the
        // swap, so a failure logged below still leaves 2 as current.
        if (TabMain.getCurrentTab(this.owner) != 2) {
            TabMain.setCurrentTab(this.owner, 2);
            try {
                TabMain.updateTabBackground(this.owner, R.color.tabcolor);
                TabMain.getTabSecond(this.owner).setBackgroundResource(R.drawable.home_item_selector);
                TabMain.getContentContainer(this.owner).removeAllViews();
                TabMain.getContentContainer(this.owner).addView(this.owner.getLocalActivityManager().startActivity("SearchList", new Intent(this.owner, SearchList.class)).getDecorView());
            } catch (Exception e) {
                Log.e("TabMain", e.getMessage(), e);
            }
        }
    }
}
