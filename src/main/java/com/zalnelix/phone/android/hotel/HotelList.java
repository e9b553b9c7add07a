/*
 * Lists hotels for a search request passed in the intent. onCreate reads the request, seeds the
 * filter state from its price and star fields, shows the city and dates, sets up a list with a
 * hidden load-more footer, and starts HotelListTask. Sorting and filtering use two AlertDialogs
 * that are built on first use and then reused. Their item clicks, seek bars and buttons are
 * handled by separate listener classes that reach this activity's private state through the static
 * accessors at the end. Paging is tracked in pageIndex and loadedCount. onDestroy releases the
 * lists, the adapter, the request and the shared BitmapCache.
 */
package com.zalnelix.phone.android.hotel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelListResp;
import com.zalnelix.phone.android.huochepiao.R;
import com.mobclick.android.MobclickAgent;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AsyncImageAdapter;
import unnamed.BitmapCache;
import unnamed.CommonUtils;
import unnamed.HotelApiClient;
import unnamed.HotelListFilterClick;
import unnamed.HotelListItemClick;
import unnamed.HotelListLoadMoreClick;
import unnamed.HotelListApplyFilterClick;
import unnamed.HotelListRestoreClick;
import unnamed.HotelListTask;
import unnamed.HotelListSortClick;
import unnamed.HotelSortItemClick;
import unnamed.MaxPriceSeekBarListener;
import unnamed.MinPriceSeekBarListener;
import unnamed.StarSeekBarListener;

public class HotelList extends Activity {
	
	public static final String TAG = "HotelList";
	/**
	 * Parallel to itemViewIds: the map key at each index is shown in the view id at the same
	 * index, so the two arrays must keep the same order and length of nine.
	 */
	private final String[] itemKeys = new String[] {"hotel_image", "hotel_index",
					                                "hotel_name", "hotel_address", "hotel_star",
					                                "hotel_distance", "hotel_price", "hotel_grade","last_minutes_desp"};

	private final int[] itemViewIds = new int[]    {R.id.hotel_image, R.id.hotel_index,
					                                R.id.hotel_name, R.id.hotel_address, R.id.hotel_star,
					                                R.id.hotel_distance, R.id.hotel_price, R.id.hotel_grade, R.id.last_minutes_desp};

	private TextView cityLabel;	
	private TextView dateLabel;
	private TextView countLabel;
	
	private GetHotelListReq listRequest;
	private GetHotelListResp listResponse;
	
	private HotelApiClient hotelManager;	
	private AsyncImageAdapter adapter;
	private ListView listView;
	/**
	 * hotels is the list given to the adapter. displayedHotels is a second list exposed through
	 * getDisplayedHotels.
	 */
	private ArrayList hotels;
	private ArrayList displayedHotels;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	private CommonUtils utils;
	
	private Button sortButton;         //  排序
	private Button filterButton;      //  过滤

	private ProgressDialog loadingDialog;
	
	private AlertDialog sortDialog;         //  排序
	private ListView sortListView;
	private ArrayList sortOptions;
	
	
	private SharedPreferences preferences;

	private AlertDialog filterDialog;        //  过滤
	private TextView lowPriceLabel;
	private TextView highPriceLabel;
	private TextView starLabel;
	private SeekBar lowPriceSeekBar;
	private SeekBar highPriceSeekBar;
	private SeekBar starSeekBar;
	private Button filterConfirmButton;
	private Button filterCancelButton;
	
	private View footerView = null;
	
	private boolean loadImages;        // LoadImages setting
	private int pageIndex = 0;
	/**
	 * Updated through setLoadedCount and addLoadedCount. The latter adds to the current value and
	 * returns the sum.
	 */
	private int loadedCount = 0;
	
    /**
     * "#.##" keeps at most two decimals and drops trailing zeros. For example, 123.456 becomes
     * "123.46" and 100.0 becomes "100". The distance format keeps one decimal, so 1.26 becomes
     * "1.3".
     */
    private DecimalFormat priceFormat = new DecimalFormat("#.##");
    private DecimalFormat distanceFormat = new DecimalFormat("#.#");    
    	
    /**
     * Exposed through getStarLevels and not read inside this class.
     */
    private int[] starLevels = new int[] {0, 1, 2, 3}; 
    /**
     * Index of the chosen sort option. 0 matches the first dialog entry.
     */
    private int sortMode = 0;
    
    // highest price value that stands for no upper limit
    private final int unlimitedValue = 999999999;
    
    /**
     * Divisor for turning a price into a seek bar position in showFilterDialog.
     */
    private final int seekBarScale = 5000;
    private final int minValue = 0;

