/*
 * Handles the download button of the update dialog built by MoreUpdateCheckTask. It opens info[0],
 * the fetched URL, with an ACTION_VIEW intent started from the task's More activity. If no
 * activity can handle the intent, it logs the error and shows a retry toast. MoreUpdateCheckTask
 * builds this dialog only when info[0] is non-null.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
	final MoreUpdateCheckTask task;
	final String[] info;
	
	UpdateDownloadClickListener(MoreUpdateCheckTask task, String[] info) {
		this.task = task;
		this.info = info;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Uri uri = Uri.parse(info[0]);
		try{
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			task.more.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e("More", "", e);
			Toast.makeText(task.more, "下载出错，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
