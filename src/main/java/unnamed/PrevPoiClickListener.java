/*
 * Moves the selection to the previous POI and disables the clicked view once the first POI is
 * reached, e.g. index 1 taps 0 and disables.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.huochepiao.AroundMapMode;

public class PrevPoiClickListener implements View.OnClickListener {
	final AroundMapMode mode;

	public PrevPoiClickListener(AroundMapMode mode) {
		this.mode = mode;
	}

	public void onClick(View v) {
		int index = mode.poiOverlay.getSelectedIndex();
		if (index == 0) {
			v.setEnabled(false);
		} else {
			mode.poiOverlay.onTap(index - 1);
			if (index - 1 == 0) {
				v.setEnabled(false);
			}
		}
	}
}
