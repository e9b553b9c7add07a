/*
 * Switches the TabMain content area to the AgentList activity when tab 1 is clicked, and does
 * nothing if tab 1 is already current. It stores the tab index first, then resets the tab
 * backgrounds and gives the search-tab layout the selector drawable. Last, it swaps the embedded
 * activity's window view into the emptied content layout, and any failure during the swap is only
 * logged.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.AgentList;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.huochepiao.TabMain;

public class AgentListTabClickListener implements View.OnClickListener {
	final TabMain main;

	public AgentListTabClickListener(TabMain main) {
		this.main = main;
	}

	public void onClick(View arg0) {
		if (TabMain.getCurrentTab(main) != 1) {
			TabMain.setCurrentTab(main, 1);
			try {
				TabMain.applyTabBackgrounds(main, R.color.tabcolor);
				TabMain.getTabSearchLayout(main).setBackgroundResource(
						R.drawable.home_item_selector);
				TabMain.getContentLayout(main).removeAllViews();
				TabMain.getContentLayout(main).addView(
						main.getLocalActivityManager().startActivity(
								"AgentList", new Intent(main, AgentList.class))
								.getDecorView());
			} catch (Exception e) {
				Log.e("TabMain", e.getMessage(), e);
			}
		}
	}
}
