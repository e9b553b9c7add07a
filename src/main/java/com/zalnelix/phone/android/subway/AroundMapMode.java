/*
 * Shows stations handed in by the caller as markers on a map centred on the address it was given.
 * onCreate reads the station list, address and range from the launching Intent, builds the map,
 * then adds a location overlay and a popup overlay of station markers. It then wires the four
 * buttons to listener objects. The static accessors let those helpers and the handler read or
 * change this instance's private state. Location and compass tracking run only between onResume
 * and onPause, and every resume recentres on the first station.
 */
package com.zalnelix.phone.android.subway;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import com.zalnelix.phone.android.subway.bean.StationInfo;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.MapActivity;
import com.sydedex.mapapi.MapController;
import com.sydedex.mapapi.PoiItem;
import com.sydedex.mapapi.RouteOverlay;
import com.mobclick.android.MobclickAgent;
import com.zalnelix.phone.android.huochepiao.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SubwayAroundLocationOverlay;
import unnamed.MapRefreshRunnable;
import unnamed.BackClickListener;
import unnamed.PrevItemClickListener;
import unnamed.NextItemClickListener;
import unnamed.StationRouteClickListener;
import unnamed.SubwayAroundMapHandler;
import unnamed.PoiPopupOverlay;
import unnamed.AccuracyLocationOverlay;

/**
 * 查看当前位置附近的站点（图形模式）
 */
public class AroundMapMode extends MapActivity {
	protected static final String TAG = "AroundMapMode";

	/**
	 * Takes the instance explicitly so other classes can reach its private fields;
	 * setCurrentLocation returns the value it just stored.
	 */
	public static Address getCurrentAddress(AroundMapMode context) {
		return context.currentAddress;
	}

	public static Location getCurrentLocation(AroundMapMode context) {
		return context.currentLocation;
	}

	public static Location setCurrentLocation(AroundMapMode context,
			Location loc) {
		context.currentLocation = loc;
		return context.currentLocation;
	}

	public static void showToastFor(AroundMapMode context, String msg) {
		context.showToast(msg);
	}

	public static Handler getHandler(AroundMapMode context) {
		return context.handler;
	}

	public static ArrayList getStations(AroundMapMode context) {
		return context.stations;
	}

	public com.sydedex.mapapi.MapView mapView;
	public PoiPopupOverlay stationOverlay = null;
	public ProgressDialog progressDialog = null;
	public RouteOverlay routeOverlay = null;
	public MapController mapController;
	public static final int REQUEST_CODE_LOCATION = 1002;
	public static final int REQUEST_CODE_ROUTE = 1002;

	boolean bitmapMode;// 是否使用位图模式
	Drawable marker = null;
	AccuracyLocationOverlay myLocationOverlay = null;

	private ArrayList stations;
	private Address currentAddress = null;
	private Location currentLocation = null;
	/**
	 * Created as a field initializer, so it exists from construction, before onCreate runs.
	 */
	private Handler handler = new SubwayAroundMapHandler(this);
	public String stationUrlPrefix = null;
	/**
	 * Overwritten in onCreate from the Intent extra "range", which falls back to 3.
	 */
	double range = 3;
	GeoPoint centerPoint;
	int pageSize = 10;
	int poiCount = 0;
	/**
	 * Set by buildPoiItems when poiCount is a positive multiple of pageSize: 10 or 20 stations
	 * give true, while 7 or 0 give false.
	 */
	public boolean pageComplete = false;// 是否已满一页

	/**
	 * 绑定按钮事件
	 */
	private void bindButtons() {
		Button backButton = (Button) findViewById(R.id.BackLocalMap2Button);
		Button prevButton = (Button) findViewById(R.id.PrevLocal2Button);
		Button nextButton = (Button) findViewById(R.id.NextLocal2Button);
		Button routeButton = (Button) findViewById(R.id.SearchLocal2Button);

		backButton.setOnClickListener(new BackClickListener(this));
		prevButton.setOnClickListener(new PrevItemClickListener(this));
		nextButton.setOnClickListener(new NextItemClickListener(this,
				prevButton));
		routeButton.setOnClickListener(new StationRouteClickListener(this));
	}

