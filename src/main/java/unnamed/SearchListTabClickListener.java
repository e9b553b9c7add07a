/*
 * Switches the TabMain content area to the SearchList activity when tab 2 is clicked, and leaves
 * it alone if tab 2 is current. It stores the index, resets the tab backgrounds and gives the
 * order-tab layout the selector drawable. It then places SearchList's window view in the emptied
 * content layout, and failures are only logged.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.huochepiao.SearchList;
import com.zalnelix.phone.android.huochepiao.TabMain;

public class SearchListTabClickListener implements View.OnClickListener {
	final TabMain main;

	public SearchListTabClickListener(TabMain main) {
		this.main = main;
	}

	public void onClick(View arg0) {
		if (TabMain.getCurrentTab(main) != 2) {
			TabMain.setCurrentTab(main, 2);
			try {
				TabMain.applyTabBackgrounds(main, R.color.tabcolor);
				TabMain.getTabOrderLayout(main).setBackgroundResource(
						R.drawable.home_item_selector);
				TabMain.getContentLayout(main).removeAllViews();
				TabMain.getContentLayout(main).addView(
						main.getLocalActivityManager().startActivity(
								"SearchList",
								new Intent(main, SearchList.class))
								.getDecorView());
			} catch (Exception e) {
				Log.e("TabMain", e.getMessage(), e);
			}
		}
	}
}
