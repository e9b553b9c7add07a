/*
 * Moves the selection to the next POI through the overlay's onTap, which also recentres the map,
 * and enables the button given at construction. At the last POI it only logs the mode's hasMore
 * flag.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.zalnelix.phone.android.huochepiao.AroundMapMode;

public class NextPoiClickListener implements View.OnClickListener {
	final AroundMapMode mode;
	final Button button;

	public NextPoiClickListener(AroundMapMode mode, Button button) {
		this.mode = mode;
		this.button = button;
	}

	public void onClick(View v) {
		int index = mode.poiOverlay.getSelectedIndex();

		if (index < mode.poiOverlay.size() - 1) {
			mode.poiOverlay.onTap(index + 1);
			button.setEnabled(true);
		} else {
			Log.i("AroundMapMode", "hasMore:" + mode.hasMore);
		}

	}
}
