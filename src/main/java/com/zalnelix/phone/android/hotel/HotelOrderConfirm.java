/*
 * Shows a read-only summary of a hotel order that was filled in on the previous screen, and wires
 * up a submit action. onCreate reads the order request, the search and detail requests, the hotel
 * detail and the chosen room index from the intent. It then fills the hotel, guest and payment
 * sections; between the guest and payment sections, applyVouchSet decides whether the room needs a
 * credit-card guarantee and how much. The public static accessors expose these fields, the
 * submitting flag and the server response to code outside the class. orderDao is opened in
 * initUserData and closed in onDestroy.
 */
package com.zalnelix.phone.android.hotel;

import com.zalnelix.phone.android.huochepiao.R;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderReq;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.zalnelix.phone.android.hotel.bean.VouchSet;
import com.mobclick.android.MobclickAgent;

import java.util.Date;

import unnamed.CommonUtils;
import unnamed.HotelApiClient;
import unnamed.HotelDao;
import unnamed.OrderConfirmClick;

public class HotelOrderConfirm extends Activity {

	/**
	 * False until changed through setSubmitting, and read back through isSubmitting.
	 */
	private boolean submitting = false;
	private TextView connectorMobileView;
	private TextView connectorNameView;
	private CommonUtils dateUtil;
	private HotelApiClient dataManager;
	private GetHotelDetailResp hotelDetailResponse;
	private TextView hotelNameView;
	private RelativeLayout submitLayout;
	private TextView payTypeView;
	private GetHotelDetailReq hotelDetailRequest;
	private TextView dateView;
	private GetHotelListReq hotelListRequest;
	private GenerateHotelOrderResp orderResponse;
	private HotelDao orderDao;
	private GenerateHotelOrderReq orderRequest;
	private TextView notesView;
	public static final String TAG = "HotelOrderConfirm";
	/**
	 * Index into hotelDetailResponse.Rooms; it stays 0 when the intent carries no room_index
	 * extra.
	 */
	private int roomIndex;
	/**
	 * Set to "0" whenever no login is recorded; see initUserData.
	 */
	private String userId;
	private ProgressDialog progressDialog;
	private TextView priceView;
	private TextView smsNoticeView;
	private TextView roomCountView;
	private TextView roomTypeView;
	private SharedPreferences prefs;
	private TextView vouchTypeView;
	private TextView guestNamesView;
	
	public static GenerateHotelOrderReq getOrderRequest(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.orderRequest;
    }

    /**
     * Like the other setters here, it returns the value it stores, so a caller can assign and test
     * in one expression.
     */
    public static GenerateHotelOrderResp setOrderResponse(HotelOrderConfirm hotelorderconfirm, GenerateHotelOrderResp generatehotelorderresp)
    {
        hotelorderconfirm.orderResponse = generatehotelorderresp;
        return generatehotelorderresp;
    }
    public static boolean setSubmitting(HotelOrderConfirm hotelorderconfirm, boolean flag)
    {
        hotelorderconfirm.submitting = flag;
        return flag;
    }

    public static boolean isSubmitting(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.submitting;
    }

    public static int getRoomIndex(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.roomIndex;
    }

    public static GetHotelListReq getHotelListRequest(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.hotelListRequest;
    }
    
    public static GetHotelDetailReq getHotelDetailRequest(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.hotelDetailRequest;
    }

    public static GetHotelDetailResp getHotelDetailResponse(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.hotelDetailResponse;
    }

    public static String getUserId(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.userId;
    }

    public static HotelApiClient getDataManager(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.dataManager;
    }

    public static HotelDao getOrderDao(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.orderDao;
    }

    public static GenerateHotelOrderResp getOrderResponse(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.orderResponse;
    }

    public static ProgressDialog getProgressDialog(HotelOrderConfirm hotelorderconfirm)
    {
        return hotelorderconfirm.progressDialog;
    }

