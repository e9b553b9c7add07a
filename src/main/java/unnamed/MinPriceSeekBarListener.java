/*
 * Maps the low-price seek bar to the list screen's lowest price and label at 50 per step. It moves
 * the high-price bar up when the low price reaches the high price.
 */
package unnamed;

import android.widget.SeekBar;

import com.zalnelix.phone.android.hotel.HotelList;

public class MinPriceSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	// inner fields=============================================================
	
	final HotelList list;
	
	// constructors=============================================================
	
	public MinPriceSeekBarListener(HotelList list)
	{
		this.list = list;
	}
	
	// implementation of SeekBar.OnSeekBarChangeListener========================
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress 20 gives 1000. The top step of 100 gives 5000, with no special case as on the
		// high bar.
		HotelList.setLowestPrice(list, progress * 50);
		HotelList.getLowPriceLabel(list).setText("￥" + HotelList.getLowestPrice(list));
		
		// Equal prices also trigger the move; for example, low 1500 against high 1500 sets the
		// high bar to progress 30.
		if (HotelList.getLowestPrice(list) >= HotelList.getHighestPrice(list))
			HotelList.getHighPriceSeekBar(list).setProgress(progress);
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
