/*
 * Marks the city selector as resumed and adds its tip view to the window as a translucent overlay
 * sized to its content.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.view.WindowManager.LayoutParams;

import com.zalnelix.phone.android.hotel.CitySelector;

public class InitTipTask implements Runnable {
	final CitySelector selector;

	public InitTipTask(CitySelector cityFragment) {
		selector = cityFragment;
	}

	@Override
	public void run() {
		CitySelector.setResumed(selector, true);
		LayoutParams lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_APPLICATION,
				LayoutParams.FLAG_NOT_FOCUSABLE  | LayoutParams.FLAG_NOT_TOUCHABLE, 
				PixelFormat.TRANSLUCENT);
		CitySelector.getWindowManager(selector).addView(CitySelector.getTipView(selector), lp);
	}

}
