/*
 * Clears every stored favorite on a background thread through the Favorite screen's helper, then
 * updates that screen on the UI thread. onPreExecute sets the screen's loading flag and
 * doInBackground runs the clear. On success, onPostExecute resets the paging offset, empties both
 * backing lists and refreshes the adapter; on failure it shows an error toast.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.trip.Favorite;

public class FavoriteClearTask extends AsyncTask {
	final Favorite favorite;

	FavoriteClearTask(Favorite favorite) {
		this.favorite = favorite;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return clearFavorites((String[]) params);
	}

	protected Boolean clearFavorites(String... params) {
		return Favorite.getHelper(favorite).clearFavorites();
	}

	@Override
	protected void onPostExecute(Object result) {
		showClearResult((Boolean) result);
	}

	protected void showClearResult(Boolean result) {
		if (result) {
			Favorite.setStart(favorite, 0);
			Favorite.getItems(favorite).clear();
			Favorite.getFavorites(favorite).clear();
			Favorite.getAdapter(favorite).notifyDataSetChanged();
			Toast.makeText(favorite, "收藏已清空", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(favorite, "情空收藏错误，请重试", Toast.LENGTH_SHORT).show();
		}
		// The flag is cleared on both outcomes so TripFavoriteScrollListener can start page loads
		// again.
		Favorite.setLoading(favorite, false);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Favorite.setLoading(favorite, true);
	}
}
