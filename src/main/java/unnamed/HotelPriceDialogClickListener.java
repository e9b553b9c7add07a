/*
 * Opens the price range dialog of the hotel search screen on tap; the dialog is built and held by
 * the search activity.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelSearch;

public class HotelPriceDialogClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public HotelPriceDialogClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        HotelSearch.openPriceDialog(search);
    }
}
