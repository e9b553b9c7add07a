/*
 * Writes the pending price range into the price label and closes the price dialog.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelSearch;

public class PriceRangeConfirmClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public PriceRangeConfirmClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        // A 999999999 maximum is shown as 不限 (no limit). For example, minimum 200 with no limit
        // reads "￥200 - 不限", while minimum 200 and maximum 800 reads "￥200 - ￥800".
        HotelSearch.getPriceLabel(search)
                .setText("￥" + HotelSearch.getPendingMinPrice(search) + " - "
                        + (HotelSearch.getPendingMaxPrice(search) == 999999999 ? "不限"
                                : "￥" + HotelSearch.getPendingMaxPrice(search)));

        HotelSearch.getPriceDialog(search)
                .dismiss();
    }
}
