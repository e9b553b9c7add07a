/*
 * Collects the details of a new hotel order: room count, arrival time window, guest names, contact
 * and notes. onCreate reads the search and hotel-detail data from the intent, creates an empty
 * GenerateHotelOrderReq carrying a header, and builds five guest rows, of which only as many as
 * the chosen room count are shown. Room count and arrival time are picked from list dialogs that
 * are built the first time they are needed. The item listeners for those dialogs and the submit
 * button's listener all receive this activity. The static accessors expose its private state, the
 * dialogs and the row helper to code outside the class.
 */
package com.zalnelix.phone.android.hotel;

import com.zalnelix.phone.android.huochepiao.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.zalnelix.phone.android.hotel.bean.MHeader;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import unnamed.CommonUtils;
import unnamed.HotelArriveTimeItemClickListener;
import unnamed.HotelApiClient;
import unnamed.HotelRoomCountClickListener;
import unnamed.HotelArriveTimeClickListener;
import unnamed.OrderSubmitClickListener;
import unnamed.RoomPopupItemClickListener;

public class HotelOrderEditor extends Activity {

	private Button submitButton;
	private AlertDialog alertDialog;
	private GetHotelListReq hotelListRequest;
	private CommonUtils dateUtil;
	private RelativeLayout roomCountLayout;
	private GetHotelDetailReq hotelDetailRequest;
	private RelativeLayout arriveTimeLayout;

	private LinearLayout guestContainer;
	private TextView arriveTimeView;
    private AlertDialog arriveTimeDialog;
    private EditText contactMobileInput;
	private EditText contactNameInput;
	/**
	 * Inflated guest rows in display order, filled once by initGuestRows; updateGuestRows indexes
	 * it from 0 to maxGuests - 1.
	 */
	private ArrayList guestViews;
	private EditText notesInput;
	private int roomIndex;
	private TextView roomCountView;
	private AlertDialog roomCountDialog;
	private GetHotelDetailResp hotelDetailResponse;
	private GenerateHotelOrderReq orderRequest;
	private HotelApiClient dataManager;
	public static final String TAG = "HotelOrderEditor";
	private ListView arriveTimeList;
	private ListView roomCountList;
	/**
	 * Changed through setRoomCount; starts at 1 in the constructor, matching the 一间 label set in
	 * initViews.
	 */
	private int roomCount; 
	/**
	 * The number of guest rows, and also the number of room-count choices offered in
	 * showRoomCountDialog.
	 */
	private final int maxGuests = 5;
	/**
	 * The default of 5 lines up with arriveHourOptions[5] = 15, the start of the 15:00 - 18:00
	 * label that initViews sets.
	 */
	private int selectedArriveHour;
	private ArrayList<HashMap<String, String>> roomCountItems;
	private ArrayList<HashMap<String, String>> arriveTimeItems;	
	/**
	 * Both dates are parsed from the search's check-in date in initDataAndHeader; inside this
	 * class only their getters read them.
	 */
	private Date originalCheckInDate;
	private Date checkInDate;

	/**
	 * Start hours of the eight three-hour windows, in the same order as the items in
	 * showArriveTimeDialog, so list position n starts at arriveHourOptions[n].
	 */
	private int[] arriveHourOptions = new int[] { 0, 3, 6, 9, 12, 15, 18, 21 };

	public static int setRoomCount(HotelOrderEditor hotelordereditor, int i)
    {
        hotelordereditor.roomCount = i;
        return i;
    }

    public static EditText getContactNameInput(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.contactNameInput;
    }

    /**
     * Static entry to the private updateGuestRows; the count must lie between 0 and maxGuests.
     */
    public static void showGuestRows(HotelOrderEditor hotelordereditor, int i)
    {
        hotelordereditor.updateGuestRows(i);
    }

    public static AlertDialog getAlertDialog(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.alertDialog;
    }

    public static int setSelectedArriveHour(HotelOrderEditor hotelordereditor, int i)
    {
        hotelordereditor.selectedArriveHour = i;
        return i;
    }

    public static int[] getArriveHourOptions(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.arriveHourOptions;
    }

    public static int getSelectedArriveHour(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.selectedArriveHour;
    }

    public static Date getCheckInDate(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.checkInDate;
    }

    public static Date getOriginalCheckInDate(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.originalCheckInDate;
    }

    public static GetHotelDetailResp getHotelDetailResponse(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.hotelDetailResponse;
    }

    public static CommonUtils getDateUtil(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.dateUtil;
    }

    public static int getRoomCount(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.roomCount;
    }

    public static ArrayList getGuestViews(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.guestViews;
    }

    public static int getRoomIndex(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.roomIndex;
    }

    public static EditText getNotesInput(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.notesInput;
    }

    public static EditText getContactMobileInput(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.contactMobileInput;
    }

