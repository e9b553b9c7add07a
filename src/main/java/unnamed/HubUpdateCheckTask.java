/*
 * Looks up the latest app download address in the background. Back on the UI thread, it shows
 * either an error toast or a dialog whose download button passes the same array to
 * HubDownloadClickListener. The caller passes three strings to execute: the argument for
 * getLatestAppUrl, the dialog title and the dialog message.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalnelix.phone.android.qunaer.view.More;

/** 监测更新 */
public class HubUpdateCheckTask extends AsyncTask
{
  HubUpdateCheckTask(More more)
  {
    this.more = more;
  }

  final More more;

  /**
   * 返回 String[]{下载地址, 标题, 说明}
   */
  protected String[] fetchDownloadInfo(String... params)
  {
    String url = More.getGlobalUtils(more).getLatestAppUrl(more, params[0]);
    // The title and message go through unchanged, so the UI step gets everything in one array.
    return new String[] { url, params[1], params[2] };
  }

  protected void showUpdateDialog(String[] data)
  {
    super.onPostExecute(data);
    // A null address means the lookup gave nothing, so no dialog is built.
    if (data[0] == null)
    {
      Toast.makeText(more, "获取下载地址错误，请重试！", Toast.LENGTH_SHORT)
          .show();
    }
    else
    {
      try
      {
        new AlertDialog.Builder(more).setTitle(data[1])
            .setMessage(data[2])
            .setPositiveButton("下载安装",
                new HubDownloadClickListener(this, data))
            .setNegativeButton("下次再说", null).create().show();
      }
      catch (Exception e)
      {
        Log.e("More", e.getMessage(), e);
      }
    }
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return fetchDownloadInfo((String[]) params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showUpdateDialog((String[]) result);
  }
}
