/*
 * Drives the hotel search form. onCreate builds the locating progress dialog, and initState sets
 * check-in to today and check-out to tomorrow at midnight, creates the location helpers and reads
 * the cached city from the default shared preferences. bindViews and bindButtons then look up the
 * views and attach listener objects, each of which is given this activity. Those listeners reach
 * back into the private state through the static get/set pairs, which read or change dates, price
 * bounds, star level, distance, location and views. The price and star dialogs are built on first
 * open and reused after that, and a city picked on another screen comes back through
 * onActivityResult under request code 0.
 */
package com.zalnelix.phone.android.hotel;

import com.zalnelix.phone.android.huochepiao.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.mobclick.android.MobclickAgent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import unnamed.HotelSearchSubmitClickListener;
import unnamed.LowestPriceSeekBarListener;
import unnamed.HighestPriceSeekBarListener;
import unnamed.PriceRangeConfirmClickListener;
import unnamed.PriceRangeResetClickListener;
import unnamed.StarLevelItemClickListener;
import unnamed.HotelCityModeClickListener;
import unnamed.HotelNearbyModeClickListener;
import unnamed.CitySelectClickListener;
import unnamed.CheckInDateClickListener;
import unnamed.CheckOutDateClickListener;
import unnamed.HotelPriceDialogClickListener;
import unnamed.HotelStarDialogClickListener;
import unnamed.RadiusSeekListener;
import unnamed.InitLocationTask;
import unnamed.LocationProvider;
import com.zalnelix.phone.android.huochepiao.util.NetworkUtil;

public class HotelSearch extends Activity {
    public static final String TAG = "HotelSearch";
    /**
     * Created first in onCreate, before initState, so it already exists when getProgressDialog is
     * called from outside.
     */
    private ProgressDialog progressDialog;
    
    /**
     * Each static accessor takes the activity instance and reads its private field directly,
     * giving the listener classes access without instance getters.
     */
    public static ProgressDialog getProgressDialog(HotelSearch hotelSearch){
    	return hotelSearch.progressDialog;
    }
    
    private SharedPreferences preferences;

    private TextView cityView;
    
    private EditText keywordEdit;
    
    public static EditText getKeywordEdit(HotelSearch hotelSearch){
    	return hotelSearch.keywordEdit;
    }

    // 入住、离店
    private TextView checkInView;
    
    public static TextView getCheckInView(HotelSearch hotelSearch){
    	return hotelSearch.checkInView;
    }
    
    private TextView checkInTodayView;
    
    public static TextView getCheckInTodayView(HotelSearch hotelSearch){
    	return hotelSearch.checkInTodayView;
    }
    
    private TextView checkOutView;
    
    public static TextView getCheckOutView(HotelSearch hotelSearch){
    	return hotelSearch.checkOutView;
    }
    
    private TextView checkOutTomorrowView;
    
    public static TextView getCheckOutTomorrowView(HotelSearch hotelSearch){
    	return hotelSearch.checkOutTomorrowView;
    }
    
    private TextView priceLabel;
    
    public static TextView getPriceLabel(HotelSearch hotelSearch){
    	return hotelSearch.priceLabel;
    }
    
    private TextView starLabel;
   
    public static TextView getStarLabel(HotelSearch hotelSearch){
    	return hotelSearch.starLabel;
    }
    
    private RelativeLayout cityLayout;
    
    public static RelativeLayout getCityLayout(HotelSearch hotelSearch){
    	return hotelSearch.cityLayout;
    }
    
    private RelativeLayout locationLayout;
   
    public static RelativeLayout getLocationLayout(HotelSearch hotelSearch){
    	return hotelSearch.locationLayout;
    }
    
    private RelativeLayout checkInLayout;
 
    private RelativeLayout checkOutLayout;

    private RelativeLayout starLayout;
   
    private RelativeLayout priceLayout;
    
    private TextView distanceView;
    
    public static TextView getDistanceView(HotelSearch hotelSearch){
    	return hotelSearch.distanceView;
    }
    
    private SeekBar distanceBar;
    
    private Button searchButton;
    
    private Button nearbyButton;
    
    public static Button getNearbyButton(HotelSearch hotelSearch){
    	return hotelSearch.nearbyButton;
    }
    
    private Button cityButton;
   
    public static Button getCityButton(HotelSearch hotelSearch){
    	return hotelSearch.cityButton;
    }
    
    private Button priceConfirmButton;
    
    private Button priceCancelButton;
    
    private SeekBar highPriceBar;
    
    public static SeekBar getHighPriceBar(HotelSearch hotelSearch){
    	return hotelSearch.highPriceBar;
    }
    
