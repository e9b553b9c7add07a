/*
 * Fetches the body of the post shown by PostDetail on a background thread, using the post's id.
 * onPreExecute sets the content-loading flag, which PostDetailFavClickListener checks to refuse
 * favorite toggles meanwhile. onPostExecute stores and displays the text or shows a failure toast,
 * then hides the loading layout and clears the flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.zalnelix.phone.android.trip.PostDetail;

public class PostDetailContentTask extends AsyncTask {
	final PostDetail detail;
	
	public PostDetailContentTask(PostDetail detail) {
		this.detail = detail;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return fetchContent((String[]) params);
	}
	
	protected String fetchContent(String... params) {
		return PostDetail.getLoader(detail).fetchPost(PostDetail.getPostInfo(detail).id);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		showContent((String) result);
	}
	
	protected void showContent(String result) {
		super.onPostExecute(result);
		if (result != null) {
			// Turns literal backslash-n pairs into real line breaks, so the four characters a, \,
			// n, b become two lines. Trimming then removes leading and trailing whitespace.
			result = result.replace("\\n", "\n");
			result = result.trim();
			PostDetail.getPostInfo(detail).content = result;
			PostDetail.getContentView(detail).setText(result);
		} else {
			Toast.makeText(detail, "获取帖子内容失败，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		PostDetail.getLoadingLayout(detail).setVisibility(View.GONE);
		PostDetail.setContentLoading(detail, false);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		PostDetail.setContentLoading(detail, true);
	}
}
