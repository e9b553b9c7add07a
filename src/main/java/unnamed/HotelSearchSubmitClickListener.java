/*
 * Runs the hotel search when the submit button is tapped. In city mode it checks that a city is
 * chosen and that check-in falls before check-out, showing an alert on the first failed check.
 * When all checks pass, it builds a hotel list request from the screen's fields and opens the
 * hotel list with it. In nearby mode it shows the progress dialog and starts location instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zalnelix.phone.android.hotel.HotelList;
import com.zalnelix.phone.android.hotel.HotelSearch;
import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.zalnelix.phone.android.hotel.bean.MHeader;

public class HotelSearchSubmitClickListener implements View.OnClickListener
{
    final HotelSearch search;

    public HotelSearchSubmitClickListener(HotelSearch search)
    {
        this.search = search;
    }

    @Override
    public void onClick(View v)
    {
        // This flag is true after the city tab is chosen and false after the nearby tab.
        if (HotelSearch.isDistanceEnabled(search))
        {
            // An empty city name means none has been picked; the alert says no check-in city is
            // selected.
            if (HotelSearch.getCityName(search)
                    .equals(""))
            {
                new AlertDialog.Builder(search)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("提示")
                        .setMessage("未选择入住城市！")
                        .setNeutralButton("确定", null)
                        .show();
            }
            else if (HotelSearch.getDateFormat(search).format(
                    HotelSearch.getCheckInDate(search)).equals(
                    HotelSearch.getDateFormat(search).format(HotelSearch.getCheckOutDate(search))))
            {
                // Both dates have the same formatted text, so the search is refused; the alert
                // says check-in cannot be the same as check-out.
                new AlertDialog.Builder(search)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("提示")
                        .setMessage("入住日期不能与离店日期相同！")
                        .setNeutralButton("确定", null)
                        .show();
            }
            else if (HotelSearch.getDateFormat(search).format(
                    HotelSearch.getCheckInDate(search)).compareTo(
                    HotelSearch.getDateFormat(search).format(HotelSearch.getCheckOutDate(search))) > 0)
            {
                // A check-in text that sorts after the check-out text is rejected next; the alert
                // says check-in cannot be later than check-out.
                new AlertDialog.Builder(search)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("提示")
                        .setMessage("入住日期不能超过离店日期！")
                        .setNeutralButton("确定", null)
                        .show();
            }
            else
            {
                // MHeader.getInstance supplies the request header for this activity.
                MHeader header = MHeader.getInstance(search);
                GetHotelListReq req = new GetHotelListReq();
                req.Header = header;
                req.CityName = HotelSearch.getCityName(search);
                // The keyword field goes in as the hotel name filter; an empty field is sent as an
                // empty string.
                req.HotelName = HotelSearch.getKeywordEdit(search)
                        .getText()
                        .toString();
                // HighestPrice takes getPendingMaxPrice and LowestPrice takes getPendingMinPrice,
                // the same pairing the price seek bars and labels use.
                req.HighestPrice = HotelSearch.getPendingMaxPrice(search);
                req.LowestPrice = HotelSearch.getPendingMinPrice(search);
                req.CheckInDate = CommonUtils.getInstance()
                        .toJsonDate(HotelSearch.getCheckInDate(search));
                req.CheckOutDate = CommonUtils.getInstance()
                        .toJsonDate(HotelSearch.getCheckOutDate(search));
                // The star code is the value StarLevelItemClickListener stored: 0, 12, or 3 to 5.
                req.StarCode = HotelSearch.getStarLevel(search);
                // These values are fixed: default ordering 0, no positioning, and the first page
                // (index 0) of 20 results.
                req.OrderBy = 0;
                req.IsPositioning = false;
                req.PageSize = 20;
                req.PageIndex = 0;

                Intent nextIntent = new Intent();
                nextIntent.setClass(search, HotelList.class);
                // The request goes to the list screen as an intent extra under "GetHotelListReq",
                // which requires GetHotelListReq to be Serializable or Parcelable.
                nextIntent.putExtra("GetHotelListReq", req);
                search.startActivity(nextIntent);
            }
        }
        else
        {
            // In nearby mode, the progress dialog is shown before location starts.
            HotelSearch.getProgressDialog(search)
                    .show();
            HotelSearch.startLocation(search);
        }
    }
}
