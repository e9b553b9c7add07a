/*
 * Holds the splash screen for about one second off the main thread, then opens TabMain and
 * finishes Welcome.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.TabMain;
import com.zalnelix.phone.android.huochepiao.Welcome;

public class WelcomeTask extends AsyncTask {
	final Welcome welcome;

	public WelcomeTask(Welcome welcome) {
		super();
		this.welcome = welcome;
	}

	protected String sleepSplash(String... params) {
		try {
			// SystemClock.sleep ignores interruption, so this waits the full 1000 ms.
			SystemClock.sleep(1000);
		} catch (Exception e) {
			Log.e("Welcome", e.getMessage(), e);
		}
		return null;
	}

	protected void openMain(String result) {
		super.onPostExecute(result);
		try {
			Intent intent = new Intent();
			intent.setClass(welcome, TabMain.class);
			welcome.startActivity(intent);
			// Finishing Welcome removes it from the back stack, so Back from TabMain does not
			// return to the splash.
			welcome.finish();
		} catch (Exception e) {
			Log.e("Welcome", e.getMessage(), e);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return sleepSplash((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		openMain((String) result);
	}

}