    /**
     * Writes the guarantee for the chosen room into orderRequest. VouchSetType 1 means a guarantee
     * is needed and 0 means none. VouchMoney is the first-night price when VouchMoneyType is 0,
     * and the whole TotalPrice otherwise. The method reads dateUtil and roomIndex, so it must run
     * after readIntentExtras and initUserData, and before initPaymentViews, which displays the
     * result.
     */
    private void applyVouchSet()
    {
    	// Reset first, so a room with no VouchSet, or one whose rules do not match, ends with no
    	// guarantee.
    	orderRequest.VouchSetType = 0;
        orderRequest.VouchMoney = 0.0F;
        VouchSet vouchset = hotelDetailResponse.Rooms[roomIndex].VouchSet;
        if(vouchset == null)
        {
            return;
        }
        // Room-count rule: with a threshold of 2 rooms, booking 3 triggers the guarantee and
        // booking 2 does not. In that second case the else branch is skipped as well, because it
        // requires IsRoomCountVouch to be false.
        if(vouchset.IsRoomCountVouch && orderRequest.RoomCount > vouchset.RoomCount)
        {
            orderRequest.VouchSetType = 1;
            orderRequest.VouchMoney = vouchset.VouchMoneyType == 0 ? hotelDetailResponse.Rooms[roomIndex].FirstDayPrice : orderRequest.TotalPrice;
        } else
        if(!vouchset.IsRoomCountVouch && !vouchset.IsArriveTimeVouch)
        {
            // DateType 1 checks today, DateType 3 the arrival date against the vouch period
            if(vouchset.DateType == 1)
            {
                long now = (new Date()).getTime();
                // The current time from Date.getTime() is compared with the parsed period; both
                // bounds are inclusive.
                if(now >= dateUtil.parseJsonTime(vouchset.StartDate) && now <= dateUtil.parseJsonTime(vouchset.EndDate))
                {
                    orderRequest.VouchSetType = 1;
                    orderRequest.VouchMoney = vouchset.VouchMoneyType == 0 ? hotelDetailResponse.Rooms[roomIndex].FirstDayPrice : orderRequest.TotalPrice;
                }
            } else
            if(vouchset.DateType != 2 && vouchset.DateType == 3 && dateUtil.parseJsonTime(orderRequest.ArriveDate) >= dateUtil.parseJsonTime(vouchset.StartDate)
                    && dateUtil.parseJsonTime(orderRequest.ArriveDate) <= dateUtil.parseJsonTime(vouchset.EndDate))
            {
                orderRequest.VouchSetType = 1;
                orderRequest.VouchMoney = vouchset.VouchMoneyType == 0 ? hotelDetailResponse.Rooms[roomIndex].FirstDayPrice : orderRequest.TotalPrice;
            }
        }
    }

    /**
     * Fills the guest and contact section. Guest names are joined with '|' and the trailing
     * separator is cut off, so {"A","B"} gives "A|B". GuestNames must hold at least one name: with
     * none, the end index is -1 and substring throws.
     */
    private void initGuestViews()
    {
    	guestNamesView = (TextView)findViewById(R.id.text_guest_names);
        connectorNameView = (TextView)findViewById(R.id.text_connector_name);
        connectorMobileView = (TextView)findViewById(R.id.text_connector_mobile);
        smsNoticeView = (TextView)findViewById(R.id.text_sms_notice);
        notesView = (TextView)findViewById(R.id.text_order_notes);
        
        StringBuilder stringbuilder = new StringBuilder();
        String guestNames[] = orderRequest.GuestNames;
        int guestCount = guestNames.length;
        int index = 0;
        // Each pass appends one name plus '|'. Once index passes the last name, the loop writes
        // every field and returns from inside the loop.
        do
        {
            if(index >= guestCount)
            {
                String joinedNames = stringbuilder.substring(0, stringbuilder.length() - 1);
                guestNamesView.setText(joinedNames);
                connectorNameView.setText(orderRequest.ConnectorName);
                connectorMobileView.setText(orderRequest.ConnectorMobile);
                smsNoticeView.setText("短信通知");
                notesView.setText(orderRequest.NotesToHotel);
                return;
            }
            stringbuilder.append(guestNames[index]).append("|");
            index++;
        } while(true);
    }

    /**
     * Needs dateUtil from initUserData. Both dates are shown as yyyy-MM-dd joined by " - ", and
     * the room count gets the 间 suffix, so 2 becomes "2间".
     */
    private void initHotelViews()
    {
        hotelNameView = (TextView)findViewById(R.id.text_hotel_name);
        dateView = (TextView)findViewById(R.id.text_date_range);
        roomTypeView = (TextView)findViewById(R.id.text_room_type_name);
        roomCountView = (TextView)findViewById(R.id.text_room_count);
        hotelNameView.setText(hotelDetailResponse.HotelName);
        dateView.setText((new StringBuilder()).append(dateUtil.formatJsonDate(orderRequest.ArriveDate, "yyyy-MM-dd")).append(" - ").append(dateUtil.formatJsonDate(orderRequest.LeaveDate, "yyyy-MM-dd")).toString());
        roomTypeView.setText(hotelDetailResponse.Rooms[roomIndex].RoomTypeName);
        roomCountView.setText((new StringBuilder()).append(orderRequest.RoomCount).append("间").toString());
    }

