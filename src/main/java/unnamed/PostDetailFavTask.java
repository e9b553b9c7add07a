/*
 * Reads on a background thread whether the shown post is stored as a favorite, using the favorite
 * DAO and the post's id, and shows the answer. The result sets the post's fav field to "1" or "0",
 * the screen's favorited flag and the favorite button's icon. The button is made visible in both
 * cases. This task does not touch the favorite-updating flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.PostDetail;

public class PostDetailFavTask extends AsyncTask {
	final PostDetail detail;
	
	public PostDetailFavTask(PostDetail detail) {
		this.detail = detail;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return checkFavorite((Boolean[]) params);
	}
	
	/**
	 * Reads the stored favorite state only.
	 */
	protected Boolean checkFavorite(Boolean... params) {
		return PostDetail.getFavoriteDao(detail).isFavorite(PostDetail.getPostInfo(detail).id);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showFavoriteResult((Boolean) result);
	}
	
	protected void showFavoriteResult(Boolean result) {
		super.onPostExecute(result);
		// The favorited flag set here is what PostDetailFavToggleTask later reads to decide
		// between adding and removing.
		if (result.booleanValue()) {
			PostDetail.getPostInfo(detail).fav = "1";
			PostDetail.setFavorited(detail, true);
			PostDetail.getFavoriteButton(detail).setBackgroundResource(R.drawable.ic_fav);
			PostDetail.getFavoriteButton(detail).setVisibility(View.VISIBLE);
		} else {
			PostDetail.getPostInfo(detail).fav = "0";
			PostDetail.setFavorited(detail, false);
			PostDetail.getFavoriteButton(detail).setBackgroundResource(R.drawable.ic_no_fav);
			PostDetail.getFavoriteButton(detail).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
