/*
 * Lists subway stations near the device's position within a chosen radius. onCreate builds the
 * fields, buttons, a distance spinner and a list with a footer. checkLocation then either asks the
 * user to turn on location or starts a LocateTask in the background. Listener objects, the task
 * and the query helper reach this activity's list data, range, address, keyword and busy flags
 * through the public static getters and setters. Back is forwarded to the parent activity.
 */
package com.zalnelix.phone.android.subway;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.feedback.NotificationType;
import com.feedback.UMFeedbackService;
import com.zalnelix.phone.android.huochepiao.util.NetworkUtil;
import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import unnamed.StationRefreshClickListener;
import unnamed.OpenMapClickListener;
import unnamed.StationRangeSelectedListener;
import unnamed.ExitDialogListener;
import unnamed.StationLocationSettingsListener;
import unnamed.StationItemClickListener;
import unnamed.StationScrollListener;
import unnamed.LocateTask;
import unnamed.LocationFinder;
import unnamed.StationQuery;

public class StationListNearby extends Activity {
	public static final String TAG = "StationListNearby";

	private Spinner distanceSpinner;
	private ArrayAdapter distanceAdapter;
	private Button refreshButton;
	private Button mapButton;

	/**
	 * Rows for the SimpleAdapter: each must be a Map keyed by the names in fromKeys.
	 */
	private ArrayList stationList;// 绑定到ListView的对象
	private ArrayList results;

	private SimpleAdapter listAdapter;

	private TextView titleText;

	private ListView listView = null;

	private View footerView = null;

	private TextView footerText = null;

	private StationQuery stationQuery = null;

	/**
	 * Starts true; other classes read and change it through isBusy and setBusy.
	 */
	private boolean busy = true;

	/**
	 * Parallel to toViewIds: the value under the i-th key fills the view with the i-th id, so both
	 * arrays must keep the same length and order.
	 */
	private final String[] fromKeys = new String[] { "name", "line", "city",
			"distance" };// 数据源的字段名

	private final int[] toViewIds = new int[] { R.id.station_name,
			R.id.station_line, R.id.station_city, R.id.station_distance };// 绑定视图

	/**
	 * Read in initFields from the around_title string resource, the same resource AroundMapMode
	 * uses for its own prefix.
	 */
	private String stationUrlPrefix = null;

	private LocationFinder locationFinder = null;
	private Address currentAddress = null;
	private LocationManager locationManager = null;

	private String mapApiKey = null;
	private boolean searching = false;

	private String addressText = null;

	private String searchKeyword = null;

	/**
	 * With the default half-even rounding, this turns 1.456 into "1.46" and the short format turns
	 * 0.456 into "0.5". Trailing zeros are dropped, so 2.0 prints as "2".
	 */
	private DecimalFormat distanceFormat = new DecimalFormat("#.##");
	private DecimalFormat shortDistanceFormat = new DecimalFormat("#.#");// 只保留一位小数

	/**
	 * Index 3 is "3.0" in rangeValues, which matches the starting range. rangeLabels and
	 * rangeValues are parallel, so the label at i stands for the value at i.
	 */
	private int selectedIndex = 3;
	private String range = "3.0";
	private final String[] rangeLabels = { "附近500米", "附近1000米", "附近2000米",
			"附近3000米" };
	private final String[] rangeValues = { "0.5", "1.0", "2.0", "3.0" };

	/**
	 * Getters & Setters
	 */
	public static Address getCurrentAddress(StationListNearby context) {
		return context.currentAddress;
	}
	/**
	 * Each static setter takes the instance explicitly and returns the value it just stored.
	 */
	public static Address setCurrentAddress(StationListNearby context,
			Address addr) {
		context.currentAddress = addr;
		return context.currentAddress;
	}

	public static String getRange(StationListNearby context) {
		return context.range;
	}
	public static String setRange(StationListNearby context, String range) {
		context.range = range;
		return context.range;
	}
	public static String[] getRangeLabels(StationListNearby context) {
		return context.rangeLabels;
	}
	public static String[] getRangeValues(StationListNearby context) {
		return context.rangeValues;
	}
	public static Spinner getDistanceSpinner(StationListNearby context) {
		return context.distanceSpinner;
	}

	public static String getStationUrlPrefix(StationListNearby context) {
		return context.stationUrlPrefix;
	}
	public static LocationManager getLocationManager(StationListNearby context) {
		return context.locationManager;
	}
	public static LocationFinder getLocationFinder(StationListNearby context) {
		return context.locationFinder;
	}
	public static boolean isBusy(StationListNearby context) {
		return context.busy;
	}

	public static boolean setBusy(StationListNearby context,
			boolean busy) {
		context.busy = busy;
		return context.busy;
	}

