package unnamed;

import com.zalnelix.phone.android.flight.CitySelector;

/**
 * 隐藏字母栏提示框
 */
    public final class CitySelectorRunnable implements Runnable {
    	final CitySelector selector;
    	
    	private CitySelectorRunnable(CitySelector selector) {
			super();
			
			this.selector = selector;
		}

    	public CitySelectorRunnable(CitySelector selector, CitySelectorAccess access) {
			this(selector);
		}
    	
		public void run() {
			CitySelector.hideOverlayFor(selector);
			}
    }
