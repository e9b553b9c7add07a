/*
 * Starts a TripFavoriteLoadTask when the scroll state changes while the last row is visible and
 * the Favorite screen is not loading; onScroll does nothing. The loading flag, which both the load
 * and clear tasks set, prevents overlapping requests.
 */
package unnamed;

import android.widget.AbsListView;

import com.zalnelix.phone.android.trip.Favorite;

public class TripFavoriteScrollListener implements AbsListView.OnScrollListener {
	final Favorite favorite; 
	
	public TripFavoriteScrollListener(Favorite favorite) {
		this.favorite = favorite;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// load the next page once the last row is visible
		if (view.getLastVisiblePosition() == view.getCount() - 1 && !Favorite.isLoading(favorite)) {
			TripFavoriteLoadTask loader = new TripFavoriteLoadTask(favorite);
			loader.execute(new String[0]);
		}
	}
}
