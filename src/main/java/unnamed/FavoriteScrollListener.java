/*
 * Starts loading more favorites when the list's scroll state changes while its last item is
 * visible, unless the autoLoad flag shows a task is already running.
 */
package unnamed;

import android.widget.AbsListView;

import com.zalnelix.phone.android.huochepiao.Favorite;

public class FavoriteScrollListener implements AbsListView.OnScrollListener {
	final Favorite favorite;
	
	public FavoriteScrollListener(Favorite favorite){
		this.favorite = favorite;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view.getLastVisiblePosition() == view.getCount() - 1) {
			if (!Favorite.isAutoLoad(favorite)) {
				new FavoriteLoadTask(favorite).execute(new String[0]);
			}
		}
	}

}
