/*
 * Checks the order form and, when it passes, fills the editor's order request and opens the order
 * confirmation screen. Contact name, mobile presence and mobile format are checked first; each
 * failure shows the editor's shared alert and returns. The request is then filled from the chosen
 * room in the hotel detail response, the arrival-hour choice and the room count. Guest names are
 * checked per room partway through, so an early return there leaves the fields written so far in
 * place. The confirmation screen receives the order request together with the list and detail
 * requests and the detail response.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zalnelix.phone.android.hotel.HotelOrderConfirm;
import com.zalnelix.phone.android.hotel.HotelOrderEditor;
import com.zalnelix.phone.android.huochepiao.R;

public class OrderSubmitClickListener implements View.OnClickListener
{
    final HotelOrderEditor editor;

    public OrderSubmitClickListener(HotelOrderEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void onClick(View v)
    {
        // Each check reuses one alert dialog from the editor, replacing its message before showing
        // it.
        if (HotelOrderEditor.getContactNameInput(editor).getText().toString() == null
                || HotelOrderEditor.getContactNameInput(editor).getText().toString().equals(""))
        {
            HotelOrderEditor.getAlertDialog(editor).setMessage(
                    "请填写联系人姓名！");
            HotelOrderEditor.getAlertDialog(editor).show();
            return;
        }
        if (HotelOrderEditor.getContactMobileInput(editor).getText().toString() == null
                || HotelOrderEditor.getContactMobileInput(editor).getText().toString().equals(""))
        {
            HotelOrderEditor.getAlertDialog(editor).setMessage(
                    "请填写联系人手机号码！");
            HotelOrderEditor.getAlertDialog(editor).show();
            return;
        }
        // StringUtils.isMobileNumber checks the format only after the field is known to be
        // non-empty.
        if (!StringUtils.isMobileNumber(HotelOrderEditor.getContactMobileInput(editor).getText()
                .toString()))
        {
            HotelOrderEditor.getAlertDialog(editor).setMessage("请正确填写联系人手机号码！");
            HotelOrderEditor.getAlertDialog(editor).show();
            return;
        }

        // 准备订单资料
        HotelOrderEditor.getOrderRequest(editor).HotelId = HotelOrderEditor.getHotelDetailResponse(editor).HotelId;
        // getRoomIndex selects one entry of Rooms, and room type, rate plan, price, guest type and
        // currency are all read from that same entry.
        HotelOrderEditor.getOrderRequest(editor).RoomTypeId = HotelOrderEditor.getHotelDetailResponse(editor).Rooms[HotelOrderEditor.getRoomIndex(editor)].RoomTypeId;
        HotelOrderEditor.getOrderRequest(editor).RatePlanID = HotelOrderEditor.getHotelDetailResponse(editor).Rooms[HotelOrderEditor.getRoomIndex(editor)].RatePlanId;
        // 最早到店时间：所选的到店小时
        HotelOrderEditor.getCheckInDate(editor).setHours(
                HotelOrderEditor.getArriveHourOptions(editor)[HotelOrderEditor.getSelectedArriveHour(editor)]);
        // Minutes are zeroed after the hour is set, so the earliest arrival falls on the hour,
        // e.g. option 18 gives 18:00.
        HotelOrderEditor.getCheckInDate(editor).setMinutes(0);
        // 最晚入住时间
        HotelOrderEditor.getOriginalCheckInDate(editor).setHours(
                HotelOrderEditor.getArriveHourOptions(editor)[HotelOrderEditor.getSelectedArriveHour(editor)] + 3);
        // The latest arrival is three hours later on the second check-in Date, e.g. 18 gives
        // 21:00. Date.setHours is lenient, so 22 gives 25, which rolls to 01:00 the next day.
        HotelOrderEditor.getOriginalCheckInDate(editor).setMinutes(0);
        // Arrival and leave dates are copied from the detail request, not from the Dates just
        // adjusted.
        HotelOrderEditor.getOrderRequest(editor).ArriveDate = HotelOrderEditor.getHotelDetailRequest(editor).CheckInDate;
        HotelOrderEditor.getOrderRequest(editor).LeaveDate = HotelOrderEditor.getHotelDetailRequest(editor).CheckOutDate;
        // The two adjusted Dates are converted with the editor's toJsonDate helper.
        HotelOrderEditor.getOrderRequest(editor).ArriveTimeEarly = HotelOrderEditor.getDateUtil(editor).toJsonDate(
                HotelOrderEditor.getCheckInDate(editor));
        HotelOrderEditor.getOrderRequest(editor).ArriveTimeLate = HotelOrderEditor.getDateUtil(editor).toJsonDate(
                HotelOrderEditor.getOriginalCheckInDate(editor));
        // The total is the room entry's TotalPrice times the room count, e.g. 300 for two rooms
        // gives 600.
        HotelOrderEditor.getOrderRequest(editor).TotalPrice = HotelOrderEditor.getHotelDetailResponse(editor).Rooms[HotelOrderEditor.getRoomIndex(editor)].TotalPrice
                * HotelOrderEditor.getRoomCount(editor);
        HotelOrderEditor.getOrderRequest(editor).RoomCount = HotelOrderEditor.getRoomCount(editor);
        // 确认客人姓名
        String[] guestNames = new String[HotelOrderEditor.getRoomCount(editor)];
        // One guest name is read per room from the guest_name field of each guest view.
        // getGuestViews must hold at least getRoomCount entries; RoomPopupItemClickListener calls
        // showGuestRows with the same count.
        for (int i = 0; i < HotelOrderEditor.getRoomCount(editor); i++)
        {
            guestNames[i] = ((EditText) ((View) HotelOrderEditor.getGuestViews(editor).get(i)).findViewById(R.id.guest_name)).getText()
                    .toString();
            // The first empty name stops the submit with an alert asking for an occupant for every
            // room, and the request fields set above stay written.
            if (guestNames[i] == null || guestNames[i].equals(""))
            {
                HotelOrderEditor.getAlertDialog(editor).setMessage(
                        "请填写入住信息，您需要为每间房间分别填写入住人！");
                HotelOrderEditor.getAlertDialog(editor).show();
                return;
            }
        }
        // Only a fully filled array reaches the request.
        HotelOrderEditor.getOrderRequest(editor).GuestNames = guestNames;
        // GuestType：取自所选房型
        HotelOrderEditor.getOrderRequest(editor).GuestType = HotelOrderEditor.getHotelDetailResponse(editor).Rooms[HotelOrderEditor.getRoomIndex(editor)].GuestType;
        // The mobile number is read from getContactMobileInput and the name from getContactNameInput,
        // matching the alert messages in the checks above.
        HotelOrderEditor.getOrderRequest(editor).ConnectorMobile = HotelOrderEditor.getContactMobileInput(editor).getText()
                .toString();
        HotelOrderEditor.getOrderRequest(editor).ConnectorName = HotelOrderEditor.getContactNameInput(editor).getText()
                .toString();
        // HotelCoupon：优惠券，置为null
        HotelOrderEditor.getOrderRequest(editor).HotelCoupon = null;
        // Notes from the notes field are passed as typed; an empty field is allowed.
        HotelOrderEditor.getOrderRequest(editor).NotesToHotel = HotelOrderEditor.getNotesInput(editor).getText()
                .toString();
        // VouchMoney：担保金额，置零
        HotelOrderEditor.getOrderRequest(editor).VouchMoney = 0;
        // VouchSetType：担保方式，置为0
        HotelOrderEditor.getOrderRequest(editor).VouchSetType = 0;
        // CreditCard：信用卡，置为null
        HotelOrderEditor.getOrderRequest(editor).CreditCard = null;
        // Currency also comes from the chosen room entry.
        HotelOrderEditor.getOrderRequest(editor).Currency = HotelOrderEditor.getHotelDetailResponse(editor).Rooms[HotelOrderEditor.getRoomIndex(editor)].Currency;

        Intent intent = new Intent();
        intent.setClass(editor, HotelOrderConfirm.class);
        // Alongside the order request, the confirmation screen receives the room index, the list
        // and detail requests, and the detail response, all as extras.
        intent.putExtra("GenerateHotelOrderReq", HotelOrderEditor.getOrderRequest(editor));
        intent.putExtra("room_index", HotelOrderEditor.getRoomIndex(editor));
        intent.putExtra("GetHotelListReq", HotelOrderEditor.getHotelListRequest(editor));
        intent.putExtra("GetHotelDetailReq", HotelOrderEditor.getHotelDetailRequest(editor));
        intent.putExtra("GetHotelDetailResp", HotelOrderEditor.getHotelDetailResponse(editor));
        editor.startActivity(intent);
    }
}
