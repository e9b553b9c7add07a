/*
 * Looks up the latest app download address in the background, then offers it in a dialog. The
 * dialog's download button hands the same result array to DownloadClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.More;

public class UpdateCheckTask extends AsyncTask {
	final More more;

	UpdateCheckTask(More more) {
		super();
		this.more = more;
	}

	/**
	 * Needs three params: the first goes to getLatestAppUrl, and the second and third pass through
	 * unchanged as the dialog title and message.
	 */
	protected String[] getUpdateInfo(String... params) {
		String downloadUrl = More.getSettings(more).getLatestAppUrl(more, params[0]);
		return new String[] { downloadUrl, params[1], params[2] };
	}

	protected void showUpdateDialog(String[] result) {
		super.onPostExecute(result);
		// A null address ends in an error toast and no dialog.
		if (result[0] == null)
			Toast.makeText(more, "获取下载地址错误，请重试！", Toast.LENGTH_SHORT).show();
		else
			try {
				new AlertDialog.Builder(more)
						.setTitle(result[1])
						.setMessage(result[2])
						.setPositiveButton("下载安装",
								new DownloadClickListener(this, result))
						.setNegativeButton("下次再说", null).create().show();
			} catch (Exception e) {
				Log.e("More", e.getMessage(), e);
			}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return getUpdateInfo((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showUpdateDialog((String[]) result);
	}
}