    public static GenerateHotelOrderReq getOrderRequest(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.orderRequest;
    }

    public static GetHotelListReq getHotelListRequest(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.hotelListRequest;
    }

    public static GetHotelDetailReq getHotelDetailRequest(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.hotelDetailRequest;
    }

    /**
     * Static entries to the private dialog builders, so code outside the class can open the
     * dialogs.
     */
    public static void showRoomCountDialogFor(HotelOrderEditor hotelordereditor)
    {
        hotelordereditor.showRoomCountDialog();
    }

    public static void showArriveTimeDialogFor(HotelOrderEditor hotelordereditor)
    {
        hotelordereditor.showArriveTimeDialog();
    }

    public static TextView getRoomCountView(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.roomCountView;
    }

    public static AlertDialog getRoomCountDialog(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.roomCountDialog;
    }

    public static AlertDialog getArriveTimeDialog(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.arriveTimeDialog;
    }

    public static TextView getArriveTimeView(HotelOrderEditor hotelordereditor)
    {
        return hotelordereditor.arriveTimeView;
    }

    public HotelOrderEditor()
    {
        roomCount = 1;
        selectedArriveHour = 5;
    }

    /**
     * Parses hotelListRequest.CheckInDate, so readIntentExtras must have filled hotelListRequest
     * first. The alert dialog is built once, with a neutral button that has no listener and so
     * only dismisses it.
     */
    private void initDataAndHeader()
    {
        dataManager = HotelApiClient.getInstance(this);
        dateUtil = CommonUtils.getInstance();
        orderRequest = new GenerateHotelOrderReq();
        MHeader mheader = MHeader.getInstance(this);
        orderRequest.Header = mheader;
        checkInDate = dateUtil.parseJsonDate(hotelListRequest.CheckInDate);
        originalCheckInDate = dateUtil.parseJsonDate(hotelListRequest.CheckInDate);
        alertDialog = (new android.app.AlertDialog.Builder(this)).setIcon(android.R.drawable.ic_dialog_alert).setTitle("提示").setNeutralButton("确定", null).create();
    }

    private void initGuestRows()
    {
        guestViews = new ArrayList();
        guestContainer = (LinearLayout)findViewById(R.id.layout_guest_rows);
        LayoutInflater layoutinflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        // Exactly five rows, one per selectable room count. Only row one starts visible.
        for(int i = 0; i < maxGuests; i++)
        {
            View view = layoutinflater.inflate(R.layout.hotel_customer_info_item, null);
            TextView textview = (TextView)view.findViewById(R.id.text_field_label);
            // Rows are labelled 1 to 5.
            textview.setText((new StringBuilder()).append(i + 1).toString());
            if(i > 0)
            {
                view.setVisibility(View.GONE);
            }
            guestContainer.addView(view);
            guestViews.add(view);
        }

    }

    private void initSubmitButton()
    {
        submitButton = (Button)findViewById(R.id.button_order_submit);
        submitButton.setOnClickListener(new OrderSubmitClickListener(this));
    }

    /**
     * The initial labels match the constructor defaults, so they agree with roomCount and
     * selectedArriveHour before the user picks anything.
     */
    private void initViews()
    {
        initGuestRows();
        roomCountView = (TextView)findViewById(R.id.text_order_room_count);
        arriveTimeView = (TextView)findViewById(R.id.text_order_arrive_time);
        roomCountView.setText("一间");
        arriveTimeView.setText("15:00 - 18:00");
        contactMobileInput = (EditText)findViewById(R.id.edit_order_contact_name);
        contactNameInput = (EditText)findViewById(R.id.edit_guest_name_first_row);
        notesInput = (EditText)findViewById(R.id.edit_info_notes);
        roomCountLayout = (RelativeLayout)findViewById(R.id.layout_order_room_count);
        arriveTimeLayout = (RelativeLayout)findViewById(R.id.layout_order_arrive_time);
        roomCountLayout.setOnClickListener(new HotelRoomCountClickListener(this));
        arriveTimeLayout.setOnClickListener(new HotelArriveTimeClickListener(this));
    }