    private SeekBar lowPriceBar;
   
    public static SeekBar getLowPriceBar(HotelSearch hotelSearch){
    	return hotelSearch.lowPriceBar;
    }
    
    private TextView highPriceView;
    
    public static TextView getHighPriceView(HotelSearch hotelSearch){
    	return hotelSearch.highPriceView;
    }
    
    private TextView lowPriceView;
    
    public static TextView getLowPriceView(HotelSearch hotelSearch){
    	return hotelSearch.lowPriceView;
    }
    
    /**
     * Raw list of HashMaps, one per star row, each with the "star_logo" and "name" keys the
     * adapter reads; filled once, when the star dialog is first built.
     */
    private ArrayList starOptions;
    
    private ListView starList;
    
    /**
     * Upper price bound that stands for no limit; pendingMaxPrice and maxPrice both start at this
     * value.
     */
    private final int maxPriceDefault = 999999999;
    private final int maxDistanceDefault = 5000;
    private final int minPriceDefault = 0;
    private AlertDialog priceDialog;
 
    public static AlertDialog getPriceDialog(HotelSearch hotelSearch){
    	return hotelSearch.priceDialog;
    }
    
    private AlertDialog starDialog;
    
    public static AlertDialog getStarDialog(HotelSearch hotelSearch){
    	return hotelSearch.starDialog;
    }

    /**
     * Empty until initState reads the cached city; replaced when onActivityResult receives a
     * picked city.
     */
    private String cityName = "";
    
    public static String getCityName(HotelSearch hotelSearch){
    	return hotelSearch.cityName;
    }
    
    /**
     * The pending price bounds start open (max at the maximum default, min at 0).
     * showPriceDialog copies them into maxPrice and minPrice each time the dialog opens.
     */
    private int pendingMaxPrice = maxPriceDefault;
    
    public static int getPendingMaxPrice(HotelSearch hotelSearch){
    	return hotelSearch.pendingMaxPrice;
    }
    
    /**
     * Returns the value it stored, so a caller can assign it and use it in one expression; the
     * other static setters follow the same pattern.
     */
    public static int setPendingMaxPrice(HotelSearch hotelSearch,
    		int pendingMaxPrice){
    	hotelSearch.pendingMaxPrice=pendingMaxPrice;
    	return pendingMaxPrice;
    }
    
    private int pendingMinPrice = 0;
    
    public static int getPendingMinPrice(HotelSearch hotelSearch){
    	return hotelSearch.pendingMinPrice;
    }
    
    public static int setPendingMinPrice(HotelSearch hotelSearch,
    		int pendingMinPrice){
    	hotelSearch.pendingMinPrice=pendingMinPrice;
    	return pendingMinPrice;
    }

    /**
     * maxPrice and minPrice hold the bounds taken when the price dialog was last opened, while the
     * pending pair can change through the static setters between openings.
     */
    private int maxPrice = maxPriceDefault;
    
    public static int getMaxPrice(HotelSearch hotelSearch){
    	return hotelSearch.maxPrice;
    }
    
    private int minPrice = 0;
    
    public static int getMinPrice(HotelSearch hotelSearch){
    	return hotelSearch.minPrice;
    }
    
    /**
     * Starts at 0 and changes only through setStarLevel; the star dialog offers five rows, from no
     * limit up to five stars.
     */
    private int starLevel = 0;
   
    public static int getStarLevel(HotelSearch hotelSearch){
    	return hotelSearch.starLevel;
    }
    
    public static int setStarLevel(HotelSearch hotelSearch,
    		int starLevel){
    	hotelSearch.starLevel=starLevel;
    	return starLevel;
    }
    
    private Date checkInDate; // 入住时间
    
    public static Date getCheckInDate(HotelSearch hotelSearch){
    	return hotelSearch.checkInDate;
    }
    
    public static Date setCheckInDate(HotelSearch hotelSearch,
    		Date checkInDate){
    	hotelSearch.checkInDate=checkInDate;
    	return checkInDate;
    }
    
    private Date checkOutDate; // 离店时间
    
    public static Date getCheckOutDate(HotelSearch hotelSearch){
    	return hotelSearch.checkOutDate;
    }
    
    public static Date setCheckOutDate(HotelSearch hotelSearch,
    		Date checkOutDate){
    	hotelSearch.checkOutDate=checkOutDate;
    	return checkOutDate;
    }
    
