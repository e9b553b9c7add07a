/*
 * Opens the hotel search screen's star-level dialog when tapped; the dialog itself is built and
 * kept by the search activity.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelSearch;

public class HotelStarDialogClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public HotelStarDialogClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        HotelSearch.openStarDialog(search);
    }
}
