package com.zalnelix.phone.android.huochepiao.util;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.sydedex.mapapi.Geocoder;

import java.text.MessageFormat;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class LatLngCorrector {

	public static final String TAG = "LatLngCorrector";

	public static final int LINEAR_COEFFICIENT = 188;
	public static final int CONSTANT_TERM = 1888;
	public static final int SCALE = 1000000;
	public static final String ENCODING = "UTF-8";

	/**
	 * 调服务器接口，加密经纬度并请求纠偏后的值
	 * 成功返回：{status=0, result={lng=..., lat=...}}
	 * 失败返回：{status=1}
	 * 
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @return 成功时返回纠偏后的latitude&longitude, latitude是result[0], longitude是result[1]; 失败时返回null
	 */
	public static double[] correct(double latitude, double longitude) {
		String url="http://203.0.113.69:8080/interface/map/correct?longitude={0}&latitude={1}";
		// longitude fills {0} and latitude {1}; both are already strings, so MessageFormat inserts
		// them without number grouping.
		url=MessageFormat.format(url, encrypt(longitude),encrypt(latitude));
		Log.i(TAG,"url="+url);
		HttpGet get = new HttpGet(url);
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse resp = httpClient.execute(get);
			HttpEntity entity = resp.getEntity();
			if (entity != null) {
				String response = EntityUtils.toString(entity, ENCODING);
				Log.i(TAG,"response="+response);
				JSONObject json = new JSONObject(response);
				// Any status other than 0 gives null; a missing entity does too.
				if (json.getInt("status") == 0) {
					double[] result = new double[2];

					JSONObject jresult = json.getJSONObject("result");
					result[0] = jresult.getDouble("lat");
					result[1] = jresult.getDouble("lng");

					return result;
				}
			}
		} catch (Exception e) {
			get.abort();
			Log.e(TAG, "请求经纬度纠偏出错: lat=" + latitude + " lng=" + longitude +" exception:"+e.getMessage());
		}
		return null;
	}

	/**
	 * Returns sqrt(x² + 188x + 1888): 0 gives about 43.45, 100 gives about 175.18. For x between
	 * about -177.4 and -10.6 the value under the root is negative and the result is "NaN".
	 */
	private static String encrypt(double origin) {
		double result = Math.sqrt(origin * origin + LINEAR_COEFFICIENT * origin
				+ CONSTANT_TERM);
		return String.valueOf(result);
	}
	
	/**
	 * 调地图接口，用原始GPS经纬度查询地址
	 * @param location 要纠偏的位置
	 * @param context 上下文
	 * @param key 地图key
	 * @return 纠偏后的Address，优先返回POI
	 */
	public static Address getPoiAddress(Location location, Context context, String key){
		try {
			Geocoder mapbarGC= new Geocoder(context, key);
			// Truncates toward zero at 1E-6 degrees, e.g. 39.9087654 becomes 39.908765.
			int latitude = (int) (location.getLatitude() * 1E6);
			int longitude= (int) (location.getLongitude() * 1E6);
			double et_latitude =1.0*latitude/1E6;
			double et_longitude =1.0* longitude/1E6;
			List<Address>lstAddress= mapbarGC.getFromRawGpsLocation(et_latitude,
					et_longitude, 3);
			if(null==lstAddress||lstAddress.size()==0){
				Log.i(TAG,"Geocoder.getFromRawGpsLocation null");
				return null;
			}else
				Log.i(TAG,"Address found = "+lstAddress);
			// Falls back to the first entry when no entry has premises "POI".
			Address address=lstAddress.get(0);
			for(int i=0;i<lstAddress.size();i++){
				if("POI".equals(lstAddress.get(i).getPremises())){
					address=lstAddress.get(i);
					break;
				}
			}
			return address;
		} catch (Exception e) {
			Log.e(TAG, "纠偏出错", e);
		}
		return null;
	}

}
