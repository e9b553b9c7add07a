/*
 * Two static helpers for map coordinates. One truncates a location to six decimal places and asks
 * a map geocoder for up to three addresses. It prefers the first whose premises field is "POI" and
 * falls back to the first address. The other encodes latitude and longitude through a fixed
 * quadratic and sends them in a GET to a correction server. It returns the corrected pair when the
 * JSON status is 0, otherwise null.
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
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 对MapABC API获取的经纬度进行纠偏
 * 
 * */
public class SubwayLatLngCorrector {
	// 日志输出标签
	final public static String TAG = "LatLngCorrector";

	// 经纬度坐标缩放比例
	final public static int SCALE = 1000000;

	// 纠偏请求参数编码用的系数
	final public static int CORRECTION_A = 188;
	final public static int CORRECTION_B = 1888;

	// 字符集
	final public static String CHARSET = HTTP.UTF_8;

	/**
	 * 根据经纬度获取最近的POI位置信息
	 * */
	public static Address getNearestPoiAddress(Location loc, Context context,
			String key) {
		Address ret = null;
		try {
			Geocoder mapGeoCoder = new Geocoder(context, key);

			// Scaling, casting to int and dividing back truncates toward zero at six decimals;
			// e.g. 39.9087654 becomes 39.908765 and -116.3974329 becomes -116.397432.
			double scale = SubwayLatLngCorrector.SCALE * 1.0;

			// 根据经纬度取得MapABC定义的的地址信息
			double latitude = (int) (loc.getLatitude() * scale) * 1.0 / scale;
			double longitude = (int) (loc.getLongitude() * scale) * 1.0 / scale;

			List addressList = mapGeoCoder.getFromRawGpsLocation(latitude,
					longitude, 3);

			if (addressList != null && addressList.size() != 0) {
				Log.i(TAG, "Address found = " + addressList);
				Address addFirst = (Address) addressList.get(0);
				for (int i = 0; i < addressList.size(); i++) {
					Address add = (Address) addressList.get(i);
					String strType = add.getPremises();
					if ("POI".equals(strType)) {
						// The first POI match wins even when it is not the first entry.
						return (Address) addressList.get(i);
					}
				}
				ret = addFirst;
			} else {
				Log.i(TAG, "Geocoder.getFromRawGpsLocation null");
			}
		} catch (Exception ex) {
			Log.e(TAG, "纠偏出错", ex);
		}
		return ret;
	}

	/**
	 * 对经纬度正向纠偏请求中的参数进行编码转换
	 */
	private static String formatCorrectionParam(double param) {
		// Computes sqrt(p² + 188p + 1888) as text; e.g. p = 1 gives sqrt(2077) ≈ 45.57. Values
		// between about -177.4 and -10.6 make the radicand negative and give NaN.
		return String.valueOf(Math.sqrt(param * param + CORRECTION_A * param
				+ CORRECTION_B));
	}

	/**
	 * 请求纠偏服务器
	 */
	public static double[] correctLatLng(double lat, double lng) {
		String strUrl = null;
		HttpGet get = null;
		String strResult = null;

		double[] ret = null;

		strUrl = MessageFormat
				.format(
						"http://203.0.113.10:8080/interface/map/correct?longitude={0}&latitude={1}",
						formatCorrectionParam(lng), formatCorrectionParam(lat));

		Log.i(TAG, "url=" + strUrl);
		get = new HttpGet(strUrl);
		try {
			HttpClient client = new DefaultHttpClient();

			HttpResponse httpResponse = client.execute(get);

			HttpEntity entity = httpResponse.getEntity();
			if (entity != null) {
				strResult = EntityUtils.toString(entity, CHARSET);
				Log.i(TAG, "response=" + strResult);

				JSONObject o = new JSONObject(strResult);
				if (o.getInt("status") == 0) {
					JSONObject pos = o.getJSONObject("result");

					// Index 0 is latitude and index 1 longitude, the reverse of the URL's
					// parameter order.
					ret = new double[2];
					ret[0] = pos.getDouble("lat");
					ret[1] = pos.getDouble("lng");

					return ret;
				}
			}
		} catch (Exception e) {
			get.abort();
			Log.e(TAG, "请求经纬度纠偏出错: lat=" + lat + " lng=" + lng + " exception:"
					+ e.getMessage());
		}
		return null;
	}
}
