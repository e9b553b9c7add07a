/*
 * Handles a date chosen in a date picker for a flight search screen. It writes the date into the
 * calendar and depart date held by the owner's search activity. If the date is not earlier than
 * today, it shows the formatted date and a day label. Otherwise it restores the previous date and
 * shows an alert.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.text.Html;
import android.widget.DatePicker;

import com.zalnelix.phone.android.flight.FlightSearch;

import java.util.Calendar;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    /**
     * Gives access to the search activity, whose calendar, depart date, format and views this
     * listener reads and updates.
     */
    final DepartDateButtonClickListener owner;

    DateSetListener(final DepartDateButtonClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int month,
                          final int day) {
        // The previous date is captured before the calendar is overwritten, because the rejection
        // branch needs it to restore the selection.
        final int originYear = FlightSearch.getCalendar(
                this.owner.search)
                .get(Calendar.YEAR);
        final int originMonth = FlightSearch.getCalendar(
                this.owner.search)
                .get(Calendar.MONTH);
        final int originDay = FlightSearch.getCalendar(
                this.owner.search)
                .get(Calendar.DAY_OF_MONTH);
        final Date today = new Date();
        Date nextDay = new Date();
        // Date normalises overflow, so adding one to the day of the month rolls over, for example
        // from 31 January to 1 February.
        nextDay.setDate(nextDay.getDate() + 1);
        // The month is zero-based, as the picker delivers it, and the calendar's time-of-day
        // fields stay as they were.
        FlightSearch.getCalendar(
                this.owner.search).set(year,
                month, day);
        FlightSearch.setDepartDate(
                this.owner.search,
                FlightSearch.getCalendar(
                        this.owner.search)
                        .getTime());
        // Dates are compared as formatted strings, so the time of day is ignored. The comparison
        // follows date order only if the format puts year, month and day in that order with fixed
        // widths.
        if (FlightSearch.getDateFormat(
                this.owner.search).format(
                FlightSearch.getDepartDate(this.owner.search)).compareTo(
                FlightSearch.getDateFormat(
                        this.owner.search)
                        .format(today)) >= 0) {
            FlightSearch.getDateView(
                    this.owner.search)
                    .setText(
                            FlightSearch.getDateFormat(
                                    this.owner.search).format(
                                    FlightSearch.getDepartDate(this.owner.search)));
            if (FlightSearch.getDateFormat(
                    this.owner.search).format(
                    FlightSearch.getDepartDate(this.owner.search)).compareTo(
                    FlightSearch.getDateFormat(
                            this.owner.search)
                            .format(today)) == 0) {
                // An equal formatted string means the same calendar day, so the label shows a red
                // marker instead of a weekday.
                FlightSearch.getDayLabel(
                        this.owner.search)
                        .setText(Html.fromHtml("<font color=\"red\">今天</font>"));
            } else if (FlightSearch.getDateFormat(
                    this.owner.search).format(
                    FlightSearch.getDepartDate(this.owner.search)).compareTo(
                    FlightSearch.getDateFormat(
                            this.owner.search)
                            .format(nextDay)) == 0) {
                FlightSearch.getDayLabel(
                        this.owner.search)
                        .setText(Html.fromHtml("<font color=\"red\">明天</font>"));
            } else {
                // getDay returns 0 for Sunday up to 6 for Saturday, so the weekday names array
                // needs seven entries, starting with Sunday.
                FlightSearch.getDayLabel(
                        this.owner.search)
                        .setText(FlightSearch
                                .getWeekdayNames(
                                        this.owner.search)[FlightSearch
                                .getDepartDate(
                                        this.owner.search).getDay()]);
            }
        } else {
            // A date before today is rejected: restore the previous selection.
            FlightSearch.getCalendar(
                    this.owner.search).set(
                    originYear, originMonth, originDay);
            // The depart date was already overwritten earlier, so it has to be reset from the
            // restored calendar as well.
            FlightSearch.setDepartDate(
                    this.owner.search,
                    FlightSearch.getCalendar(
                            this.owner.search)
                            .getTime());
            // The neutral button has a null listener, so pressing it only closes the alert.
            new AlertDialog.Builder(this.owner.search)
                    .setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示")
                    .setMessage("查询时间不能小于当天！").setNeutralButton("确定", null).show();
        }
    }
}
