/*
 * Offers two separate lookups for a GPS position. getPoiAddress asks the map library's Geocoder
 * for nearby addresses. correctLatLng sends transformed coordinates to a correction service over
 * HTTP and reads back the corrected pair. Both return null on failure instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.sydedex.mapapi.Geocoder;

import java.text.MessageFormat;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LatLngCorrector {

  public static final String TAG = "LatLngCorrector";

  public static final int LAT_OFFSET = 188;
  public static final int LNG_OFFSET = 1888;  
  public static final int COORD_SCALE = 1000000;
  public static final String ENCODING = "UTF-8";
  
  public static Address getPoiAddress(Location gpsLocation, Context context, String key) {
	try {
	  Geocoder gc = new Geocoder(context, key);
	  // The int cast cuts each coordinate to six decimals without rounding, so 39.9087654321
	  // becomes 39.908765; at most 3 addresses are requested.
	  List<Address> addressList = gc.getFromRawGpsLocation(
			  ((int)(gpsLocation.getLatitude() * COORD_SCALE)) * 1.0 / COORD_SCALE,
		      ((int)(gpsLocation.getLongitude() * COORD_SCALE)) * 1.0 / COORD_SCALE, 3);
	  if (addressList != null && addressList.size() != 0) {
		Log.i(TAG, "Address found = " + addressList);
		Address targetAddress = addressList.get(0);
		// Takes the first address whose premises equals "POI", falling back to the first result.
		for (int i = 0; i < addressList.size(); i ++) {
		  if ("POI".equals(addressList.get(i).getPremises())) {
			targetAddress = addressList.get(i);
			break;
		  }
		}
		return targetAddress;
	  } else {
		Log.i(TAG, "Geocoder.getFromRawGpsLocation null");
	  }
	} catch (Exception e) {
	  Log.e(TAG, "纠偏出错", e);
	}
	return null;
  }
  
  // 对坐标做变换后再传给服务器
  private static String encodeCoordinate(double value) {
    // Each value v is sent as sqrt(v² + LAT_OFFSET·v + LNG_OFFSET).
    return String.valueOf(Math.sqrt(value * value + LAT_OFFSET * value + LNG_OFFSET));		
  }

  public static double[] correctLatLng(double lat, double lng) {

	// encodeCoordinate returns a String, so MessageFormat inserts the digits as they are, without
	// locale grouping.
	String url = MessageFormat.format("http://203.0.113.10:8080/interface/map/correct?longitude={0}&latitude={1}", encodeCoordinate(lng), encodeCoordinate(lat));
	Log.i(TAG, "url=" + url);
	HttpGet request = new HttpGet(url);			
	
	try {
	  HttpEntity entity = new DefaultHttpClient().execute(request).getEntity();
	  if (entity != null) {
		String response = EntityUtils.toString(entity, ENCODING); 
		Log.i(TAG, "response=" + response);
		JSONObject obj = new JSONObject(response);
		// Only status 0 yields a result, as {lat, lng}. Other statuses, an empty entity or a parse
		// error give null.
		if (obj.getInt("status") == 0) {
		  double results[] = new double[2];
		  JSONObject result = obj.getJSONObject("result");
		  results[0] = result.getDouble("lat");
		  results[1] = result.getDouble("lng");
		  return results;
		}
	  }
	} catch (Exception e) {
	  request.abort();			
	  Log.e(TAG, "请求经纬度纠偏出错: lat=" + lat + " lng=" + lng + " exception:" + e.getMessage());
	}

	return null;
  }
  
}
