package unnamed;

import android.widget.AbsListView;

import com.zalnelix.phone.android.subway.StationListNearby;

/**
 * Loads the next page once the list is scrolled to its last row.
 */
public class StationScrollListener implements AbsListView.OnScrollListener {
	final StationListNearby listActivity;
	
	public StationScrollListener(StationListNearby listActivity) {
		this.listActivity = listActivity;
	}

	/**
	 * Left empty. Loading is checked only when the scroll state changes.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	/**
	 * With an empty list both sides of the check below are -1, so a scroll state change also
	 * starts a load.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// isBusy is true while a task runs, so repeated scroll events do not start
		// duplicate loads.
		if (view.getLastVisiblePosition() == (view.getCount() - 1) && !StationListNearby.isBusy(listActivity)) {
			new LoadStationsTask(listActivity).execute();
		}
	}
}
