/*
 * Runs the startup login from the welcome screen. When auto login is on, onPreExecute shows a
 * toast and loads the saved username and decrypted password. doInBackground then either logs in
 * and fetches the rules, or only fetches the rules. onPostExecute records the login result, sets
 * the three hide flags from the rules map, commits, opens the main grid page and finishes the
 * welcome screen.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.GridviewPageMain;
import com.zalnelix.phone.android.qunaer.view.Welcome;

public class WelcomeLoginTask extends AsyncTask {

	final Welcome welcome;

	public WelcomeLoginTask (Welcome welcome) {
		this.welcome = welcome;
	}

	protected String requestLogin (String... params) {
		// Starts as "-1". Without auto login only getRule runs, its return value is not kept, and
		// this value is returned unchanged.
		String response = "-1";
		if (Welcome.isAutoLogin(welcome)) {
			response = AccountQueryUtil.getInstance(welcome).loginAndGetRule(
					Welcome.getUsername(welcome), Welcome.getPassword(welcome),
					Welcome.getRules(welcome), Welcome.getChannel(welcome));
		} else
			AccountQueryUtil.getInstance(welcome).getRule(Welcome.getRules(welcome),
					Welcome.getChannel(welcome));

		return response;
	}

	protected void handleLoginResult (String response) {
		super.onPostExecute(response);
		// logged_in is reset to false on each run and becomes true only after a successful auto
		// login below.
		Welcome.getPreferencesEditor(welcome).putBoolean(
				welcome.getString(R.string.logged_in), false);
		if (Welcome.isAutoLogin(welcome)) {
			if (response != null) {
				// A positive number counts as success. For example, "12" logs the user in, while
				// "0" or "-1" shows the failure text.
				if (Integer.valueOf(response).intValue() > 0) {
					// The toast shown in onPreExecute is cancelled and reused, so the result text
					// replaces its message instead of adding a second toast.
					Welcome.getToast(welcome).cancel();
					Welcome.getToast(welcome).setText("登录成功！");
					Welcome.getToast(welcome).show();
					Welcome.getPreferencesEditor(welcome).putBoolean(
							welcome.getString(R.string.logged_in), true);
				} else {
					Welcome.getToast(welcome).cancel();
					Welcome.getToast(welcome).setText("登录失败！");
					Welcome.getToast(welcome).show();
				}
			} else {
				Welcome.getToast(welcome).cancel();
				Welcome.getToast(welcome).setText("登录失败！");
				Welcome.getToast(welcome).show();
			}
		}

		// The three hide flags are reset to false before the rule checks, so a rule missing from
		// the map leaves its flag false.
		Welcome.getPreferencesEditor(welcome).putBoolean(
				welcome.getString(R.string.hide_apps_suggestion), false);
		Welcome.getPreferencesEditor(welcome).putBoolean(
				welcome.getString(R.string.hide_about), false);
		Welcome.getPreferencesEditor(welcome).putBoolean(
				welcome.getString(R.string.hide_hotel_order), false);

		// A flag becomes true only when its key is present and its value equals "1". Any other
		// value, such as "0", leaves it false.
		if (Welcome.getRules(welcome).containsKey("隐藏推荐应用")
				&& ((String) Welcome.getRules(welcome)
						.get("隐藏推荐应用"))
						.equals("1"))
			Welcome.getPreferencesEditor(welcome).putBoolean(
					welcome.getString(R.string.hide_apps_suggestion), true);
		if (Welcome.getRules(welcome).containsKey("隐藏关于慢乐")
				&& ((String) Welcome.getRules(welcome)
						.get("隐藏关于慢乐"))
						.equals("1"))
			Welcome.getPreferencesEditor(welcome).putBoolean(
					welcome.getString(R.string.hide_about), true);
		if (Welcome.getRules(welcome).containsKey("隐藏酒店下单")
				&& ((String) Welcome.getRules(welcome)
						.get("隐藏酒店下单"))
						.equals("1"))
			Welcome.getPreferencesEditor(welcome).putBoolean(
					welcome.getString(R.string.hide_hotel_order), true);

		// Commits logged_in and the three hide flags before the main page starts.
		Welcome.getPreferencesEditor(welcome).commit();

		Intent intent = new Intent();
		intent.setClass(welcome, GridviewPageMain.class);
		welcome.startActivity(intent);
		welcome.finish();
	}

	@Override
	protected Object doInBackground (Object[] params) {
		return requestLogin((String[]) params);
	}

	@Override
	protected void onPostExecute (Object result) {
		handleLoginResult((String) result);
	}

	@Override
	protected void onPreExecute () {
		super.onPreExecute();

		if (Welcome.isAutoLogin(welcome)) {
			Welcome.getToast(welcome).show();
			Welcome.setUsername(
					welcome,
					Welcome.getPreferences(welcome).getString(
							welcome.getString(R.string.userid_saved), ""));
			// Passes the username set just above to AesHexUtil.decrypt together with the saved
			// password string, so setUsername must run before this call.
			Welcome.setPassword(welcome, AesHexUtil.decrypt(Welcome.getUsername(welcome),
					Welcome.getPreferences(welcome).getString(
							welcome.getString(R.string.password_saved), "")));
		}
	}
}