	public static String getMapApiKey(StationListNearby context) {
		return context.mapApiKey;
	}
	public static boolean setSearching(StationListNearby context,
			boolean searching) {
		context.searching = searching;
		return searching;
	}
	public static String getAddressText(StationListNearby context) {
		return context.addressText;
	}
	public static String setAddressText(StationListNearby context,
			String addressText) {
		context.addressText = addressText;
		return context.addressText;
	}
	public static View getFooterView(StationListNearby context) {
		return context.footerView;
	}
	public static TextView getFooterText(StationListNearby context) {
		return context.footerText;
	}
	public static String getSearchKeyword(StationListNearby context) {
		return context.searchKeyword;
	}
	public static String setSearchKeyword(StationListNearby context,
			String keyword) {
		context.searchKeyword = keyword;
		return context.searchKeyword;
	}
	public static StationQuery getStationQuery(StationListNearby context) {
		return context.stationQuery;
	}
	public static DecimalFormat getDistanceFormat(StationListNearby context) {
		return context.distanceFormat;
	}
	public static DecimalFormat getShortDistanceFormat(StationListNearby context) {
		return context.shortDistanceFormat;
	}
	public static ArrayList getStations(StationListNearby context) {
		return context.stationList;
	}
	
	public static ArrayList getResults(StationListNearby context) {
		return context.results;
	}
	public static SimpleAdapter getListAdapter(StationListNearby context) {
		return context.listAdapter;
	}
	public static TextView getTitleText(StationListNearby context) {
		return context.titleText;
	}

	/**
	 * 初始数据成员
	 */
	private void initFields() {
		// Runs first in onCreate, because the list must exist before initListView binds the
		// adapter to it, and locationManager before checkLocation uses it.
		stationList = new ArrayList();
		results = new ArrayList();
		// Station queries go through the shared StationQuery.getInstance.
		stationQuery = StationQuery.getInstance(this);
		mapApiKey = getString(R.string.station_list_nearby_no_station_found);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationFinder = new LocationFinder(this);
		stationUrlPrefix = getString(R.string.around_title);
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindButtons() {
		refreshButton = (Button) findViewById(R.id.OpenMapButton);
		refreshButton.setOnClickListener(new StationRefreshClickListener(this));
		mapButton = (Button) findViewById(R.id.StationNearbyCancel);
		mapButton.setOnClickListener(new OpenMapClickListener(this));
	}

	private void initSpinner() {
		// 查找并填充下拉列表
		distanceSpinner = (Spinner) findViewById(R.id.StationNearbySpinner);
		// 将可选内容与ArrayAdapter连接上
		distanceAdapter = new ArrayAdapter(this,
				R.layout.station_list_nearby_select_item, rangeLabels);
		// 设置下拉列表的风格
		distanceAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 将连接后的结果和框架关联起来
		distanceSpinner.setAdapter(distanceAdapter);
		// Applied before the listener is attached, so the starting selection agrees with
		// selectedIndex and range.
		distanceSpinner.setSelection(selectedIndex);

		distanceSpinner.setOnItemSelectedListener(new StationRangeSelectedListener(
				this));
	}

	private void initListView() {
		titleText = (TextView) findViewById(R.id.StationListNearbyTitle);
		// 填充绑定数据
		listAdapter = new SimpleAdapter(this, stationList,
				R.layout.subway_station_list_item, fromKeys, toViewIds);// 生成适配器的ImageItem 与动态数组的元素相对应
		listView = (ListView) findViewById(R.id.StationListNearbyView);
		// 添加页脚
		footerView = LayoutInflater.from(this).inflate(
				R.layout.station_list_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.LoadingText);
		// Added before setAdapter, which older Android versions require for footers. The loading
		// image is then hidden so only the footer text shows.
		listView.addFooterView(footerView);
		footerView.findViewById(R.id.LoadingImg).setVisibility(View.GONE);// 隐藏等待图片

		// 透明的缓存背景色
		listView.setCacheColorHint(0);
		listView.setAdapter(listAdapter);

		// 添加点击监听器
		listView.setOnItemClickListener(new StationItemClickListener(this));

		// 添加滚动监听器
		listView.setOnScrollListener(new StationScrollListener(this));
	}

	/**
	 * 检查定位服务是否可用
	 */
	public void checkLocation() {
		// The dialog appears only when GPS is off and the network provider is either off or has no
		// connection. For example, GPS off with the network provider on but no connection gives
		// the dialog, while GPS on alone goes straight to the task.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& !(locationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && NetworkUtil
						.getNetStatus(this))) {
			Log.i(TAG, "initLocation() failed");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("无法定位").setMessage("请打开GPS或网络定位后重试").setPositiveButton(
					"转到设置", new StationLocationSettingsListener(this))
					.setNegativeButton("退出", new ExitDialogListener(this))
					.show();
		} else {
			// The task always receives the network provider name, even when only GPS passed the
			// check.
			new LocateTask(this)
					.execute(LocationManager.NETWORK_PROVIDER);// 后台定位
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout comes first because every init step finds views by id. checkLocation is last
		// so the list and spinner already exist when location work starts.
		super.onCreate(savedInstanceState);

		setContentView(R.layout.subway_station_list_nearby);

		UMFeedbackService.enableNewReplyNotification(this,
				NotificationType.AlertDialog);
		initFields();
		bindButtons();
		initSpinner();
		initListView();
		checkLocation();
	}

	@Override
	protected void onDestroy() {
		Log.i(TAG, "onDestroy()");
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the parent activity, so this screen assumes it runs inside a host; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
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

}
