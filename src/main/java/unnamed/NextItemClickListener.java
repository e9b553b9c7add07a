/*
 * Moves the map's station selection one step forward by tapping the next item and enabling the
 * given button. At the last item it only logs pageComplete.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.zalnelix.phone.android.subway.AroundMapMode;

public class NextItemClickListener implements View.OnClickListener
{
	final AroundMapMode mode;
	final Button button;

	public NextItemClickListener (AroundMapMode mode, Button button)
	{
		this.mode = mode;
		this.button = button;
	}

	@Override
	public void onClick (View v)
	{
		int index = mode.stationOverlay.getSelectedIndex();
		// With n items the last index is n - 1. For example, index 4 of 5 items fails this test
		// and falls through to the log.
		if (index < mode.stationOverlay.size() - 1) {
			mode.stationOverlay.onTap(index + 1);
			button.setEnabled(true);
			return;
		}

		Log.i("AroundMapMode", "hasMore:" + mode.pageComplete);
	}
}
