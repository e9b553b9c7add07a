/*
 * An AsyncTask that locates the user in the background through the network path of HotelSearch's
 * locator, turns the Location into an Address with TrainLatLngCorrector, and stores it on
 * HotelSearch. Back on the UI thread, a found address becomes a nearby-hotel request built from
 * the search screen's current filters, and HotelList is started with it. Without an address, a
 * toast is shown instead. The progress dialog is dismissed in both cases.
 */
package unnamed;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.zalnelix.phone.android.hotel.HotelList;
import com.zalnelix.phone.android.hotel.HotelSearch;
import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.zalnelix.phone.android.hotel.bean.MHeader;

/**
 * 定位当前用户的地址
 * <p>
 * 并根据用户的地址信息查询附近酒店
 */
public class InitLocationTask extends AsyncTask {
	
	public InitLocationTask(HotelSearch search){
		super();
		this.search	= search;
	}

    final HotelSearch search;

	/**
	 * When no location is found, this returns whatever address HotelSearch already holds, which
	 * may come from an earlier run, and onPostExecute then searches around it.
	 */
	protected Address locateUser(String... params) {
		Log.i("HotelSearch", "InitLocationTask.doInBackground()");
		// 获取并确定用户的当前位置
		Location location = HotelSearch.getLocationHelper(search).getLocation(LocationManager.NETWORK_PROVIDER,
				HotelSearch.getLocationManager(search));
		if (location != null) {
			HotelSearch.setCurrentAddress(search, TrainLatLngCorrector.getAddressFromLocation(location, search,
					HotelSearch.getLocatingText(search)));

			if (null != HotelSearch.getCurrentAddress(search)) {
				Log.i("HotelSearch", "纠偏后=" + HotelSearch.getCurrentAddress(search));
			}
		}
		Log.i("HotelSearch", "initLocation=" + HotelSearch.getCurrentAddress(search));
		return HotelSearch.getCurrentAddress(search);
	}

	protected void searchHotels(Address result) {
		super.onPostExecute(result);
		if (result != null)
		{
			// Sets the locating flag before the list screen is opened.
			HotelSearch.setLocating(search, true);
			
			MHeader header = MHeader.getInstance(search);
			GetHotelListReq getHotelListReq = new GetHotelListReq();
			getHotelListReq.Header = header;
			// The city name is left empty. The search is by coordinates and the radius from the
			// seek bar.
			getHotelListReq.CityName = "";
			getHotelListReq.Latitude = result.getLatitude();
			getHotelListReq.Longitude = result.getLongitude();
			getHotelListReq.Radius = HotelSearch.getDistance(search);
			getHotelListReq.HotelName = HotelSearch.getKeywordEdit(search).getText().toString();
			getHotelListReq.HighestPrice = HotelSearch.getPendingMaxPrice(search);
			getHotelListReq.LowestPrice = HotelSearch.getPendingMinPrice(search);
			getHotelListReq.CheckInDate = CommonUtils.getInstance().toJsonDate(HotelSearch.getCheckInDate(search));
			getHotelListReq.CheckOutDate = CommonUtils.getInstance().toJsonDate(HotelSearch.getCheckOutDate(search));
			getHotelListReq.StarCode = HotelSearch.getStarLevel(search);
			// Results are requested one page at a time: the first page, index 0, of 20 items.
			getHotelListReq.OrderBy = 2;
			getHotelListReq.IsPositioning = true;
			getHotelListReq.PageSize = 20;
			getHotelListReq.PageIndex = 0;
			
			Intent intent = new Intent();
			intent.setClass(search, HotelList.class);
			intent.putExtra("GetHotelListReq", getHotelListReq);
			search.startActivity(intent);
		}
		else
		{
			Toast.makeText(search, "暂时无法确定您的位置！", Toast.LENGTH_SHORT).show();
		}
		
		// 关闭进度条
		HotelSearch.getProgressDialog(search).dismiss();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The task arguments are forwarded, but locateUser does not read them.
		return locateUser((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the UI thread, so starting an activity and showing a toast are allowed here.
		searchHotels((Address)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
