/*
 * Toggles the shown post's favorite state when clicked. If the content load or an earlier toggle
 * is still running, it shows a wait toast instead, which keeps two toggles from overlapping.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zalnelix.phone.android.trip.PostDetail;

public class PostDetailFavClickListener implements OnClickListener {
	final PostDetail detail;
	
	public PostDetailFavClickListener(PostDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		if (PostDetail.isContentLoading(detail) || PostDetail.isFavoriteUpdating(detail)){
			Toast.makeText(detail, "载入中，请稍候点击！", Toast.LENGTH_SHORT).show();
		} else {
			PostDetailFavToggleTask task = new PostDetailFavToggleTask(detail);
			// The task chooses between add and remove from the screen's favorited flag.
			task.execute(new Boolean[]{!PostDetail.isFavorited(detail)});
		}
	}
}
