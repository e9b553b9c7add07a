/*
 * Switches the hotel search screen to city mode. It restyles the two tab buttons so the city tab
 * looks selected, shows the city inputs and hides the location inputs. It also turns on the flag
 * that the submit handler checks.
 */
package unnamed;

import android.view.View;

import com.zalnelix.phone.android.huochepiao.R;

import com.zalnelix.phone.android.hotel.HotelSearch;

public class HotelCityModeClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public HotelCityModeClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        // Button backgrounds and colours are swapped against HotelNearbyModeClickListener, so these two
        // listeners must stay in step.
        HotelSearch.getNearbyButton(search)
                .setBackgroundResource(R.drawable.tab_bg_right_226x46);
        HotelSearch.getNearbyButton(search)
                .setTextColor(search.getResources().getColor(R.color.light_gray));
        // 0xFFFFFFFF is opaque white, used for the selected tab's text.
        HotelSearch.getCityButton(search)
                .setBackgroundResource(R.drawable.tab_bg_left_226x46_selected);
        HotelSearch.getCityButton(search)
                .setTextColor(0xFFFFFFFF);

        HotelSearch.getCityLayout(search)
                .setVisibility(View.VISIBLE);
        HotelSearch.getLocationLayout(search)
                .setVisibility(View.GONE);

        // With this flag true, HotelSearchSubmitClickListener validates the city and dates and
        // opens the hotel list instead of starting location.
        HotelSearch.setDistanceEnabled(search, true);
    }
}