    /**
     * Formats dates as a four-digit year, two-digit month and two-digit day joined by dashes, with
     * no time part.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    
    public static DateFormat getDateFormat(HotelSearch hotelSearch){
    	return hotelSearch.dateFormat;
    }
    
    /**
     * Index 0 is Sunday, so an index computed as Calendar.DAY_OF_WEEK minus 1 lines up, because
     * Calendar numbers Sunday as 1.
     */
    private final String[] weekdayNames = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
    
    public static String[] getWeekdayNames(HotelSearch hotelSearch){
    	return hotelSearch.weekdayNames;
    }
    
    private final int defaultIndex = 0;
    private Calendar checkInCalendar;
    
    public static Calendar getCheckInCalendar(HotelSearch hotelSearch){
    	return hotelSearch.checkInCalendar;
    }
    
    private Calendar checkOutCalendar;
    
    public static Calendar getCheckOutCalendar(HotelSearch hotelSearch){
    	return hotelSearch.checkOutCalendar;
    }

    private LocationProvider locationHelper = null; // 定位辅助类
    
    public static LocationProvider getLocationHelper(HotelSearch hotelSearch){
    	return hotelSearch.locationHelper;
    }
    
    /**
     * Stays null until a caller stores a result through setCurrentAddress.
     */
    private Address currentAddress = null; // 当前位置的地址

    public static Address getCurrentAddress(HotelSearch hotelSearch){
    	return hotelSearch.currentAddress;
    }
    
    public static Address setCurrentAddress(HotelSearch hotelSearch,
    		Address currentAddress){
    	hotelSearch.currentAddress=currentAddress;
    	return currentAddress;
    }
    
    private LocationManager locationManager = null; // 地理位置服务
    
    public static LocationManager getLocationManager(HotelSearch hotelSearch){
    	return hotelSearch.locationManager;
    }

    /**
     * Set in initState from a string resource; null before that.
     */
    private String locatingText = null;
    
    public static String getLocatingText(HotelSearch hotelSearch){
    	return hotelSearch.locatingText;
    }

    private boolean locating = false;
    
    public static boolean setLocating(HotelSearch hotelSearch,
    		boolean locating){
    	hotelSearch.locating=locating;
    	return locating;
    }

    private boolean distanceEnabled = true;
    
    public static boolean isDistanceEnabled(HotelSearch hotelSearch){
    	return hotelSearch.distanceEnabled;
    }
    
    public static boolean setDistanceEnabled(HotelSearch hotelSearch,
    		boolean distanceEnabled){
    	hotelSearch.distanceEnabled=distanceEnabled;
    	return distanceEnabled;
    }

    /**
     * Starts at 5000, the same value as maxDistanceDefault, and changes through setDistance.
     */
    private int distance = 5000;
    
    public static int getDistance(HotelSearch hotelSearch){
    	return hotelSearch.distance;
    }
    
    public static int setDistance(HotelSearch hotelSearch,
    		int distance){
    	hotelSearch.distance=distance;
    	return distance;
    }

