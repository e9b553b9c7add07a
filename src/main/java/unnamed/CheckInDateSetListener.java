/*
 * Applies a date chosen in the check-in picker to the search screen. It writes the date into the
 * shared check-in calendar and Date, then either refreshes the date label and its day tag or rolls
 * both back and warns. Acceptance compares formatted date text against today, and the day tag
 * reads today, tomorrow or a weekday name.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.text.Html;
import android.widget.DatePicker;

import com.zalnelix.phone.android.hotel.HotelSearch;

import java.util.Calendar;
import java.util.Date;

class CheckInDateSetListener implements DatePickerDialog.OnDateSetListener
{
    final CheckInDateClickListener clickListener;

    CheckInDateSetListener(CheckInDateClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day)
    {
        // The old year, month and day are captured before the calendar is overwritten so that the
        // rejection branch can restore them.
        int originalYear = HotelSearch.getCheckInCalendar(clickListener.search)
                .get(Calendar.YEAR);
        int originalMonth = HotelSearch.getCheckInCalendar(clickListener.search)
                .get(Calendar.MONTH);
        int originalDay = HotelSearch.getCheckInCalendar(clickListener.search)
                .get(Calendar.DATE);

        Date today = new Date();
        // Date.setDate is lenient, so adding one on the last day of a month rolls over, e.g. 31
        // January becomes 1 February.
        Date tomorrow = new Date();
        tomorrow.setDate(tomorrow.getDate() + 1);

        // Calendar.set with three fields changes only the date; the time-of-day fields keep their
        // earlier values.
        HotelSearch.getCheckInCalendar(clickListener.search)
                .set(year, month, day);
        HotelSearch.setCheckInDate(clickListener.search, HotelSearch.getCheckInCalendar(clickListener.search)
                .getTime());

        // The comparison is on the formatted text of both dates, not on the Date values, and a
        // date equal to today passes.
        if (HotelSearch.getDateFormat(clickListener.search)
                .format(HotelSearch.getCheckInDate(clickListener.search))
                .compareTo(
                        HotelSearch.getDateFormat(clickListener.search)
                                .format(today)) >= 0)
        {
            HotelSearch.getCheckInView(clickListener.search)
                    .setText(
                            HotelSearch.getDateFormat(clickListener.search)
                                    .format(HotelSearch.getCheckInDate(clickListener.search)));

            if (HotelSearch.getDateFormat(clickListener.search)
                    .format(HotelSearch.getCheckInDate(clickListener.search))
                    .compareTo(
                            HotelSearch.getDateFormat(clickListener.search)
                                    .format(today)) == 0)
            {
                // 今天 (today) is shown in red through Html.fromHtml.
                HotelSearch.getCheckInTodayView(clickListener.search)
                        .setText(Html.fromHtml("<font color=\"red\">今天</font>"));
            }
            else if (HotelSearch.getDateFormat(clickListener.search)
                    .format(HotelSearch.getCheckInDate(clickListener.search))
                    .compareTo(
                            HotelSearch.getDateFormat(clickListener.search)
                                    .format(tomorrow)) == 0)
            {
                HotelSearch.getCheckInTodayView(clickListener.search)
                        .setText(Html.fromHtml("<font color=\"red\">明天</font>"));
            }
            else
            {
                // Date.getDay returns 0 for Sunday through 6 for Saturday, and that value indexes
                // the weekday names array.
                HotelSearch.getCheckInTodayView(clickListener.search)
                        .setText(
                                HotelSearch.getWeekdayNames(clickListener.search)[HotelSearch.getCheckInDate(clickListener.search)
                                        .getDay()]);
            }
        }
        else
        {
            // For a rejected pick, the calendar and the check-in Date are both reset to the saved
            // values, so the label keeps the last accepted date. The alert says check-in cannot be
            // earlier than today.
            HotelSearch.getCheckInCalendar(clickListener.search)
                    .set(originalYear, originalMonth, originalDay);
            HotelSearch.setCheckInDate(clickListener.search, HotelSearch.getCheckInCalendar(clickListener.search)
                    .getTime());

            new AlertDialog.Builder(clickListener.search)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("提示")
                    .setMessage("入住时间不能小于当天！")
                    .setNeutralButton("确定", null)
                    .show();
        }
    }
}
