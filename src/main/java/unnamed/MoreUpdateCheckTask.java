/*
 * Fetches the latest app download URL on a background thread and offers it in a dialog. The caller
 * must pass at least three strings: the first goes to the helper's fetchLatestAppUrl, and the
 * second and third become the dialog title and message. A null URL gives an error toast; otherwise
 * the positive button passes the whole result array to UpdateDownloadClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalnelix.phone.android.trip.More;

public class MoreUpdateCheckTask extends AsyncTask {
	final More more;

	MoreUpdateCheckTask(More more) {
		this.more = more;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchDownloadInfo((String[]) params);
	}

	protected String[] fetchDownloadInfo(String... params) {
		// Index 0 holds the fetched URL, which may be null; indexes 1 and 2 are copied unchanged
		// from params.
		return new String[] { More.getHelper(more).fetchLatestAppUrl(more, params[0]), params[1],
				params[2] };
	}

	@Override
	protected void onPostExecute(Object result) {
		showUpdateDialog((String[]) result);
	}

	protected void showUpdateDialog(String[] result) {
		super.onPostExecute(result);
		if (result[0] == null) {
			Toast.makeText(more, "获取下载地址错误，请重试！", Toast.LENGTH_SHORT)
					.show();
		} else {
			try {
				new AlertDialog.Builder(more).setTitle(result[1])
						.setMessage(result[2])
						.setPositiveButton("下载安装", new UpdateDownloadClickListener(this, result))
						.setNegativeButton("下次再说", null)
						.create().show();
			} catch (Exception e) {
				Log.e("More", e.getMessage(), e);
			}
		}
	}
}
