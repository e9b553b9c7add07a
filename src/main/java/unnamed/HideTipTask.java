package unnamed;

import com.zalnelix.phone.android.hotel.CitySelector;

public final class HideTipTask implements Runnable {
	final CitySelector selector;

	private HideTipTask(CitySelector cityFragment) {
		selector = cityFragment;
	}

	// Entry point used by CitySelector; the second argument is not used.
	public HideTipTask(CitySelector cityFragment, CityItemClickListener listener) {
		this(cityFragment);
	}

	@Override
	public void run() {
		CitySelector.invokeHideTip(selector);
	}

}
