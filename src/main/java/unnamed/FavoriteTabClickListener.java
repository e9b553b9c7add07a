/*
 * Switches the TabMain content area to the Favorite activity when tab 3 is clicked, and leaves it
 * alone if tab 3 is already current. After storing the index, it resets the tab backgrounds and
 * gives the more-tab layout the selector drawable. It then places the Favorite activity's window
 * view in the emptied content layout.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.Favorite;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.huochepiao.TabMain;

public class FavoriteTabClickListener implements View.OnClickListener {
	final TabMain main;

	public FavoriteTabClickListener(TabMain main) {
		this.main = main;
	}

	public void onClick(View arg0) {
		if (TabMain.getCurrentTab(main) != 3) {
			TabMain.setCurrentTab(main, 3);
			try {
				TabMain.applyTabBackgrounds(main, R.color.tabcolor);
				TabMain.getTabMoreLayout(main).setBackgroundResource(
						R.drawable.home_item_selector);
				TabMain.getContentLayout(main).removeAllViews();
				TabMain.getContentLayout(main).addView(
						main.getLocalActivityManager().startActivity(
								"Favorite", new Intent(main, Favorite.class))
								.getDecorView());
			} catch (Exception e) {
				Log.e("TabMain", e.getMessage(), e);
			}
		}
	}
}
