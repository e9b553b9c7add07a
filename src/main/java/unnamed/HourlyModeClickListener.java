package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelSearch;

/**
 * Shows the city layout, hides the location layout and sets the distance flag to true, which makes
 * submit validate the city and dates.
 */
public class HourlyModeClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public HourlyModeClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        // Button backgrounds and colours are swapped against DailyModeClickListener, so these two
        // listeners must stay in step.
        HotelSearch.getLocationButton(search)
                .setBackgroundResource(2130837740);
        HotelSearch.getLocationButton(search)
                .setTextColor(search.getResources().getColor(2131165200));
        HotelSearch.getNearbyButton(search)
                .setBackgroundResource(2130837737);
        HotelSearch.getNearbyButton(search)
                .setTextColor(0xFFFFFFFF);

        HotelSearch.getCityLayout(search)
                .setVisibility(View.VISIBLE);
        HotelSearch.getLocationLayout(search)
                .setVisibility(View.GONE);

        HotelSearch.setDistanceEnabled(search, true);
    }
}
