/*
 * Back button handler that feeds a synthetic back-key down event to the mode's onKeyDown, so it
 * behaves like the hardware back key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.zalnelix.phone.android.huochepiao.AroundMapMode;

public class BackKeyListener implements View.OnClickListener {
	final AroundMapMode mode;

	public BackKeyListener(AroundMapMode mode) {
		this.mode = mode;
	}

	public void onClick(View v) {
		mode.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
