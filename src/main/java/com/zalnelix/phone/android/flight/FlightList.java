/*
 * Shows the flights for one route and day. onCreate reads the GetFlightListReq and a display date
 * string from the intent. It then builds the progress dialog, the date state, the header, the
 * navigation buttons, the list and the sort popup, and finally starts a FlightQueryTask. Rows come
 * from flightItems through a SimpleAdapter, which copies each map value stored under itemKeys into
 * the view whose id sits at the same index of itemViewIds. Click handling lives in separate
 * listener classes built with this activity; they and the task reach private state through the
 * static getters and through the setters for departDate and response.
 */
package com.zalnelix.phone.android.flight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.flight.bean.GetFlightListReq;
import com.zalnelix.phone.android.flight.bean.GetFlightListResp;
import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.FlightQueryUtil;
import unnamed.DepartDateClickListener;
import unnamed.FlightItemClickListener;
import unnamed.FlightListRefreshListener;
import unnamed.FlightSortByTimeClickListener;
import unnamed.FlightListToggleListener;
import unnamed.FlightSortByPriceClickListener;
import unnamed.FlightQueryTask;
import unnamed.FlightSwapClickListener;
import unnamed.GlobalUtils;
import unnamed.NextDayClickListener;
import unnamed.PreviousDayClickListener;

public class FlightList extends Activity
{

    public static final String TAG = "FlightList";

    /**
     * request carries the route and the departure date; response stays empty until setResponse
     * sets it.
     */
    private GetFlightListReq request;
    private GetFlightListResp response;

    private ProgressDialog progressDialog;

    private TextView titleText;
    private TextView routeText;
    private TextView statusText;

    private RelativeLayout dayBackLayout;
    private RelativeLayout dayForwardLayout;
    private RelativeLayout sortLayout;

    private ListView listView;

    private ImageView filterIcon;

    private PopupWindow popupWindow;

    private ViewGroup popupView;
    private View popupOverlay;

    private ImageButton popupButton1;
    private ImageButton popupButton2;
    private ImageButton popupButton3;
    private ImageButton popupButton4;

    private ArrayList flightItems;

    /**
     * These static accessors take the activity as an argument and return the field itself, so
     * outside code works on the same objects the activity uses.
     */
    public static PopupWindow getPopupWindow(FlightList flightList)
    {
        return flightList.popupWindow;
    }

    /**
     * Runs parallel to itemViewIds: both arrays hold 12 entries in the same order, and each key's
     * map value is bound to the view at the same index. Adding or moving a column therefore means
     * editing both arrays together.
     */
    private final String[] itemKeys = new String[] {
        "ticket_amount_logo",
        "depart_time",
        "arrive_time",
        "air_logo",
        "airline_short_name",
        "flight_name",
        "flight_state",
        "depart_airport",
        "arrive_airport",
        "flight_price",
        "flight_rate",
        "flight_class" };

    private final int itemViewIds[] = new int[] {
        R.id.ticket_amount_logo,
        R.id.depart_time,
        R.id.arrive_time,
        R.id.air_logo,
        R.id.airline_short_name,
        R.id.flight_name,
        R.id.flight_state,
        R.id.depart_airport,
        R.id.arrive_airport,
        R.id.flight_price,
        R.id.flight_rate,
        R.id.flight_class,

        };

    private SimpleAdapter adapter;

    private LayoutAnimationController layoutAnimation;
    private Animation listAnimation;

    private Animation arrowAnimation;

    private GlobalUtils dateHelper;
    private String dateString;
    /**
     * Formats and parses plain year-month-day dates; getDateFormat exposes it.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * initData starts both departDate and calendar at the request's departure date. setDepartDate
     * changes only departDate, not calendar.
     */
    private Date departDate;
    private Calendar calendar;

    private FlightQueryUtil dataManager;

    public static GetFlightListReq getRequest(FlightList flightList)
    {
        return flightList.request;
    }

    public static SimpleAdapter getAdapter(FlightList flightList)
    {
        return flightList.adapter;
    }

    public static GetFlightListResp getResponse(FlightList flightList)
    {
        return flightList.response;
    }

    public static Calendar getCalendar(FlightList flightList)
    {
        return flightList.calendar;
    }

    public static Date setDepartDate(FlightList flightList, Date date)
    {
        flightList.departDate = date;
        return date;
    }

    public static Date getDepartDate(FlightList flightList)
    {
        return flightList.departDate;
    }

    public static GlobalUtils getDateHelper(FlightList flightList)
    {
        return flightList.dateHelper;
    }

    public static DateFormat getDateFormat(FlightList flightList)
    {
        return flightList.dateFormat;
    }

    public static FlightQueryUtil getDataManager(FlightList flightList)
    {
        return flightList.dataManager;
    }

    public static ProgressDialog getProgressDialog(FlightList flightList)
    {
        return flightList.progressDialog;
    }

    public static GetFlightListResp setResponse(FlightList flightList, GetFlightListResp resp)
    {
        flightList.response = resp;
        return resp;
    }

    public static TextView getTitleText(FlightList flightList)
    {
        return flightList.titleText;
    }

    public static TextView getRouteText(FlightList flightList)
    {
        return flightList.routeText;
    }

    public static ArrayList getFlightItems(FlightList flightList)
    {
        return flightList.flightItems;
    }

    public static TextView getStatusText(FlightList flightList)
    {
        return flightList.statusText;
    }

    public static LayoutAnimationController getLayoutAnimation(FlightList flightList)
    {
        return flightList.layoutAnimation;
    }

