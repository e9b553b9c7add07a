/*
 * Splash delay for the Welcome screen: doInBackground sleeps for 1500 ms off the UI thread, and
 * onPostExecute then starts TabMain and finishes Welcome.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.zalnelix.phone.android.trip.TabMain;
import com.zalnelix.phone.android.trip.Welcome;

public class TripWelcomeTask extends AsyncTask {
    final Welcome owner;

    public TripWelcomeTask(Welcome welcome) {
        super();
        this.owner = welcome;
    }

    /**
     * Always returns null; the value only passes through to openMainTab.
     */
    protected String runSplashDelay(String... strArr) {
        try {
            SystemClock.sleep(1500);
        } catch (Exception e) {
            Log.e("Welcome", e.getMessage(), e);
        }
        return null;
    }

    protected void openMainTab(String str) {
        super.onPostExecute(str);
        try {
            Intent intent = new Intent();
            intent.setClass(this.owner, TabMain.class);
            this.owner.startActivity(intent);
            // Finishing Welcome after starting TabMain takes the splash off the back stack, so
            // Back from the tabs does not return to it.
            this.owner.finish();
        } catch (Exception e) {
            Log.e("Welcome", e.getMessage(), e);
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return runSplashDelay((String[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        openMainTab((String) obj);
    }
}
