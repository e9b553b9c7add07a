/*
 * Finds the device location in one of two ways, chosen by the loctype string. For GPS_PROVIDER it
 * picks the best enabled provider for fine-accuracy, low-power criteria and returns that
 * provider's last known fix. For NETWORK_PROVIDER it builds JSON holding the serving GSM cell and
 * the connected Wi-Fi BSSID, POSTs it to the location_url string resource, and reads latitude,
 * longitude and accuracy from the reply. The result is kept in lastLocation and returned. Any
 * exception, a "{}" reply or a JSON error gives null, and each network call creates and shuts down
 * its own HTTP client.
 */
package unnamed;

import android.content.Context;
import com.zalnelix.phone.android.huochepiao.R;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据基站和Wifi信息，借助谷歌的定位接口进行定位，也可取GPS的最近位置。
 */
public class CellWifiLocator {

	public static final String TAG = "GearLocator";
	private Context context = null;

	/**
	 * Both timeouts are in milliseconds.
	 */
	private final int connectTimeout = 5000;
	private final int readTimeout = 5000;
	/**
	 * Kept between calls. The GPS path overwrites it, and the network path clears it before
	 * sending.
	 */
	private Location lastLocation = null;
	private TelephonyManager telephonyManager;

	public static final int MCC_CHINA = 460;