    /**
     * On any exception the message is logged, the fields not yet read stay null and roomIndex
     * keeps 0; initDataAndHeader then reads hotelListRequest.
     */
    private void readIntentExtras()
    {
        // 读取intent extra
        try
        {
            Intent intent = getIntent();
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
     * Built on the first call and kept, so later calls show the same dialog and list.
     * SimpleAdapter binds each map's "name" value to text_choose_list_item.
     */
    private void showArriveTimeDialog()
    {
        if(arriveTimeDialog == null)
        {
            View view = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hotel_order_popup_layout, null);
            ((TextView)view.findViewById(R.id.text_choose_title)).setText("选择到店时间");
            String as[] = new String[1];
            as[0] = "name";
            int ai[] = new int[1];
            ai[0] = R.id.text_choose_list_item;
            arriveTimeItems = new ArrayList();
            HashMap hashmap = new HashMap();
            hashmap.put("name", "00:00 - 03:00");
            arriveTimeItems.add(hashmap);
            HashMap hashmap1 = new HashMap();
            hashmap1.put("name", "03:00 - 06:00");
            arriveTimeItems.add(hashmap1);
            HashMap hashmap2 = new HashMap();
            hashmap2.put("name", "06:00 - 09:00");
            arriveTimeItems.add(hashmap2);
            HashMap hashmap3 = new HashMap();
            hashmap3.put("name", "09:00 - 12:00");
            arriveTimeItems.add(hashmap3);
            HashMap hashmap4 = new HashMap();
            hashmap4.put("name", "12:00 - 15:00");
            arriveTimeItems.add(hashmap4);
            HashMap hashmap5 = new HashMap();
            hashmap5.put("name", "15:00 - 18:00");
            arriveTimeItems.add(hashmap5);
            HashMap hashmap6 = new HashMap();
            hashmap6.put("name", "18:00 - 21:00");
            arriveTimeItems.add(hashmap6);
            HashMap hashmap7 = new HashMap();
            hashmap7.put("name", "21:00 - 00:00");
            arriveTimeItems.add(hashmap7);
            arriveTimeList = (ListView)view.findViewById(R.id.choose_list_items);
            SimpleAdapter simpleadapter = new SimpleAdapter(this, arriveTimeItems, R.layout.hotel_order_popup_item, as, ai);
            // A cache colour hint of 0 makes the list draw on a transparent background while it
            // scrolls.
            arriveTimeList.setCacheColorHint(0);
            arriveTimeList.setAdapter(simpleadapter);
            arriveTimeList.setOnItemClickListener(new HotelArriveTimeItemClickListener(this));
            arriveTimeDialog = (new android.app.AlertDialog.Builder(this)).create();
            arriveTimeDialog.setView(view);
        }
        arriveTimeDialog.show();
    }

	/**
	 * Built lazily in the same way as the arrival dialog; positions 0 to 4 stand for 1 to 5 rooms,
	 * one per guest row from initGuestRows.
	 */
	private void showRoomCountDialog()
    {
        if(roomCountDialog == null)
        {
            View view = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hotel_order_popup_layout, null);
            ((TextView)view.findViewById(R.id.text_choose_title)).setText("选择房间数");
            String as[] = new String[1];
            as[0] = "name";
            int ai[] = new int[1];
            ai[0] = R.id.text_choose_list_item;
            roomCountItems = new ArrayList();
            HashMap hashmap = new HashMap();
            hashmap.put("name", "一间");
            roomCountItems.add(hashmap);
            HashMap hashmap1 = new HashMap();
            hashmap1.put("name", "两间");
            roomCountItems.add(hashmap1);
            HashMap hashmap2 = new HashMap();
            hashmap2.put("name", "三间");
            roomCountItems.add(hashmap2);
            HashMap hashmap3 = new HashMap();
            hashmap3.put("name", "四间");
            roomCountItems.add(hashmap3);
            HashMap hashmap4 = new HashMap();
            hashmap4.put("name", "五间");
            roomCountItems.add(hashmap4);
            roomCountList = (ListView)view.findViewById(R.id.choose_list_items);
            SimpleAdapter simpleadapter = new SimpleAdapter(this, roomCountItems, R.layout.hotel_order_popup_item, as, ai);
            roomCountList.setCacheColorHint(0);
            roomCountList.setAdapter(simpleadapter);
            roomCountList.setOnItemClickListener(new RoomPopupItemClickListener(this));
            roomCountDialog = (new android.app.AlertDialog.Builder(this)).create();
            roomCountDialog.setView(view);
        }
        roomCountDialog.show();
    }

    // shows the first i guest rows and hides the rest
    private void updateGuestRows(int i)
    {
        // The outer loop makes rows 0 to i-1 visible; the inner loop then hides rows i to 4 by
        // advancing i itself. For example, i = 3 shows rows 0 to 2 and hides rows 3 and 4. A value
        // above maxGuests makes get(j) run past the end of the list.
        int j = 0;
        do
        {
            if(j >= i)
            {
                do
                {
                    if(i >= maxGuests)
                    {
                        return;
                    }
                    ((View)guestViews.get(i)).setVisibility(View.GONE);
                    i++;
                } while(true);
            }
            ((View)guestViews.get(j)).setVisibility(View.VISIBLE);
            j++;
        } while(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // Order matters: readIntentExtras fills hotelListRequest, which initDataAndHeader parses,
        // and initViews builds the guest rows that the accessors hand out.
        setContentView(R.layout.hotel_order_layout);
        readIntentExtras();
        initDataAndHeader();
        initViews();
        initSubmitButton();
    }

    @Override
    protected void onDestroy()
    {
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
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
