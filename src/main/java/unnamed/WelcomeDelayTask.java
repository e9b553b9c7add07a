/*
 * Keeps the welcome screen up for about one second off the UI thread. Then it resets the login and
 * visibility flags and opens the main grid page. logged_in and the three hide flags are set to
 * false and committed before the start, so the main page starts with all four false. The welcome
 * screen then finishes.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.qunaer.view.GridviewPageMain;
import com.zalnelix.phone.android.qunaer.view.Welcome;

public class WelcomeDelayTask extends AsyncTask {

	final Welcome welcome;

	public WelcomeDelayTask (Welcome welcome) {
		this.welcome = welcome;
	}

	protected String waitSecond (String... params) {
		try {
			SystemClock.sleep(1000L);
		} catch (Exception e) {
			Log.e("Welcome", e.getMessage(), e);
		}

		// The result is always null; returning it only marks the end of the wait.
		return null;
	}

	protected void openMainPage (String response) {
		// The four puts and the commit below run on the UI thread, after the one-second wait.
		super.onPostExecute(response);
		Welcome.getPreferencesEditor(welcome).putBoolean(
				welcome.getString(R.string.logged_in), false);
		Welcome.getPreferencesEditor(welcome).putBoolean(
				welcome.getString(R.string.hide_apps_suggestion), false);
		Welcome.getPreferencesEditor(welcome).putBoolean(
				welcome.getString(R.string.hide_about), false);
		Welcome.getPreferencesEditor(welcome).putBoolean(
				welcome.getString(R.string.hide_hotel_order), false);

		Welcome.getPreferencesEditor(welcome).commit();
		try {
			Intent intent = new Intent();
			intent.setClass(welcome, GridviewPageMain.class);
			welcome.startActivity(intent);
			// finish comes after startActivity, so the welcome screen closes only once the main
			// page has been started.
			welcome.finish();
		} catch (Exception e) {
			Log.e("Welcome", e.getMessage(), e);
		}
	}

	@Override
	protected Object doInBackground (Object[] params) {
		return waitSecond((String[]) params);
	}

	@Override
	protected void onPostExecute (Object result) {
		openMainPage((String) result);
	}

}
