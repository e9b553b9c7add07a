/*
 * A SeekBar listener that sets HotelSearch's radius to progress times 50 and shows it in metres:
 * progress 10 gives 500 and the label "500米".
 */
package unnamed;

import android.widget.SeekBar;

import com.zalnelix.phone.android.hotel.HotelSearch;

/**
 * 设置附近酒店的半径
 *
 */
public class RadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
	final HotelSearch search;

	public RadiusSeekListener(HotelSearch search) {
		this.search = search;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Radius moves in steps of 50 metres, and progress 0 gives a radius of 0.
		HotelSearch.setDistance(search, progress * 50);
		HotelSearch.getDistanceView(search).setText(HotelSearch.getDistance(search) + "米");
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
