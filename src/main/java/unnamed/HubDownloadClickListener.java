/*
 * Handles the download button of the update dialog. It opens the download address with whatever
 * app handles a view intent for it, and shows an error toast when no such app exists.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

/** 监听下载安装 */
class HubDownloadClickListener implements DialogInterface.OnClickListener
{

  final HubUpdateCheckTask task;
  /**
   * Array built by HubUpdateCheckTask: index 0 is the download address, 1 the title and 2 the
   * message. Only index 0 is read here.
   */
  final String[] info;

  HubDownloadClickListener(HubUpdateCheckTask task, String[] info)
  {
    this.task = task;
    this.info = info;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Uri uri = Uri.parse(info[0]);
    try
    {
      Intent updateIntent = new Intent(Intent.ACTION_VIEW, uri);
      task.more.startActivity(updateIntent);
    }
    catch (ActivityNotFoundException e)
    {
      Log.e("More", "", e);
      Toast.makeText(task.more, "下载出错，请重试", Toast.LENGTH_SHORT).show();
    }

  }
}
