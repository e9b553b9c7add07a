/*
 * Handler bound to an AroundMapMode, which AroundMapRefresher targets with messages whose what
 * code is 1002.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.zalnelix.phone.android.huochepiao.AroundMapMode;

public class AroundMapHandler extends Handler {
	final AroundMapMode mode;

	public AroundMapHandler(AroundMapMode mode) {
		this.mode = mode;
	}

	public void handleMessage(Message msg) {
		if (msg.what != 1002 && msg.what == 1002) {
			for (int i = 0; i < AroundMapMode.getAgents(mode).size(); i++) {
			}
		}
	}
}
