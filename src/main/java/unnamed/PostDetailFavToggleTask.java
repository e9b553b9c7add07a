/*
 * Adds or removes the shown post from favorites on a background thread, then updates the screen.
 * onPreExecute sets the favorite-updating flag that PostDetailFavClickListener checks.
 * onPostExecute clears that flag whatever the result.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.PostDetail;

public class PostDetailFavToggleTask extends AsyncTask {
	final PostDetail detail;
	
	PostDetailFavToggleTask(PostDetail detail) {
		this.detail = detail;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return toggleFavorite((Boolean[]) params);
	}
	
	/**
	 * The Boolean argument is not read. When the post is not favorited, the whole post info goes
	 * to addFavorite; when it is, only its id goes to removeFavorite.
	 */
	protected Boolean toggleFavorite(Boolean... params) {
		if (!PostDetail.isFavorited(detail))
			return PostDetail.getFavoriteDao(detail).addFavorite(PostDetail.getPostInfo(detail));
		else
			return PostDetail.getFavoriteDao(detail).removeFavorite(PostDetail.getPostInfo(detail).id);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showToggleResult((Boolean) result);
	}
	
	protected void showToggleResult(Boolean result) {
		super.onPostExecute(result);
		if (result.booleanValue()) {
			// The flag still holds its pre-toggle value here, so a successful add turns it true
			// and a successful remove turns it false. A failed call leaves the flag, the fav field
			// and the icon unchanged.
			if (!PostDetail.isFavorited(detail)) {
				PostDetail.getPostInfo(detail).fav = "1";
				PostDetail.setFavorited(detail, true);
				PostDetail.getFavoriteButton(detail).setBackgroundResource(R.drawable.ic_fav);
				Toast.makeText(detail, "收藏成功！", Toast.LENGTH_SHORT).show();
			} else {
				PostDetail.getPostInfo(detail).fav = "0";
				PostDetail.setFavorited(detail, false);
				PostDetail.getFavoriteButton(detail).setBackgroundResource(R.drawable.ic_no_fav);
				Toast.makeText(detail, "取消收藏成功！", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(detail, "收藏/取消收藏失败！", Toast.LENGTH_SHORT).show();
		}
		PostDetail.setFavoriteUpdating(detail, false);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		PostDetail.setFavoriteUpdating(detail, true);
	}
}
