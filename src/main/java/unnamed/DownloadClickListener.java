/*
 * Opens the download address when an update dialog's positive button is pressed. info comes from
 * UpdateCheckTask as {url, title, message}, and only info[0] is used, handed to an ACTION_VIEW
 * intent. If no activity can handle the intent, the user gets a retry toast.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

class DownloadClickListener implements DialogInterface.OnClickListener {
	final UpdateCheckTask task;
	final String[] info;

	DownloadClickListener(UpdateCheckTask task, String[] info) {
		this.task = task;
		this.info = info;
	}

	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(info[0]);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			task.more.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("More", "", e);
			Toast.makeText(task.more, "下载出错，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
