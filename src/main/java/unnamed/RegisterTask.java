/*
 * Sends a registration request in the background and handles the reply on the UI thread.
 * onPreExecute shows the progress dialog. doInBackground calls register with the screen's
 * username, password and email. A null reply means a network failure, "-1" to "-5" each give their
 * own error toast, and any other reply is parsed as JSON. On success the uid is saved as the
 * token, logged_in is set, the username is saved and the account screen opens.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.MyAccountLayout;
import com.zalnelix.phone.android.qunaer.view.RegistLayout;

import org.json.JSONObject;

public class RegisterTask extends AsyncTask {

	final RegistLayout layout;

	/**
	 * The constructor is package-private, so only classes in this package, such as
	 * RegisterClickListener, can create the task.
	 */
	RegisterTask (RegistLayout layout) {
		this.layout = layout;
	}

	protected String requestRegister (String... params ) {
		return AccountQueryUtil.getInstance(layout).register(
				RegistLayout.getUsername(layout), RegistLayout.getPassword(layout),
				RegistLayout.getEmail(layout));
	}

	protected void handleRegisterResult (String response ) {
		super.onPostExecute(response);

		if (response != null) {
			if (response.equals("-1"))
				Toast.makeText(layout, "注册失败，用户名已经存在！",
						Toast.LENGTH_SHORT).show();
			else if (response.equals("-2"))
				Toast.makeText(layout, "注册失败，邮箱已经存在！",
						Toast.LENGTH_SHORT).show();
			else if (response.equals("-3"))
				Toast.makeText(layout, "注册失败，用户名不能以数字开头！",
						Toast.LENGTH_SHORT).show();
			else if (response.equals("-4"))
				Toast.makeText(layout, "注册失败，用户名不能有中文！",
						Toast.LENGTH_SHORT).show();
			else if (response.equals("-5"))
				Toast.makeText(layout, "注册失败，用户名含有特殊字符！",
						Toast.LENGTH_SHORT).show();
			else {
				try {
					// A reply that is not one of the codes, is not valid JSON or has no "uid"
					// throws here and ends in the general failure toast.
					JSONObject obj = new JSONObject(response);
					RegistLayout.setUid(layout, obj.getString("uid"));
					RegistLayout.getPreferencesEditor(layout).putBoolean(
							layout.getString(R.string.logged_in), true);
					RegistLayout.getPreferencesEditor(layout).putString(
							layout.getString(R.string.token_saved),
							RegistLayout.getUid(layout));
					RegistLayout.getPreferencesEditor(layout).putString(
							layout.getString(R.string.userid_saved),
							RegistLayout.getUsername(layout));
					RegistLayout.getPreferencesEditor(layout).commit();

					Toast.makeText(layout, "注册成功！", Toast.LENGTH_SHORT)
							.show();
					Intent intent = new Intent();
					intent.setClass(layout, MyAccountLayout.class);
					// CLEAR_TOP removes any activities above an existing account screen, which
					// takes the registration screen off the back stack in that case.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					layout.startActivity(intent);

				} catch (Exception e) {
					Log.e("RegistLayout", e.getMessage(), e);
					Toast.makeText(layout, "注册失败!", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else {
			Toast.makeText(layout, "注册失败，请检查网络设置！",
					Toast.LENGTH_SHORT).show();
		}

		// Every path reaches this line, including a failed parse, so the dialog is closed each
		// time.
		RegistLayout.getProgressDialog(layout).dismiss();
	}

	@Override
	protected Object doInBackground (Object[] params ) {
		return requestRegister((String[]) params);
	}

	@Override
	protected void onPostExecute (Object result ) {
		handleRegisterResult((String) result);
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();
		RegistLayout.getProgressDialog(layout).show();
	}
}
