/*
 * Shows one hotel on a map. onCreate picks vector or bitmap rendering, reads the hotel detail
 * passed in the intent, centres the map on the hotel and adds an overlay built from a single point
 * item. onResume then pans to the overlay's first item and opens its popup, so the popup comes
 * back each time the screen returns to the foreground.
 */
package com.zalnelix.phone.android.hotel;

import com.zalnelix.phone.android.huochepiao.R;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.zalnelix.phone.android.hotel.bean.GetHotelDetailResp;
import com.sydedex.mapapi.GeoPoint;
import com.sydedex.mapapi.MapActivity;
import com.sydedex.mapapi.MapController;
import com.sydedex.mapapi.MapView;
import com.sydedex.mapapi.PoiItem;
import com.mobclick.android.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotelPoiOverlay;

public class HotelMapMode extends MapActivity {

	MapView mapView;
	public MapController mapController;
	private GetHotelDetailResp hotelDetail;
	boolean useBitmapMode;
	GeoPoint hotelLocation;

	protected static final String TAG = "HotelMapMode";
	HotelPoiOverlay hotelOverlay = null;
	Drawable markerIcon = null;

	public static final int MAP_REQUEST_CODE = 1002;
	public static final int MAP_RESULT_CODE = 1002;

	private void showToast(String s) {
		Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Reads hotelDetail and hotelLocation, so it must run after onCreate has set both; the list it
	 * returns holds exactly one item.
	 */
	private List buildPoiItems() {
		List itemList = new ArrayList();
		itemList.add(new PoiItem(hotelDetail.HotelId, hotelLocation,
				hotelDetail.HotelName, hotelDetail.AreaName)); 
		return itemList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// vector map only above SDK 4 and when the bitmap flag is not set
		useBitmapMode = getString(R.string.use_bitmap_map).equals("1");
		
		if(Integer.valueOf(Build.VERSION.SDK).intValue() > 4 && !useBitmapMode) {
			setMapMode(MAP_MODE_VECTOR);
		} else {
			setMapMode(MAP_MODE_BITMAP);
		}
		//友盟统计错误信息
		MobclickAgent.onError(this);
		setContentView(R.layout.hotel_map_view);
		hotelDetail = (GetHotelDetailResp) getIntent().getSerializableExtra(
				"GetHotelDetailResp");

		mapView = (MapView) findViewById(R.id.hotel_map_view);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();

		// GeoPoint takes integer microdegrees, so a latitude of 39.9 becomes 39900000; the int
		// cast truncates any remaining fraction.
		hotelLocation = new GeoPoint(
				(int) (hotelDetail.Latitude * 1E6),
				(int) (hotelDetail.Longitude * 1E6)); 
		
		mapController.setCenter(hotelLocation);
		mapController.setZoom(13);

		// A drawable needs bounds before it can be drawn; here they are its intrinsic size,
		// anchored at 0,0.
		markerIcon = this.getResources().getDrawable(R.drawable.marka);
		markerIcon.setBounds(0, 0, markerIcon.getIntrinsicWidth(),
				markerIcon.getIntrinsicHeight());
		
		hotelOverlay = new HotelPoiOverlay(markerIcon, buildPoiItems(),
				HotelMapMode.this);
		hotelOverlay.addToMap(mapView); 
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, including the first one after onCreate, so the map recentres and
		// the popup reopens each time.
		if (hotelOverlay.size() > 0) { 
			mapController.animateTo(hotelOverlay.getItem(0).getPoint());
			hotelOverlay.showPopupWindow(0);
		}
	}
}
