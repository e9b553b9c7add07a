/*
 * Opens a date picker seeded with the search screen's current check-in calendar. The picked date
 * goes to a CheckInDateSetListener, which reaches the screen again through this listener's search
 * field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelSearch;

import java.util.Calendar;

public class CheckInDateClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public CheckInDateClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        // Calendar.MONTH is zero-based, the same convention DatePickerDialog expects, so the three
        // fields pass through unchanged.
        new DatePickerDialog(search, new CheckInDateSetListener(this),
                HotelSearch.getCheckInCalendar(search)
                        .get(Calendar.YEAR),
                HotelSearch.getCheckInCalendar(search)
                        .get(Calendar.MONTH),
                HotelSearch.getCheckInCalendar(search)
                        .get(Calendar.DATE)).show();
    }
}
