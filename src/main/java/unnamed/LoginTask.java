/*
 * Runs a login off the UI thread for the login screen. onPreExecute shows the progress dialog,
 * doInBackground calls AccountQueryUtil with the account and password already stored on the
 * screen, and onPostExecute passes the returned string to handleLoginResult. A positive numeric
 * result is cached as the user id and saved to preferences with the user name. If
 * remember-password is on, an encrypted password is saved too, and the screen then finishes with
 * RESULT_OK. Any other outcome shows a toast, and the dialog is dismissed in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.LoginLayout;

public class LoginTask extends AsyncTask
{
    /**
     * Runs on a worker thread; params are ignored, and the credentials come from the layout, which
     * must be set before execute.
     */
    protected String loginInBackground(String... params)
    {
        return AccountQueryUtil.getInstance(layout).login(LoginLayout.getAccount(layout), LoginLayout.getPassword(layout));
    }
    
    final LoginLayout layout;
    
    LoginTask(LoginLayout l)
    {
        super();
        layout = l;
    }
    
    protected void handleLoginResult(String result)
    {
        super.onPostExecute(result);
        // The toasts treat null as a network problem, and a non-positive id such as 0 or -1 as
        // wrong credentials.
        if (result != null)
        {
            int uid=Integer.valueOf(result).intValue();
            if (uid>0)
            {
                LoginLayout.setCachedUser(layout, result);
                LoginLayout.getPrefsEditor(layout).putBoolean(layout.getString(R.string.IS_LOGINED), true);
                LoginLayout.getPrefsEditor(layout).putString(layout.getString(R.string.PREF_KEY_UID), LoginLayout.getCachedUser(layout));
                LoginLayout.getPrefsEditor(layout).putString(layout.getString(R.string.PREF_KEY_USERNAME), LoginLayout.getAccount(layout));
                if (LoginLayout.isRememberPassword(layout))
                {
                    LoginLayout.getPrefsEditor(layout).putString(layout.getString(R.string.PREF_KEY_PASSWORD), AesHexUtil.encrypt(LoginLayout.getAccount(layout), LoginLayout.getPassword(layout)));
                }
                LoginLayout.getPrefsEditor(layout).commit();
                Toast.makeText(layout, "登录成功！", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                layout.setResult(Activity.RESULT_OK, intent);
                layout.finish();
            }
            else
            {
                Toast.makeText(layout, "登录失败，请检查用户名密码是否输入正确！", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(layout, "登录失败，请检查网络设置！", Toast.LENGTH_SHORT).show();
        }
        LoginLayout.getLoginDialog(layout).dismiss();
    }
    
    @Override
    protected Object doInBackground(Object params[])
    {
        return loginInBackground((String[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        handleLoginResult((String)result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        LoginLayout.getLoginDialog(layout).show();
    }
}
