package unnamed;

import android.view.View;

import com.zalnelix.phone.android.hotel.HotelSearch;

/**
 * Shows the location layout, hides the city layout and sets the distance flag to false, which
 * makes submit request a location.
 */
public class DailyModeClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public DailyModeClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        // Mirrors HourlyModeClickListener with the button roles reversed.
        HotelSearch.getNearbyButton(search)
                .setBackgroundResource(2130837736);
        HotelSearch.getNearbyButton(search)
                .setTextColor(search.getResources().getColor(2131165200));
        HotelSearch.getLocationButton(search)
                .setBackgroundResource(2130837741);
        HotelSearch.getLocationButton(search)
                .setTextColor(0xFFFFFFFF);

        HotelSearch.getCityLayout(search)
                .setVisibility(View.GONE);
        HotelSearch.getLocationLayout(search)
                .setVisibility(View.VISIBLE);

        HotelSearch.setDistanceEnabled(search, false);
    }
}
