/*
 * Clears the favorites database in the background. When the database call reports success, it
 * empties both in-memory lists and refreshes the adapter. autoLoad is raised in onPreExecute and
 * lowered after either outcome, which makes ClearFavoriteConfirmListener and
 * FavoriteScrollListener hold back while it runs.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.Favorite;

public class ClearFavoritesTask extends AsyncTask {
	final Favorite favorite;
	
	ClearFavoritesTask(Favorite f){
		this.favorite = f;
	}
	
	protected Boolean clearInBackground(String... params) {
		return Favorite.getDbHelper(favorite).clearFavorites();
	}

	protected void showClearResult(Boolean result) {
		if (result) {
			// Both lists are cleared together, so rows and detail entries stay matched by
			// position.
			Favorite.getFavorites(favorite).clear();
			Favorite.getFavoriteDetails(favorite).clear();
			Favorite.getFavoriteAdapter(favorite).notifyDataSetChanged();
			Toast.makeText(favorite, "收藏已清空", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(favorite, "情空收藏错误，请重试", Toast.LENGTH_SHORT).show();
		}

		Favorite.setAutoLoad(favorite, false);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		Favorite.setAutoLoad(favorite, true);
	}
	protected Object doInBackground(Object[] params) {
		return clearInBackground((String[]) params);
	}
	protected void onPostExecute(Object result) {
		showClearResult((Boolean) result);
	}

}