    public static Animation getArrowAnimation(FlightList flightList)
    {
        return flightList.arrowAnimation;
    }

    public static View getPopupOverlay(FlightList flightList)
    {
        return flightList.popupOverlay;
    }

    public static ListView getListView(FlightList flightList)
    {
        return flightList.listView;
    }

    public static ImageView getFilterIcon(FlightList flightList)
    {
        return flightList.filterIcon;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG, "onCreate()");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_list);

        // Must come first, because initData and initHeader read request and dateString.
        readIntentExtras();

        initProgressDialog();
        // initData creates flightItems, which initListView hands to the adapter, so it must run
        // before initListView.
        initData();
        initHeader();
        initNavigationButtons();
        initListView();
        initPopupWindow();

        FlightQueryTask flightQueryTask = new FlightQueryTask(this);
        // Started last, after the adapter and the views exist.
        flightQueryTask.execute(new String[0]);
    }

    @Override
    protected void onDestroy()
    {
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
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

    // =========================================================
    // read from Intent

    private void readIntentExtras()
    {
        try
        {
            Intent intent = getIntent();
            request = (GetFlightListReq) intent.getSerializableExtra("GetFlightListReq");
            dateString = intent.getStringExtra("date_string");
        }
        catch (Exception e)
        {
            // Any exception is logged and swallowed, which leaves request or dateString null.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    // =========================================================
    // init

    private void initData()
    {
        dataManager = FlightQueryUtil.getInstance(this);
        dateHelper = GlobalUtils.getInstance();

        // The adapter keeps a reference to this list. Later results must go into this same object
        // rather than a replacement list, followed by a change notification on the adapter.
        flightItems = new ArrayList();
        calendar = Calendar.getInstance();

        // GlobalUtils.parseJsonDate parses DepartDate, and the calendar then starts from that day.
        departDate = dateHelper.parseJsonDate(request.DepartDate);
        calendar.setTime(departDate);

        listAnimation = AnimationUtils.loadAnimation(this, R.anim.listview_animatonset);
        // The controller is built here but not attached to the list; getLayoutAnimation exposes
        // it.
        layoutAnimation = new LayoutAnimationController(listAnimation);
    }

    private void initProgressDialog()
    {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("载入中，请稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
    }

    private void initHeader()
    {
        titleText = (TextView) findViewById(R.id.header_title);
        routeText = (TextView) findViewById(R.id.header_route);
        statusText = (TextView) findViewById(R.id.header_right_text);

        titleText.setText(dateString);
        routeText.setText(request.DepartCityName + "  →  " + request.ArrivalCityName);
        // Starts empty; getStatusText exposes the view.
        statusText.setText("");
    }

    private void initNavigationButtons()
    {
        dayBackLayout = (RelativeLayout) findViewById(R.id.nav_day_back);
        dayForwardLayout = (RelativeLayout) findViewById(R.id.nav_day_forward);
        sortLayout = (RelativeLayout) findViewById(R.id.nav_sort);

        dayBackLayout.setOnClickListener(new PreviousDayClickListener(this));
        dayForwardLayout.setOnClickListener(new DepartDateClickListener(this));
        sortLayout.setOnClickListener(new NextDayClickListener(this));
    }

    private void initListView()
    {
        adapter = new SimpleAdapter(this, flightItems, R.layout.flight_list_item, itemKeys, itemViewIds);
        listView = (ListView) findViewById(R.id.flightList);

        // A cache colour hint of 0 is transparent, so the list background shows through while
        // scrolling instead of a solid fill.
        listView.setCacheColorHint(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FlightItemClickListener(this));
    }

    private void initPopupWindow()
    {
        LayoutInflater inflater = getLayoutInflater();
        popupView = (ViewGroup) inflater.inflate(R.layout.quickaction, null);

        popupOverlay = popupView.findViewById(R.id.flight_list_popup_overlay);

        // The size is fixed at 395 by 180 pixels. The popup is built here but not shown;
        // getPopupWindow exposes it.
        popupWindow = new PopupWindow(popupView, 395, 180);
        popupWindow.setOutsideTouchable(false);

        // Slides horizontally from an offset of 150 pixels to 5, with no vertical movement, over
        // 700 ms with a bounce. setFillAfter keeps the view at its end position once the animation
        // finishes.
        arrowAnimation = new TranslateAnimation(150, 5, 0, 0);
        arrowAnimation.setDuration(700);
        arrowAnimation.setFillAfter(true);
        arrowAnimation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.bounce_interpolator));

        filterIcon = (ImageView) findViewById(R.id.nav_btn_filter);
        // The filter icon belongs to the activity layout and gets FlightListToggleListener. The
        // four buttons below belong to the popup view.
        filterIcon.setOnClickListener(new FlightListToggleListener(this));

        popupButton1 = (ImageButton) popupView.findViewById(R.id.flight_list_popup_button_1);
        popupButton2 = (ImageButton) popupView.findViewById(R.id.flight_list_popup_button_2);
        popupButton3 = (ImageButton) popupView.findViewById(R.id.flight_list_popup_button_3);
        popupButton4 = (ImageButton) popupView.findViewById(R.id.flight_list_popup_button_4);

        popupButton1.setOnClickListener(new FlightSortByTimeClickListener(this));
        popupButton2.setOnClickListener(new FlightSortByPriceClickListener(this));
        popupButton3.setOnClickListener(new FlightSwapClickListener(this));
        popupButton4.setOnClickListener(new FlightListRefreshListener(this));
    }

}
