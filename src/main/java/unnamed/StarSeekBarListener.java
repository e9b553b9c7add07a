/*
 * Maps the star seek bar position to the list screen's star code and label;
 * HotelListApplyFilterClick later copies that code into the list request.
 */
package unnamed;

import android.widget.SeekBar;

import com.zalnelix.phone.android.hotel.HotelList;

public class StarSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	// inner fields=============================================================
	
	final HotelList list;
	
	// constructors=============================================================
	
	public StarSeekBarListener(HotelList list)
	{
		this.list = list;
	}
	
	// implementation of SeekBar.OnSeekBarChangeListener========================
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Progress 0 gives code 0 and progress 1 gives code 12. Higher steps use progress + 1, so
		// progress 2 gives code 3 and progress 4 gives code 5.
		if (progress == 0)
		{
			HotelList.setStarCode(list, 0);
			HotelList.getStarLabel(list).setText("不限");
		}
		else if (progress == 1)
		{
			HotelList.setStarCode(list, 12);
			HotelList.getStarLabel(list).setText("2星及以下");
		}
		else
		{
			HotelList.setStarCode(list, progress + 1);
			HotelList.getStarLabel(list).setText(HotelList.getStarCode(list) + "星");
		}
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
