/*
 * Launches the hotel city selector from the search screen, passing along the city currently
 * chosen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.hotel.CitySelector;
import com.zalnelix.phone.android.hotel.HotelSearch;

public class CitySelectClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public CitySelectClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        Intent nextIntent = new Intent();
        nextIntent.setClass(search, CitySelector.class);
        // The current city travels under the "city_selected" extra, and the search activity starts
        // the selector for a result with request code 0.
        nextIntent.putExtra("city_selected", HotelSearch.getCityName(search));
        search.startActivityForResult(nextIntent, 0);
    }
}
