package unnamed;

import android.view.View;

import com.zalnelix.phone.android.subway.AroundMapMode;

public class PrevItemClickListener implements View.OnClickListener
{
	final AroundMapMode mode;

	public PrevItemClickListener (AroundMapMode mode)
	{
		this.mode = mode;
	}

	@Override
	public void onClick (View v)
	{
		int index = mode.stationOverlay.getSelectedIndex();
		// At the first station, the button is disabled and does not move.
		if (index == 0) {
			v.setEnabled(false);
			return;
		}

		mode.stationOverlay.onTap(index - 1);
		// index still holds the old value here; the step has reached the first station when it
		// was 1.
		if (index - 1 == 0)
			v.setEnabled(false);
	}
}