	private void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 创建站点覆盖物
	 */
	private List buildPoiItems() {
		List items = new ArrayList();
		// A null or empty list yields no items and leaves poiCount unchanged.
		if (stations != null && stations.size() > 0) {
			for (Object object : stations) {
				StationInfo station = (StationInfo) object;
				// coords holds two comma-separated decimals. Each is multiplied by 1e6 and cut to
				// an int, first value first, the same order as latitude in centerPoint:
				// "39.9,116.4" becomes 39900000 and 116400000. A value with no comma throws
				// ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
				String[] coords = station.coords.split(",");
				GeoPoint location = new GeoPoint((int) (Double
						.parseDouble(coords[0]) * 1E6), (int) (Double
						.parseDouble(coords[1]) * 1E6));
				PoiItem item = new PoiItem(station.subway_staid, location,
						station.subway_sname, station.subway_metro + "-"
								+ station.subway_lname);
				items.add(item);
				// poiCount is a field, not a local, so a repeated call keeps adding to the earlier
				// total.
				poiCount++;
			}

		}
		if (poiCount > 0 && poiCount % pageSize == 0) {
			pageComplete = true;
		} else {
			pageComplete = false;
		}
		return items;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		bitmapMode = getString(R.string.around_load_bitmap_mode).equals("1");

		// Build.VERSION.SDK is a string and is parsed here. Vector mode is chosen only above API
		// level 4 and when the bitmap flag resource is not "1".
		if (Integer.valueOf(Build.VERSION.SDK).intValue() > 4 && !bitmapMode) {
			setMapMode(MapActivity.MAP_MODE_VECTOR);// 设置矢量图模式
		} else {
			setMapMode(MapActivity.MAP_MODE_BITMAP);// 设置位图模式
		}
		MobclickAgent.onError(this);    
		
		setContentView(R.layout.subway_around_mapmode);
		stationUrlPrefix = getString(R.string.around_title);

		// 获取传递参数
		Intent intent = getIntent();
		stations = (ArrayList) intent
				.getSerializableExtra("station_list");
		currentAddress = (Address) intent.getParcelableExtra("currentAddress");
		range = intent.getDoubleExtra("range", 3);

		mapView = (com.sydedex.mapapi.MapView) findViewById(R.id.Local2MapView);

		mapView.setBuiltInZoomControls(true);// 显示默认ZoomControls

		mapController = mapView.getController();// 得到mMapController的实例

		// Without an address the map keeps its default centre; the zoom below is applied either
		// way.
		if (currentAddress != null) {
			centerPoint = new GeoPoint((int) (currentAddress
					.getLatitude() * 1e6),
					(int) (currentAddress.getLongitude() * 1e6));
			mapController.setCenter(centerPoint);
		}

		mapController.setZoom(13);

		myLocationOverlay = new SubwayAroundLocationOverlay(this, this, mapView);
		mapView.getOverlays().add(myLocationOverlay);

		marker = getResources().getDrawable(R.drawable.symbol_station);
		// A Drawable draws nothing until it has bounds, so the marker is given its natural size
		// here.
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker
				.getIntrinsicHeight());// 为maker定义位置和边界

		// 地图上的覆盖物
		stationOverlay = new PoiPopupOverlay(AroundMapMode.this, marker,
				buildPoiItems(), this);
		stationOverlay.addToMap(mapView);

		// 首次定位成功后，执行
		myLocationOverlay.runOnFirstFix(new MapRefreshRunnable(this));

		bindButtons();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Turned back on in onResume, so tracking stops while the screen is in the background.
		myLocationOverlay.disableMyLocation();
		myLocationOverlay.disableCompass(); // 关闭指南针
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		myLocationOverlay.enableMyLocation();
		myLocationOverlay.enableCompass(); // 打开指南针

		// 默认显示第一个站点
		if (stationOverlay.size() > 0) {
			mapController.animateTo(stationOverlay.getItem(0).getPoint());
			stationOverlay.showPopupWindow(0);
		}
	}
}
