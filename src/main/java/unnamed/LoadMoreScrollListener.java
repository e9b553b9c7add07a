package unnamed;

import android.widget.AbsListView;

import com.zalnelix.phone.android.huochepiao.SearchList;

/**
 * Triggers the next page once scrolling settles on the last row.
 */
public class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final SearchList list;

	public LoadMoreScrollListener(SearchList list) {
		this.list = list;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// isBusy stays true while a load runs, so no second load is started then.
		if (view.getLastVisiblePosition() == (view.getCount() - 1)
				&& !SearchList.isBusy(list))
			new LoadAgentsTask(list).execute(new String[0]);
	}
}