    /**
     * The pay-type label comes from the room's PayType: 0 means pay at the hotel, and any other
     * value means prepay. That label is replaced by the credit-card guarantee label when
     * applyVouchSet has set VouchSetType to 1. Amounts are prefixed with ￥ when the currency is
     * RMB in any letter case, and with the raw currency code otherwise.
     */
    private void initPaymentViews()
    {
        
        payTypeView = (TextView)findViewById(R.id.text_pay_type_name);
        priceView = (TextView)findViewById(R.id.text_hotel_price);
        vouchTypeView = (TextView)findViewById(R.id.text_hotel_vouch_type);
        String payType;
        if(hotelDetailResponse.Rooms[roomIndex].PayType == 0)
        {
            payType = "到店付款";
        } else
        {
            payType = "预付";
        }
        payTypeView.setText(payType);
        
        StringBuilder stringbuilder = new StringBuilder();
        String currencySign;
        if(orderRequest.Currency.equalsIgnoreCase("RMB"))
        {
            currencySign = "￥";
        } else
        {
            currencySign = orderRequest.Currency;
        }
        priceView.setText(stringbuilder.append(currencySign).append(orderRequest.TotalPrice).toString());
        // Any VouchSetType other than 0 or 1 leaves the guarantee text and layouts untouched.
        if(orderRequest.VouchSetType == 0)
        {
            vouchTypeView.setText(R.string.not_need_vouch);
        } else
        if(orderRequest.VouchSetType == 1)
        {
        	payTypeView.setText("信用卡担保");
            
        	RelativeLayout vouchTypeLayout = (RelativeLayout)findViewById(R.id.layout_show_vouch_type);
            TextView vouchDescriptionView = (TextView)findViewById(R.id.text_hotel_detail_vouch_type);
            // VouchSet is non-null here, because applyVouchSet sets type 1 only after its null
            // check.
            vouchDescriptionView.setText(hotelDetailResponse.Rooms[roomIndex].VouchSet.Descrition);
            // These layouts are shown only when a guarantee applies.
            vouchTypeLayout.setVisibility(View.VISIBLE);
            RelativeLayout vouchMoneyLayout = (RelativeLayout)findViewById(R.id.layout_show_vouch_money);
            TextView vouchMoneyView = (TextView)findViewById(R.id.text_hotel_vouch_money);
            StringBuilder vouchMoneyText = new StringBuilder();
            String vouchCurrencySign;
            if(orderRequest.Currency.equalsIgnoreCase("RMB"))
            {
                vouchCurrencySign = "￥";
            } else
            {
                vouchCurrencySign = orderRequest.Currency;
            }
            vouchMoneyView.setText(vouchMoneyText.append(vouchCurrencySign).append(orderRequest.VouchMoney).toString());
            vouchMoneyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not cancelable, so the back key cannot dismiss it. It is only created here; outside code
     * reaches it through getProgressDialog.
     */
    private void initProgressDialog()
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("订单提交中，请稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
    }

    private void initSubmitButton()
    {
        submitLayout = (RelativeLayout)findViewById(R.id.layout_submit);
        // The click handler receives this activity, so it can reach the static accessors above.
        submitLayout.setOnClickListener(new OrderConfirmClick(this));
    }

    /**
     * Creates the helpers that later init steps and onDestroy use. userId is the stored id only
     * when the is_login preference is true; it falls back to "0" if the id key is absent, and is
     * "0" when there is no login.
     */
    private void initUserData()
    {
        dataManager = HotelApiClient.getInstance(this);
        dateUtil = CommonUtils.getInstance();
        orderDao = new HotelDao(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if(prefs.getBoolean(getString(R.string.is_login), false))
        {
            userId = prefs.getString(getString(R.string.pref_key_user_id), "0");
        } else
        {
            userId = "0";
        }
    }

    /**
     * On any exception the message is logged and every field not yet read stays null. onCreate
     * carries on regardless, and the view setup that follows reads those fields.
     */
    private void readIntentExtras()
    {
        // 读取intent extra
        try
        {
            Intent intent = getIntent();
            orderRequest = (GenerateHotelOrderReq)intent.getSerializableExtra("GenerateHotelOrderReq");
            hotelListRequest = (GetHotelListReq)intent.getSerializableExtra("GetHotelListReq");
            hotelDetailRequest = (GetHotelDetailReq)intent.getSerializableExtra("GetHotelDetailReq");
            hotelDetailResponse = (GetHotelDetailResp)intent.getSerializableExtra("GetHotelDetailResp");
            roomIndex = intent.getIntExtra("room_index", 0);
        }
        catch (Exception exception1)
        {
            Log.e(TAG, exception1.getMessage(), exception1);
        }
    }

    /**
     * Order matters: extras come first, then helpers, then views. applyVouchSet sits between the
     * guest and payment sections because initPaymentViews shows its result.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_order_confirm);
        readIntentExtras();
        initProgressDialog();
        initUserData();
        initHotelViews();
        initGuestViews();
        applyVouchSet();
        initPaymentViews();
        initSubmitButton();
    }

    @Override
    protected void onDestroy()
    {
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
        // Releases the DAO that initUserData opened.
        orderDao.close();
    }

    @Override
    public void onPause()
    {
        Log.i(TAG, "onPause()");
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume()
    {
        Log.i(TAG, "onResume()");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onStart()
    {
        Log.i(TAG, "onStart()");
        super.onStart();
    }

    @Override
    public void onStop()
    {
        Log.i(TAG, "onStop()");
        super.onStop();
    }
}
