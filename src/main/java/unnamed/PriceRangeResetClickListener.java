/*
 * Puts the pending price range back to the stored minimum and maximum, moves both bars to match,
 * and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelSearch;

public class PriceRangeResetClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public PriceRangeResetClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        // When a bar's progress changes, its seek bar listener fires and sets the pending price
        // again from progress times 50.
        HotelSearch.setPendingMinPrice(search, HotelSearch.getMinPrice(search));
        // A price converts to progress as price*100/5000, i.e. price/50, so 1500 gives 30; integer
        // division drops any remainder.
        HotelSearch.getLowPriceBar(search)
                .setProgress(HotelSearch.getMinPrice(search) * 100 / 5000);
        HotelSearch.setPendingMaxPrice(search, HotelSearch.getMaxPrice(search));
        // The no-limit marker maps straight to the top step 100 rather than going through the
        // division.
        HotelSearch.getHighPriceBar(search)
                .setProgress(
                        HotelSearch.getPendingMaxPrice(search) == 999999999 ? 100
                                : HotelSearch.getMaxPrice(search) * 100 / 5000);
        HotelSearch.getPriceDialog(search)
                .dismiss();
    }
}
