/*
 * Opens a date picker seeded with the search screen's check-out calendar. The chosen date goes to
 * a CheckOutDateSetListener, which reads the screen back through this listener's search field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelSearch;

import java.util.Calendar;

public class CheckOutDateClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public CheckOutDateClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        // The three calendar fields are read separately; Calendar.MONTH is zero-based, matching
        // what DatePickerDialog takes.
        new DatePickerDialog(search, new CheckOutDateSetListener(this),
                HotelSearch.getCheckOutCalendar(search)
                        .get(Calendar.YEAR),
                HotelSearch.getCheckOutCalendar(search)
                        .get(Calendar.MONTH),
                HotelSearch.getCheckOutCalendar(search)
                        .get(Calendar.DATE)).show();
    }
}