	public CellWifiLocator(Context context) {
		Log.i(TAG, "GearLocator()");
		this.context = context;

		this.telephonyManager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 获取所处位置
	 * 
	 * @param loctype
	 *            LocationManager.GPS_PROVIDER 或 LocationManager.NETWORK_PROVIDER
	 * @return result 位置信息
	 */
	public Location getLocation(String loctype, LocationManager loc) {
		// loctype must not be null, because equals is called on it.
		if (loctype.equals(LocationManager.GPS_PROVIDER)) {
			Log.i(TAG, "getLocation().loctype:" + loctype);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);

			LocationManager locationManager = loc;
			String providerName = locationManager.getBestProvider(criteria,
					true);
			// No enabled provider (null) gives no location.
			this.lastLocation = providerName == null ? null : locationManager
					.getLastKnownLocation(providerName);
		} else if (loctype.equals(LocationManager.NETWORK_PROVIDER)) {
			try {
				Log.i(TAG, "getLocation().loctype:" + loctype);

				int cellId = 0;
				int cellLac = 0;
				int mcc = 0;
				int mnc = 0;
				boolean hasCell = false;
				if (telephonyManager != null) {
					CellLocation cellLocation = telephonyManager
							.getCellLocation();
					// Only GSM locations supply cell data. Any other type leaves hasCell false,
					// and the request is sent without cell_towers.
					if (cellLocation != null
							&& cellLocation instanceof GsmCellLocation) {
						hasCell = true;
						cellId = ((GsmCellLocation) cellLocation).getCid();
						cellLac = ((GsmCellLocation) cellLocation)
								.getLac();
						// The operator string is read as a 3-digit MCC followed by two MNC digits:
						// "46000" gives mcc 460 and mnc 0, and "310260" gives mcc 310 and mnc 26.
						// A string shorter than five characters throws, and the outer catch
						// returns null.
						mcc = Integer.valueOf(telephonyManager
								.getNetworkOperator().substring(0, 3));
						mnc = Integer.valueOf(telephonyManager
								.getNetworkOperator().substring(3, 5));
					}
				}

				// 封装post请求参数
				JSONObject request = new JSONObject();
				try {
					// These fixed fields are sent with every request, whatever towers are known.
					request.put("version", "1.1.0");
					request.put("host", "maps.google.com");
					request.put("address_language", "zh_CN");
					request.put("request_address", true);

					JSONArray cells = new JSONArray();
					JSONObject cell = new JSONObject();
					if (hasCell == true) {
						cell.put("cell_id", cellId);
						cell.put("location_area_code", cellLac);
						cell.put("mobile_country_code", mcc);
						cell.put("mobile_network_code", mnc);
						cells.put(cell);
						request.put("cell_towers", cells);
					}

					// Add Wifi Info
					WifiManager wifi = (WifiManager) context
							.getSystemService(Context.WIFI_SERVICE);
					// Only the access point the device is connected to is reported. Signal
					// strength is a constant 8 and age is 0, not measured values.
					if (wifi != null && wifi.getConnectionInfo().getBSSID() != null) {
						JSONObject wifiInfo = new JSONObject();
						wifiInfo.put("mac_address", wifi.getConnectionInfo()
								.getBSSID());
						wifiInfo.put("signal_strength", 8);
						wifiInfo.put("age", 0);

						JSONArray wifis = new JSONArray();
						wifis.put(wifiInfo);

						request.put("wifi_towers", wifis);
					}
				} catch (JSONException e) {
					Log.e(TAG, e.getMessage());
					return null;
				}

				// A reply without a body gives no location, not the one an earlier call found.
				this.lastLocation = null;
				HttpPost post = new HttpPost(context.getString(R.string.location_url));
				HttpClient httpclient = null;
				try {
					String json = request.toString();
					StringEntity se = new StringEntity(json);

					Log.i(TAG, "send data:" + json);

					post.setEntity(se);

					// 5000 ms each for connect and read. The connection limit applies to a manager
					// that lives for this one call only.
					final HttpParams httpParameters = new BasicHttpParams();
					// 连接超时
					HttpConnectionParams.setConnectionTimeout(httpParameters,
							this.connectTimeout);
					// 请求超时
					HttpConnectionParams.setSoTimeout(httpParameters,this.readTimeout);
					// 设置最大连接数
					ConnManagerParams.setMaxTotalConnections(httpParameters,100);
					HttpProtocolParams.setVersion(httpParameters,HttpVersion.HTTP_1_1);

					SchemeRegistry schemeRegistry = new SchemeRegistry();

					// Only plain http on port 80 is registered, so location_url must be an http
					// URL.
					schemeRegistry.register(new Scheme("http",
							PlainSocketFactory.getSocketFactory(), 80));

					ThreadSafeClientConnManager tcm = new ThreadSafeClientConnManager(httpParameters,schemeRegistry);

					httpclient = new DefaultHttpClient(tcm,httpParameters);
					
					HttpResponse httpRsp = httpclient.execute(post);

					HttpEntity httpRspEntity = httpRsp.getEntity();

					if (httpRspEntity != null) {
						String rsp = EntityUtils.toString(httpRspEntity);
						Log.i(TAG, "response:" + rsp);
						// Only the exact text "{}" is caught here. Any other reply without a
						// "location" object throws in get and returns null through the catch.
						if (rsp.equals("{}")) // 返回 {} 表示无法找到相应的位置
							return null;
						JSONObject rspJson = new JSONObject(rsp);
						JSONObject location = (JSONObject) rspJson.get("location");
						this.lastLocation = new Location(
								LocationManager.NETWORK_PROVIDER);
						// Latitude and longitude are cast straight to Double. A value the JSON
						// parser returns as another type throws ClassCastException and gives null.
						// Accuracy goes through toString, so any numeric type is accepted.
						this.lastLocation.setLatitude((Double) location
								.get("latitude"));
						this.lastLocation.setLongitude((Double) location
								.get("longitude"));
						this.lastLocation.setAccuracy(Float
								.parseFloat(location.get("accuracy")
										.toString()));
						// The fix is stamped with the time the reply was received, not a time from
						// the service.
						this.lastLocation.setTime(System.currentTimeMillis());
					}
				} catch (Exception e) {
					// The request is aborted on failure, and the finally block shuts down the
					// connection manager whether the call succeeded or not.
					post.abort();
					Log.e(TAG, e.getMessage(), e);
					return null;
				} finally {
					if (httpclient != null)
						httpclient.getConnectionManager().shutdown();
				}
			} catch (Exception ex) {
				Log.e(TAG, ex.getMessage(), ex);
				return null;
			}

		}
		// For a loctype that is neither GPS nor network, this returns lastLocation unchanged from
		// the previous call.
		Log.i(TAG, "location:" + this.lastLocation);
		return this.lastLocation;
	}

}
