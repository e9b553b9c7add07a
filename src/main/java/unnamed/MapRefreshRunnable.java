/*
 * Sends message 1002 to the map screen's handler each time it runs, so the handler does that work.
 */
package unnamed;

import android.os.Message;

import com.zalnelix.phone.android.subway.AroundMapMode;

public class MapRefreshRunnable implements Runnable
{
	final AroundMapMode mode;

	public MapRefreshRunnable (AroundMapMode mode)
	{
		this.mode = mode;
	}

	public void run ()
	{
		AroundMapMode.getHandler(mode).sendMessage(
				Message.obtain(AroundMapMode.getHandler(mode), 1002));
	}
}
