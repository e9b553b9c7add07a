package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.Favorite;

/**
 * Restarts the favorites list from its first page when clicked.
 */
public class TripFavoriteReloadClickListener implements View.OnClickListener{

	final Favorite favorite;

	public TripFavoriteReloadClickListener(final Favorite favorite) {
		this.favorite = favorite;
	}

	@Override
	public void onClick(View v) {
		// The reload runs only when no load is in progress, otherwise a toast is shown.
		if (!Favorite.isLoading(favorite)){
			// The start row and both lists are reset before the adapter is notified, so the view never
			// shows stale rows while the reload runs.
			Favorite.setStart(favorite,0);
			Favorite.getItems(favorite).clear();
			Favorite.getFavorites(favorite).clear();
    	    Favorite.getAdapter(favorite).notifyDataSetChanged();
    	    // The new task's onPreExecute sets the loading flag again, so further clicks are
    	    // refused until this load finishes.
    	    new TripFavoriteLoadTask(favorite).execute(new String[0]);
		}else{
			Toast.makeText(favorite, R.string.task_exists, Toast.LENGTH_SHORT).show();
        }
	}
	
}