	/**
	 * The current filter values start open-ended. initData then overwrites them from the request.
	 */
	private int highestPrice = unlimitedValue;
	private int lowestPrice = minValue;
	/**
	 * The applied copies are refreshed from the current values each time the filter dialog opens.
	 */
	private int appliedHighestPrice = unlimitedValue;
	private int appliedLowestPrice = minValue;
	private int starCode = 0;
	private int appliedStarCode = 0;

	@Override
    public void onCreate(Bundle savedInstanceState) {
		
    	Log.i(TAG, "onCreate()");	
		super.onCreate(savedInstanceState);
        setContentView(R.layout.hotel_list);
      
        readIntentExtras();          //  获得 listRequest
        initProgressDialog();
        // listRequest must already be read. bindHeader needs the utils instance that initData
        // creates.
        initData();
        bindHeader();               //  通过 listRequest信息，显示出你所在城市、入住日期、离开日期 
        initListView();
        bindButtons();

        // Started last, once the adapter, footer and buttons exist.
        new HotelListTask(this).execute(new String[0]);
    }
    
    private void bindHeader() {
        cityLabel = (TextView) findViewById(R.id.hotels_city);
        dateLabel = (TextView) findViewById(R.id.hotels_date);	
        countLabel = (TextView) findViewById(R.id.hotels_count);

        cityLabel.setText(listRequest.CityName);
        dateLabel.setText("入：" + utils.formatJsonDate(listRequest.CheckInDate, "yyyy-MM-dd") +
        					"  离：" + utils.formatJsonDate(listRequest.CheckOutDate, "yyyy-MM-dd"));
        // The count stays blank until results are loaded.
        countLabel.setText("");
	}
    
	private void initData() {
    	hotelManager = HotelApiClient.getInstance(this);
    	utils = CommonUtils.getInstance();
    	hotels = new ArrayList();
    	displayedHotels = new ArrayList();
    	// Seeds the current filter values from the incoming request, replacing the field defaults.
    	lowestPrice = listRequest.LowestPrice;
    	highestPrice = listRequest.HighestPrice;
    	starCode = listRequest.StarCode;
    	
    	preferences = PreferenceManager.getDefaultSharedPreferences(this);
    	// Images load by default when the setting has never been stored.
    	loadImages = preferences.getBoolean(getString(R.string.option_load_images), true);
	}
	
	private void bindButtons() {
		sortButton = (Button) findViewById(R.id.sort_button);
		filterButton = (Button) findViewById(R.id.filter_button);
		
		sortButton.setOnClickListener(new HotelListSortClick(this));
		filterButton.setOnClickListener(new HotelListFilterClick(this));
	}	

