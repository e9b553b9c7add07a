/*
 * Turns a click on any view into a back-key press on the map screen by passing onKeyDown a made-up
 * back key-down event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.zalnelix.phone.android.subway.AroundMapMode;

public class BackClickListener implements View.OnClickListener
{
	final AroundMapMode mode;

	public BackClickListener (AroundMapMode mode)
	{
		this.mode = mode;
	}

	@Override
	public void onClick (View v)
	{
		mode.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
