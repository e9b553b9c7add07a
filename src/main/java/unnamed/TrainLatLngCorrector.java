package unnamed;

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

/**
 * <p>coordinate correction for the raw GPS(google) latitude/longitude data.</p>
 *
 */
public class TrainLatLngCorrector {
	
	/**
	 * log tag
	 */
	public static final String logTag = "LatLngCorrector";
	
	/**
	 * constant term of the formula used to encode the GPS data.
	 */
	public final static int correctionOffset = 1888;
	
	/**
	 * linear coefficient of the formula used to encode the GPS data.
	 */ 
	public final static int correctionCoefficient = 188;
	
	/**
	 * default the latitude and longitude data have 6 digits in decimal.
	 */
	public final static int scaleFactor = 1000000;

	/**
	 * charset used to decode the correction response
	 */
	public final static String encodingName = "UTF-8";
	
	/**
	 * get correct address.
	 * 
	 * @param location
	 * @param context
	 * @param MapAPIKey
	 * @return
	 */
	public static Address getAddressFromLocation(Location location, Context context,
			String MapAPIKey) {
		try {
			Geocoder geocoder = new Geocoder(context, MapAPIKey);

			// A null location throws here and is caught below, giving null.
			double raw_latitude = location.getLatitude();
			double raw_longitude = location.getLongitude();
			//转化多少位有效数字
			int intLatitude = (int) (raw_latitude * scaleFactor);
			int intLongitude = (int) (raw_longitude * scaleFactor);

			double latitude = intLatitude * 1.0 / scaleFactor;
			double longitude = intLongitude * 1.0 / scaleFactor;

			//逆向地理编码，获取地址信息
			//地图API转换，通过经纬度获取地址
			List<Address> listAddr = geocoder.getFromRawGpsLocation(latitude,
					longitude, 3);
			if (listAddr != null && listAddr.size() != 0) {
				Log.i(logTag, "Address found = " + listAddr);
				Address addr = listAddr.get(0);
				// A result whose premises is "POI" is preferred; otherwise the first one is used.
				for (int i = 0; i < listAddr.size(); i++) {
					if ("POI".equals(listAddr.get(i).getPremises())) {
						addr = listAddr.get(i);
						break;
					}
				}

				return addr;
			}
			Log.i(logTag, "Geocoder.getFromRawGpsLocation null");
		} catch (Exception e) {
			Log.e(logTag, "纠偏出错", e);
		}
		// Reached when the geocoder finds nothing or any step above throws.
		return null;
	}

	/**
	 * convert raw GPS data
	 * 
	 * @param rawGpsData
	 * @return
	 */
	private static String correctionFactor(double rawGpsData) {
		// Returns sqrt(x*x + 188*x + 1888) as text; for x = 10 that is sqrt(3868), about 62.19.
		// For negative x where the sum is below 0 this gives "NaN".
		return String.valueOf(Math.sqrt(rawGpsData * rawGpsData + correctionCoefficient * rawGpsData + correctionOffset));
	}

	/**
	 * 
	 * @param latitude
	 * @param longitude
	 * @return a two element array: latitude and longitude.
	 */
	public static double[] correctCoordinates(double latitude, double longitude) {
		// Longitude fills {0} and latitude {1}. Both are Strings, so they are inserted without
		// locale number grouping. A coordinate between about -177.4 and -10.6 is encoded as "NaN".
		String url = MessageFormat.format(
				"http://203.0.113.10:8080/interface/map/correct?longitude={0}&latitude={1}",
				correctionFactor(longitude), correctionFactor(latitude));
		Log.i(logTag, "url=" + url);
		HttpGet request = new HttpGet(url);
		try {
			// A new client is built for every request.
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				// JSON字符串
				// 纠偏后的结果
				String data = EntityUtils.toString(entity, encodingName);
				Log.i(logTag, "response=" + data);
				// A missing status, result, lat or lng key throws JSONException, which the catch
				// turns into null.
				JSONObject jobj = new JSONObject(data);
				// Only status 0 counts as success; any other status, or an empty body, returns
				// null.
				if (jobj.getInt("status") == 0) {
					JSONObject coord = jobj.getJSONObject("result");
					double rlatitude = coord.getDouble("lat");
					double rlongitude = coord.getDouble("lng");
					// The result is ordered latitude first, then longitude.
					return new double[] {rlatitude, rlongitude };
				}
			}
		} catch (Exception e) {
			// Aborting releases the connection of the failed request before logging.
			request.abort();
			Log.e(logTag, "请求经纬度纠偏出错: lat=" + latitude + " lng="
					+ longitude	+ " exception:" + e.getMessage());
		}

		return null;
	}
}
