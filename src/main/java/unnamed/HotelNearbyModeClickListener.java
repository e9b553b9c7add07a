/*
 * Switches the hotel search screen to nearby mode. The nearby tab takes the selected look, the
 * location inputs replace the city inputs, and the flag read at submit is cleared.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;

import com.zalnelix.phone.android.hotel.HotelSearch;

public class HotelNearbyModeClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public HotelNearbyModeClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        // Mirrors HotelCityModeClickListener with the button roles reversed.
        HotelSearch.getCityButton(search)
                .setBackgroundResource(R.drawable.tab_bg_left_226x46);
        HotelSearch.getCityButton(search)
                .setTextColor(search.getResources().getColor(R.color.light_gray));
        HotelSearch.getNearbyButton(search)
                .setBackgroundResource(R.drawable.tab_bg_right_226x46_selected);
        // Opaque white text marks the selected tab.
        HotelSearch.getNearbyButton(search)
                .setTextColor(0xFFFFFFFF);

        HotelSearch.getCityLayout(search)
                .setVisibility(View.GONE);
        HotelSearch.getLocationLayout(search)
                .setVisibility(View.VISIBLE);

        // With this flag false, the submit handler shows the progress dialog and starts location
        // instead of validating a city search.
        HotelSearch.setDistanceEnabled(search, false);
    }
}