	private void initListView() {
		// The adapter is given the hotels list object itself and binds each map's values to views
		// through itemKeys and itemViewIds.
		adapter = new AsyncImageAdapter(this, hotels, R.layout.hotel_list_item, itemKeys, itemViewIds);		
		listView = (ListView)findViewById(R.id.hotel_list_view_hotel_list);

	    // The footer starts hidden. It is added before setAdapter because a ListView needs its
	    // footer views added before the adapter is set.
	    footerView = LayoutInflater.from(this).inflate(R.layout.hotel_list_load_more, null);     
	    footerView.setOnClickListener(new HotelListLoadMoreClick(this));
	    footerView.setVisibility(View.GONE);
	    listView.addFooterView(footerView);
	    
	    // A cache colour hint of 0 is transparent, so the list background doesn't flash a solid
	    // colour while scrolling.
	    listView.setCacheColorHint(0);
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new HotelListItemClick(this)); 		
	}
	
	
   private void buildSortDialog() {

        // The dialog and its option list are built only on the first call. Later calls just show
        // the same dialog again.
        if (sortDialog == null) {       
            final View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_listview, null);
            
            TextView tv = (TextView) dialogView.findViewById(R.id.title);
            tv.setText("酒店排序");
            String[] keys = new String[] { "name" };
            int[] ids = new int[] { R.id.text1};
            sortOptions = new ArrayList();
            // The options are added in a fixed order. Positions 0 to 3 are default, price,
            // distance and star sorting, and HotelSortItemClick receives the clicked position.
            HashMap map = new HashMap();
            map.put("name","默认排序");
            sortOptions.add(map);
            map = new HashMap();
            map.put("name","价格排序");
            sortOptions.add(map);
            map = new HashMap();
            map.put("name","距离排序");
            sortOptions.add(map);
            map = new HashMap();
            map.put("name","星级排序");
            sortOptions.add(map);
            
            sortListView = (ListView)dialogView.findViewById(R.id.dialog_list);
            SimpleAdapter dialogAdapter = new SimpleAdapter(this, sortOptions, R.layout.dialog_list_item, keys, ids);           
            sortListView.setCacheColorHint(0);
            sortListView.setAdapter(dialogAdapter);
            sortListView.setOnItemClickListener(new HotelSortItemClick(this));
            
            sortDialog = new AlertDialog.Builder(this).create();
            sortDialog.setView(dialogView);
        }
        sortDialog.show();
    }
    
	private void initProgressDialog() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setTitle("提示");
		loadingDialog.setMessage("载入中，请稍候...");
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setIndeterminate(false);
		loadingDialog.setCancelable(false);
	}

	private void readIntentExtras() {
		try {
			// A missing extra or one of the wrong type is only logged and leaves listRequest null,
			// which initData then dereferences.
			listRequest = (GetHotelListReq) getIntent().getSerializableExtra("GetHotelListReq");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
	}
	 
    private void showFilterDialog() {
        // Copies the current filter values into the applied fields every time the dialog opens,
        // before any seek bar change.
        appliedLowestPrice = lowestPrice;
        appliedHighestPrice = highestPrice;
        appliedStarCode = starCode;

        if (filterDialog == null) {
            final View dialogView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.hotel_popup_filtering, null);
            lowPriceLabel = (TextView) dialogView.findViewById(R.id.lowest_price);
            highPriceLabel = (TextView) dialogView.findViewById(R.id.highest_price);
            starLabel = (TextView) dialogView.findViewById(R.id.star_code);
            lowPriceSeekBar = (SeekBar) dialogView.findViewById(R.id.lowest_price_seek_bar);	
            highPriceSeekBar = (SeekBar) dialogView.findViewById(R.id.highest_price_seek_bar);	
            starSeekBar = (SeekBar) dialogView.findViewById(R.id.star_seek_bar);	
            filterConfirmButton = (Button) dialogView.findViewById(R.id.filter_apply_button);
            filterCancelButton = (Button) dialogView.findViewById(R.id.filter_cancel_button);           

            lowPriceSeekBar.setOnSeekBarChangeListener(new MinPriceSeekBarListener(this));
            highPriceSeekBar.setOnSeekBarChangeListener(new MaxPriceSeekBarListener(this));
            starSeekBar.setOnSeekBarChangeListener(new StarSeekBarListener(this));

            // A price maps to progress as price * 100 / 5000. For example, 500 gives 10 and 5000
            // gives 100. These positions are set only when the dialog is first built.
            lowPriceSeekBar.setProgress(lowestPrice * 100 / this.seekBarScale);
            highPriceSeekBar.setProgress(highestPrice * 100 / this.seekBarScale);
            // Star code 0 maps to position 0 and 12 maps to position 1. Any other code maps to one
            // less than itself, so code 4 gives position 3.
            if (starCode == 0) {
            	starSeekBar.setProgress(0);
            } else if (starCode == 12) {
            	starSeekBar.setProgress(1);
            } else {
            	starSeekBar.setProgress(starCode - 1);
            }

            filterConfirmButton.setOnClickListener(new HotelListApplyFilterClick(this));
            filterCancelButton.setOnClickListener(new HotelListRestoreClick(this));
            
            // The dialog is created once. Later calls reuse it with whatever seek bar positions
            // and labels the listeners last left.
            filterDialog = new AlertDialog.Builder(this).create();
            filterDialog.setView(dialogView);
        }
        filterDialog.show();
    }
    
	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		super.onDestroy();

		// After this runs, the list accessors, the adapter and the request all return null. Any
		// listener or task that still runs afterwards would get nulls.
		displayedHotels.clear();
		displayedHotels = null;
		hotels.clear();
		hotels = null;
		
		adapter.recycle();
		adapter = null;
		
		listRequest.Header = null;
		listRequest = null;
		
		hotelManager = null;
		listResponse = null;

		
		// BitmapCache is a shared singleton, so this clears cached bitmaps for every user of that
		// cache, not just this screen.
		BitmapCache.getInstance().clearCache();
	}

	
	@Override
	public void onPause() {
		Log.i(TAG, "onPause()");
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		Log.i(TAG, "onResume()");
		super.onResume();
		MobclickAgent.onResume(this);		
	}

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

	public static DecimalFormat getDistanceFormat(HotelList activity) {
		return activity.distanceFormat;
	}

	public static DecimalFormat getPriceFormat(HotelList activity) {
		return activity.priceFormat;
	}

	public static TextView getCountLabel(HotelList activity) {
		return activity.countLabel;
	}

	public static int getLoadedCount(HotelList activity) {
		return activity.loadedCount;
	}

	public static View getFooterView(HotelList activity) {
		return activity.footerView;
	}

	public static ProgressDialog getLoadingDialog(HotelList activity) {
		return activity.loadingDialog;
	}

	public static int setLowestPrice(HotelList activity, int lowestPrice) {
		activity.lowestPrice = lowestPrice;
		return lowestPrice;
	}

	public static GetHotelListResp setListResponse(HotelList activity, GetHotelListResp listResponse) {
		activity.listResponse = listResponse;
		return listResponse;
	}

	public static void showSortDialog(HotelList activity) {
		activity.buildSortDialog();
	}

	public static int setHighestPrice(HotelList activity, int highestPrice) {
		activity.highestPrice = highestPrice;
		return highestPrice;
	}

	public static void showFilterDialog(HotelList activity) {
		activity.showFilterDialog();
	}

	public static int getLowestPrice(HotelList activity) {
		return activity.lowestPrice;
	}

	public static int setStarCode(HotelList activity, int starCode) {
		activity.starCode = starCode;
		return starCode;
	}

	/**
	 * Replaces the page index outright, unlike nextPageIndex, which steps it by one.
	 */
	public static int setPageIndex(HotelList activity, int nextPageIndex) {
		activity.pageIndex = nextPageIndex;
		return nextPageIndex;
	}

	public static TextView getLowPriceLabel(HotelList activity) {
		return activity.lowPriceLabel;
	}

	public static int getHighestPrice(HotelList activity) {
		return activity.highestPrice;
	}

	public static int setLoadedCount(HotelList activity, int loadedCount) {
		activity.loadedCount = loadedCount;
		return loadedCount;
	}

	public static int setSortMode(HotelList activity, int sortMode) {
		activity.sortMode = sortMode;
		return sortMode;
	}

	public static SeekBar getHighPriceSeekBar(HotelList activity) {
		return activity.highPriceSeekBar;
	}

	/**
	 * Returns the new sum. For example, 20 loaded plus a page of 20 returns 40.
	 */
	public static int addLoadedCount(HotelList activity, int addCount) {
		return activity.loadedCount += addCount;
	}

	public static TextView getHighPriceLabel(HotelList activity) {
		return activity.highPriceLabel;
	}

	public static SeekBar getLowPriceSeekBar(HotelList activity) {
		return activity.lowPriceSeekBar;
	}

	public static TextView getStarLabel(HotelList activity) {
		return activity.starLabel;
	}

	public static int getStarCode(HotelList activity) {
		return activity.starCode;
	}

	public static ArrayList getHotels(HotelList activity) {
		return activity.hotels;
	}

	public static ArrayList getDisplayedHotels(HotelList activity) {
		return activity.displayedHotels;
	}

	public static AsyncImageAdapter getAdapter(HotelList activity) {
		return activity.adapter;
	}

	public static GetHotelListReq getListRequest(HotelList activity) {
		return activity.listRequest;
	}

	public static AlertDialog getFilterDialog(HotelList activity) {
		return activity.filterDialog;
	}

	public static int getAppliedLowestPrice(HotelList activity) {
		return activity.appliedLowestPrice;
	}

	public static int getAppliedHighestPrice(HotelList activity) {
		return activity.appliedHighestPrice;
	}

	public static int getAppliedStarCode(HotelList activity) {
		return activity.appliedStarCode;
	}

	public static int getSortMode(HotelList activity) {
		return activity.sortMode;
	}

	public static int[] getStarLevels(HotelList activity) {
		return activity.starLevels;
	}

	public static AlertDialog getSortDialog(HotelList activity) {
		return activity.sortDialog;
	}

	public static HotelApiClient getHotelManager(HotelList hotelList) {
		return hotelList.hotelManager;
	}

	public static GetHotelListResp getListResponse(HotelList hotelList) {
		return hotelList.listResponse;
	}

	/**
	 * Post-increment: it returns the current index and then advances the field. For example, with
	 * pageIndex 0 it returns 0 and leaves 1.
	 */
	public static int nextPageIndex(HotelList hotelList) {
		return hotelList.pageIndex++;
	}

	public static boolean getLoadImages(HotelList hotelList) {
		return hotelList.loadImages;
	}

	public static int getPageIndex(HotelList hotelList) {
		return hotelList.pageIndex;
	}
    
}
