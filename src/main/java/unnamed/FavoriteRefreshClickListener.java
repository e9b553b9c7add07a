package unnamed;

import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.Favorite;
import com.zalnelix.phone.android.huochepiao.R;

public class FavoriteRefreshClickListener implements View.OnClickListener {
	final Favorite favorite;
	
	public FavoriteRefreshClickListener(Favorite favorite){
		this.favorite = favorite;
	}
	
	public void onClick(View v) {
		// The lists are cleared and reloaded only when no favorites task is running.
		if (!Favorite.isAutoLoad(favorite)) {

			Favorite.getFavorites(favorite).clear();
			Favorite.getFavoriteDetails(favorite).clear();
			Favorite.getFavoriteAdapter(favorite).notifyDataSetChanged();
			// Starts a fresh load into the just-emptied lists.
			new FavoriteLoadTask(favorite).execute(new String[0]);
		} else {
			Toast.makeText(favorite, R.string.task_exists, Toast.LENGTH_SHORT).show();
		}
	}
}
