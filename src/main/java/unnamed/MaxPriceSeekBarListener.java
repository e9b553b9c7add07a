/*
 * Maps the high-price seek bar to the list screen's highest price and label. When the prices would
 * cross, it moves the low-price bar to the same position.
 */
package unnamed;

import android.widget.SeekBar;

import com.zalnelix.phone.android.hotel.HotelList;

public class MaxPriceSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	// inner fields=============================================================
	
	final HotelList list;
	
	// constructors=============================================================
	
	public MaxPriceSeekBarListener(HotelList list)
	{
		this.list = list;
	}
	
	// implementation of SeekBar.OnSeekBarChangeListener========================
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress 100 stores 999999999 and a fixed label instead of 5000. Every other step is
		// progress × 50, so 40 gives 2000.
		if (progress == 100)
		{
			HotelList.setHighestPrice(list, 999999999);
			HotelList.getHighPriceLabel(list).setText("不限");
		}
		else
		{
			HotelList.setHighestPrice(list, progress * 50);
			HotelList.getHighPriceLabel(list).setText("￥" + HotelList.getHighestPrice(list));
		}
		
		// Equal prices also count as crossing. For example, progress 30 (1500) against a lowest
		// price of 1600 sets the low bar to 30.
		if (HotelList.getHighestPrice(list) <= HotelList.getLowestPrice(list))
			HotelList.getLowPriceSeekBar(list).setProgress(progress);
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		
	}
	
}
