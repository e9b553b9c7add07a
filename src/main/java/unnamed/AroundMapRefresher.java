/*
 * Runnable that, each time it runs, sends a what-1002 message through the mode's handler for
 * handling on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.zalnelix.phone.android.huochepiao.AroundMapMode;

public class AroundMapRefresher implements Runnable {
	final AroundMapMode mode;

	public AroundMapRefresher(AroundMapMode mode) {
		this.mode = mode;
	}

	public void run() {
		AroundMapMode.getHandler(mode).sendMessage(
				Message.obtain(AroundMapMode.getHandler(mode), 1002));
	}
}
