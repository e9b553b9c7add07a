/*
 * Marks the flight city selector as resumed, then places its overlay view in the window manager as
 * a small floating layer.
 */
package unnamed;

import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.zalnelix.phone.android.flight.CitySelector;

public class CitySelectorShowRunnable implements Runnable
{
    final CitySelector selector;

    public CitySelectorShowRunnable(CitySelector selector)
    {
        this.selector = selector;
    }

    @Override
    public void run()
    {
        CitySelector.setResumed(selector, true);
        // WRAP_CONTENT sizes the overlay to its content. FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE
        // let touches and key input go to the window beneath, and TRANSLUCENT allows a see-through
        // background.
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        CitySelector.getWindowManager(selector).addView(CitySelector.getOverlayView(selector),
                wmParams);
    }
}
