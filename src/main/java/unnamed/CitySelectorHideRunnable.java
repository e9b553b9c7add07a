package unnamed;

import com.zalnelix.phone.android.flight.CitySelector;

/**
 * 隐藏字母栏提示框
 */
    public final class CitySelectorHideRunnable implements Runnable {
    	final CitySelector selector;
    	
    	private CitySelectorHideRunnable(CitySelector selector) {
			super();
			
			this.selector = selector;
		}

    	public CitySelectorHideRunnable(CitySelector selector, CitySelectorAccess access) {
			this(selector);
		}
    	
		public void run() {
			CitySelector.hideOverlayFor(selector);
			}
    }
