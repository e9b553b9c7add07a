/*
 * Applies the date picked for check-out to the search screen, mirroring the check-in handler but
 * with tomorrow as the earliest accepted day. It writes the date into the shared check-out
 * calendar and Date. It then either shows the date with a red today or tomorrow tag or a weekday
 * name, or puts back the previous date and warns the user.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.text.Html;
import android.widget.DatePicker;

import com.zalnelix.phone.android.hotel.HotelSearch;

import java.util.Calendar;
import java.util.Date;

class CheckOutDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final CheckOutDateClickListener clickListener;

    CheckOutDateSetListener(CheckOutDateClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        // These are saved before the calendar changes so that a rejected pick can be undone.
        int originalYear = HotelSearch.getCheckOutCalendar(clickListener.search)
                .get(Calendar.YEAR);
        int originalMonth = HotelSearch.getCheckOutCalendar(clickListener.search)
                .get(Calendar.MONTH);
        int originalDay = HotelSearch.getCheckOutCalendar(clickListener.search)
                .get(Calendar.DATE);

        Date today = new Date();
        Date tomorrow = new Date();
        // Date arithmetic here is lenient: on 30 April this yields 1 May.
        tomorrow.setDate(tomorrow.getDate() + 1);

        // Only year, month and day are replaced; the time fields of the calendar stay as they
        // were.
        HotelSearch.getCheckOutCalendar(clickListener.search)
                .set(year, month, day);
        HotelSearch.setCheckOutDate(clickListener.search, HotelSearch.getCheckOutCalendar(clickListener.search)
                .getTime());

        // A pick is accepted when the formatted check-out text is equal to or after tomorrow's
        // formatted text. The check against the check-in date is left to the search submit
        // handler.
        if (HotelSearch.getDateFormat(clickListener.search)
                .format(HotelSearch.getCheckOutDate(clickListener.search))
                .compareTo(
                        HotelSearch.getDateFormat(clickListener.search)
                                .format(tomorrow)) >= 0)
        {
            HotelSearch.getCheckOutView(clickListener.search)
                    .setText(
                            HotelSearch.getDateFormat(clickListener.search)
                                    .format(HotelSearch.getCheckOutDate(clickListener.search)));

            // For the day tag, a red label marks today or tomorrow; otherwise the weekday name is
            // shown.
            if (HotelSearch.getDateFormat(clickListener.search)
                    .format(HotelSearch.getCheckOutDate(clickListener.search))
                    .compareTo(
                            HotelSearch.getDateFormat(clickListener.search)
                                    .format(today)) == 0)
            {
                HotelSearch.getCheckOutTomorrowView(clickListener.search)
                        .setText(Html.fromHtml("<font color=\"red\">今天</font>"));
            }
            else if (HotelSearch.getDateFormat(clickListener.search)
                    .format(HotelSearch.getCheckOutDate(clickListener.search))
                    .compareTo(
                            HotelSearch.getDateFormat(clickListener.search)
                                    .format(tomorrow)) == 0)
            {
                HotelSearch.getCheckOutTomorrowView(clickListener.search)
                        .setText(Html.fromHtml("<font color=\"red\">明天</font>"));
            }
            else
            {
                // getDay gives 0 (Sunday) to 6 (Saturday) as the index into the weekday names.
                HotelSearch.getCheckOutTomorrowView(clickListener.search)
                        .setText(
                                HotelSearch.getWeekdayNames(clickListener.search)[HotelSearch.getCheckOutDate(clickListener.search)
                                        .getDay()]);
            }
        }
        else
        {
            // Both the calendar and the check-out Date return to the saved day, leaving the label
            // on the last accepted date. The alert says check-out cannot be earlier than tomorrow.
            HotelSearch.getCheckOutCalendar(clickListener.search)
                    .set(originalYear, originalMonth, originalDay);
            HotelSearch.setCheckOutDate(clickListener.search, HotelSearch.getCheckOutCalendar(clickListener.search)
                    .getTime());

            new AlertDialog.Builder(clickListener.search)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("提示")
                    .setMessage("离店时间不能小于明天！")
                    .setNeutralButton("确定", null)
                    .show();
        }
    }
}
