/*
 * Starts a PostListLoadTask when the scroll state changes while the list's last row is visible and
 * no load is running; onScroll does nothing.
 */
package unnamed;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.zalnelix.phone.android.trip.PostList;

public class PostListScrollListener implements OnScrollListener {
	final PostList list;
	
	public PostListScrollListener(PostList list) {
		this.list = list;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// This check runs on every scroll-state change, including the return to idle. The loading
		// flag set in onPreExecute keeps a second task from starting before the first one
		// finishes.
		if (view.getLastVisiblePosition() == view.getCount() - 1 && !PostList.isLoading(list)) {//滚动到最后
			PostListLoadTask task = new PostListLoadTask(list);
			task.execute(new String[0]);
		}
	}
}
