/*
 * Discards unapplied filter edits. The price range and star code return to their last applied
 * values, both price seek bars move to match, and the filter dialog closes.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelList;

/**
 * this listener close the filter dialog, without refreshing the hotel list view
 *
 */
public class HotelListRestoreClick implements View.OnClickListener
{
	// inner fields=============================================================

	final HotelList list;

	// constructors=============================================================

	public HotelListRestoreClick(HotelList list)
	{
		super();
		this.list = list;
	}

	// implementation of View.OnClickListener===================================

	@Override
	public void onClick(View v)
	{
		HotelList.setLowestPrice(list, HotelList.getAppliedLowestPrice(list));
		// Progress is price × 100 / 5000 in integer math, the inverse of the listeners' progress ×
		// 50. For example, 2500 gives progress 50.
		HotelList.getLowPriceSeekBar(list).setProgress(HotelList.getAppliedLowestPrice(list) * 100 / 5000);
		HotelList.setHighestPrice(list, HotelList.getAppliedHighestPrice(list));
		// The high bar goes to 100 when the highest price is 999999999, which is the value
		// MaxPriceSeekBarListener stores at progress 100.
		HotelList.getHighPriceSeekBar(list).setProgress((HotelList.getHighestPrice(list) == 999999999) ? 100 : HotelList.getAppliedHighestPrice(list) * 100 / 5000);
		HotelList.setStarCode(list, HotelList.getAppliedStarCode(list));
		HotelList.getFilterDialog(list).dismiss();
	}

}