    /**
     * 初始化日期、定位服务和缓存的城市
     */
    private void initState() {
        // 入住日期-今天
        checkInCalendar = Calendar.getInstance();
        // Zeroing hours, minutes and seconds moves the date to the start of today, so it formats
        // and compares as a whole day.
        checkInDate = new Date();
        checkInDate.setHours(0);
        checkInDate.setMinutes(0);
        checkInDate.setSeconds(0);
        // The calendar is kept on the same day as checkInDate, so callers of getCheckInCalendar
        // and getCheckInDate see matching values.
        checkInCalendar.setTime(checkInDate);

        // 离店日期-明天
        checkOutCalendar = Calendar.getInstance();
        checkOutDate = new Date();
        // Date.setDate rolls over month ends, so adding one on the last day of a month gives the
        // first day of the next month.
        checkOutDate.setDate(checkOutDate.getDate() + 1);
        checkOutDate.setHours(0);
        checkOutDate.setMinutes(0);
        checkOutDate.setSeconds(0);
        checkOutCalendar.setTime(checkOutDate);

        locatingText = getString(R.string.hotel_list_btn_locate);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The helper is created here but does not locate yet; locating starts only through
        // requestLocation.
        locationHelper = new LocationProvider(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The key is the second_city string resource, and an empty string is the fallback when no
        // city has been stored.
        cityName = preferences.getString(getString(R.string.second_city), "");
    }

    /**
     * 查找视图并绑定监听
     */
    private void bindViews() {
        cityView = (TextView) findViewById(R.id.hotel_search_city);
        keywordEdit = (EditText) findViewById(R.id.hotel_search_keyword);
        // Relies on initState having loaded cityName, which onCreate ensures by calling it before
        // bindViews.
        cityView.setText(cityName);

        checkInView = (TextView) findViewById(R.id.hotelsearch_check_in_date);
        checkInView.setText(dateFormat.format(checkInDate));
        checkInTodayView = (TextView) findViewById(R.id.hotelsearch_check_in_specialdate);
        // Html.fromHtml draws the label in red; the two labels read today and tomorrow, matching
        // the defaults set in initState.
        checkInTodayView.setText(Html.fromHtml("<font color=\"red\">今天</font>"));

        checkOutView = (TextView) findViewById(R.id.hotel_check_out_date);
        checkOutView.setText(dateFormat.format(checkOutDate));
        checkOutTomorrowView = (TextView) findViewById(R.id.hotel_check_out_specialdate);
        checkOutTomorrowView
                .setText(Html.fromHtml("<font color=\"red\">明天</font>"));
        priceLabel = (TextView) findViewById(R.id.hotelsearch_text_price);
        starLabel = (TextView) findViewById(R.id.hotel_text_star);
        cityLayout = (RelativeLayout) findViewById(R.id.hotel_city);
        locationLayout = (RelativeLayout) findViewById(R.id.hotelsearch_mode);
        checkInLayout = (RelativeLayout) findViewById(R.id.check_in);
        checkOutLayout = (RelativeLayout) findViewById(R.id.hotel_check_out);
        priceLayout = (RelativeLayout) findViewById(R.id.hotelsearch_text_price_layout);
        starLayout = (RelativeLayout) findViewById(R.id.hotelsearch_text_price_layout1);
        cityLayout.setOnClickListener(new CitySelectClickListener(this));
        checkInLayout.setOnClickListener(new CheckInDateClickListener(this));
        checkOutLayout.setOnClickListener(new CheckOutDateClickListener(this));
        priceLayout.setOnClickListener(new HotelPriceDialogClickListener(this));
        starLayout.setOnClickListener(new HotelStarDialogClickListener(this));

        distanceView = (TextView) findViewById(R.id.hotelsearch_radius_text);
        distanceBar = (SeekBar) findViewById(R.id.hotel_search_distance);
        // distanceView is looked up before the listener is attached, so it exists by the time the
        // bar first reports a change.
        distanceBar.setOnSeekBarChangeListener(new RadiusSeekListener(this));
    }

    /**
     * 绑定按钮点击事件
     */
    private void bindButtons() {
        // 搜索按钮
        searchButton = (Button) findViewById(R.id.hotel_search_searchbtn);
        searchButton.setOnClickListener(new HotelSearchSubmitClickListener(this));
        // 城市搜索按钮
        cityButton = (Button) findViewById(R.id.hotelsearch_nearby);
        // The city and nearby buttons each get their own listener, and both read the state
        // exposed through the static accessors.
        cityButton.setOnClickListener(new HotelCityModeClickListener(this));
        // 附近按钮
        nearbyButton = (Button) findViewById(R.id.hotelsearch_locate);
        nearbyButton.setOnClickListener(new HotelNearbyModeClickListener(this));

    }

    /**
     * 初始化进度条
     */
    private void initProgressDialog() {
        // Only configured here; it is handed out through getProgressDialog, and
        // setCancelable(false) keeps the back key from dismissing it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("提示");
        progressDialog.setMessage("定位中，请稍候...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
    }

    /**
     * 告知定位系统开始定位
     */
    private void requestLocation() {
        // Locating goes ahead if GPS is enabled, or if the network provider is enabled and the
        // network is available. Otherwise a short toast is shown and
        // nothing starts.
        if (!locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)
                && (!locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER) || !NetworkUtil
                            .getNetStatus(this))) {
            // Returning here means no InitLocationTask is created for this request.
            Toast.makeText(this,
                    "请打开GPS或网络定位后重试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new task object is created on every request and started with an empty String array as
        // its arguments.
        new InitLocationTask(this).execute(new String[0]);
    }

    /**
     * Lets classes outside the activity start locating, passing through the same provider and
     * network checks as requestLocation.
     */
    public static void startLocation(HotelSearch hotelSearch) {
        hotelSearch.requestLocation();
    }

    /**
     * 显示价格范围选择对话框
     */
    private void showPriceDialog() {
        minPrice = pendingMinPrice;
        maxPrice = pendingMaxPrice;
        // 价格范围选择对话框
        if (priceDialog == null) {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent because the view is handed to the dialog through setView
            // instead of being attached to a layout.
            View view = inflater.inflate(R.layout.hotel_popup_price_select,
                    null);
            lowPriceView = (TextView) view.findViewById(R.id.low_price_text);
            highPriceView = (TextView) view.findViewById(R.id.high_price_text);
            lowPriceBar = (SeekBar) view.findViewById(R.id.low_price_seekbar);
            highPriceBar = (SeekBar) view
                    .findViewById(R.id.high_price_seekbar);
            priceConfirmButton = (Button) view
                    .findViewById(R.id.hotelsearch_controlbutton_confirm);
            priceCancelButton = (Button) view
                    .findViewById(R.id.hotelsearch_controlbutton_reset);

            lowPriceBar
                    .setOnSeekBarChangeListener(new LowestPriceSeekBarListener(
                            this));
            highPriceBar
                    .setOnSeekBarChangeListener(new HighestPriceSeekBarListener(
                            this));
            priceConfirmButton
                    .setOnClickListener(new PriceRangeConfirmClickListener(
                            this));
            priceCancelButton
                    .setOnClickListener(new PriceRangeResetClickListener(this));

            // Built without a title or buttons of its own; confirm and reset come from the
            // inflated layout.
            priceDialog = new AlertDialog.Builder(this).create();
            priceDialog.setView(view);
        }

        priceDialog.show();
    }

    public static void openPriceDialog(HotelSearch hotelSearch) {
        hotelSearch.showPriceDialog();
    }

    private void showStarDialog() {
        // 星级选择对话框
        if (starDialog == null) {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.hotel_popup_star_select,
                    null);

            // Keys paired in order with the two view ids given to the adapter: star_logo fills the
            // logo image and name fills the text.
            String[] items = new String[] { "star_logo", "name" };

            starOptions = new ArrayList();

            HashMap no_limit = new HashMap();
            // The first two rows share the same drawable; rows three to five use piao_1st,
            // piao_2st and piao_3st.
            no_limit.put("star_logo", R.drawable.piao_st);
            no_limit.put("name", "不限");
            starOptions.add(no_limit);

            HashMap two_lower = new HashMap();
            two_lower.put("star_logo", R.drawable.piao_st);
            two_lower.put("name", "二星及以下");
            starOptions.add(two_lower);

            HashMap three_star = new HashMap();
            three_star.put("star_logo", R.drawable.piao_1st);
            three_star.put("name", "三星");
            starOptions.add(three_star);

            HashMap four_star = new HashMap();
            four_star.put("star_logo", R.drawable.piao_2st);
            four_star.put("name", "四星");
            starOptions.add(four_star);

            HashMap five_star = new HashMap();
            five_star.put("star_logo", R.drawable.piao_3st);
            five_star.put("name", "五星");
            starOptions.add(five_star);

            starList = (ListView) view.findViewById(R.id.hotel_star_select);

            SimpleAdapter adapter = new SimpleAdapter(this, starOptions,
                    R.layout.hotel_star_list_item, items,
                    new int[] { R.id.hotel_search_listitem_star_logo,
                            R.id.hotel_search_listitem_star_name });
            // A cache colour hint of 0 is transparent, which stops the list painting a solid
            // background while it scrolls.
            starList.setCacheColorHint(0);
            starList.setAdapter(adapter);
            // Row positions follow the order of starOptions: 0 for no limit, then 1 to 4 for two
            // stars and below up to five stars.
            starList.setOnItemClickListener(new StarLevelItemClickListener(this));

            starDialog = new AlertDialog.Builder(this).create();
            starDialog.setView(view);
        }
        starDialog.show();
    }

    public static void openStarDialog(HotelSearch hotelSearch) {
        hotelSearch.showStarDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled, and only with RESULT_OK; a cancelled pick leaves
        // cityName and its label unchanged.
        switch (requestCode) {
        case 0:
            if (resultCode == RESULT_OK) {
                // The picked city arrives in the "city_selected" extra and replaces the cached
                // value for the rest of this activity's life.
                cityName = data.getStringExtra("city_selected");
                cityView.setText(cityName);
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews and bindButtons look up views, and initState
        // must run before bindViews, which displays cityName, checkInDate and checkOutDate.
        setContentView(R.layout.hotel_search);
        // 初始化进度条
        initProgressDialog();

        // 初始化变量
        initState();

        // 显示视图
        bindViews();

        // 绑定点击事件
        bindButtons();
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy()");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Log.i(TAG, "onPause()");
        super.onPause();
        // Paired with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        Log.i(TAG, "onResume()");
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * onStart, onStop and onDestroy do no extra work; they only log their names under TAG.
     */
    @Override
    public void onStart() {
        Log.i(TAG, "onStart()");
        super.onStart();

    }

    @Override
    public void onStop() {
        Log.i(TAG, "onStop()");
        super.onStop();
    }

}
