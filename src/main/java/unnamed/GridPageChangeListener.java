package unnamed;

import android.support.v4.view.ViewPager;

import com.zalnelix.phone.android.qunaer.view.GridviewPageMain;

/**
 * Page-change listener of the hub's pager: the page dots follow the selected page.
 */
public class GridPageChangeListener implements ViewPager.OnPageChangeListener
{
	final GridviewPageMain activity;

	public GridPageChangeListener(GridviewPageMain g)
	{
		activity = g;
	}

	/**
	 * Both scroll callbacks are left empty, so only a settled selection moves the dots.
	 */
	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// The position is the zero-based index of the selected page. The dots must use the same
		// indexing.
		GridviewPageMain.getPageControl(activity).setCurrentIndex(position);
	}
}
