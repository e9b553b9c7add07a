/*
 * Finds the device position by one of two routes chosen by provider name. For the GPS name it asks
 * the location manager for the best enabled provider under fine-accuracy, low-power criteria and
 * returns that provider's last known fix. For the network name it collects the GSM cell identity
 * and the connected Wi-Fi BSSID, posts them as JSON to a URL from a string resource, and builds a
 * Location from the reply's latitude, longitude and accuracy. The result is kept in lastLocation.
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
 * 根据基站信息和WiFi信息定位位置的定位器
 * 
 * */
public class LocationFinder {
	public static final int MOBILE_COUNTRY_CODE = 460;
	public static final String TAG = "GearLocator";
	/**
	 * Holds the latest result; a provider name matching neither branch returns whatever an earlier
	 * call stored, initially null.
	 */
	private Location lastLocation = null;
	private Context context = null;
	private TelephonyManager telephonyManager = null;

	private final int connectTimeout = 5000;
	private final int socketTimeout = 5000;
	
	public LocationFinder(Context c) {
		Log.i(TAG, "GearLocator()");

		this.context = c;
		telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 *根据所选服务器类型获取相应当前位置 
	 * This method should be called from a background thread as it blocks on http(s) requests. 
	 * */
	public Location getLocation(String loctype,LocationManager lm) {
		// loctype must be non-null or this throws NullPointerException; lm is used only in the GPS
		// branch.
		if (loctype.equals(LocationManager.GPS_PROVIDER)) {
			Log.i(TAG, "getLocation().loctype:" + loctype);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);// 较高精度
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);// 低功耗
			// With enabledOnly true this can return null when no provider is enabled; then there is
			// no location.
			String strProvider = lm.getBestProvider(criteria, true); 
			lastLocation = strProvider == null ? null : lm.getLastKnownLocation(strProvider);
		} else if (loctype.equals(LocationManager.NETWORK_PROVIDER)) {
			try {
				Log.i(TAG, "getLocation().loctype:" + loctype);
				
				boolean hasCellInfo = false; //是否有基站信息
				int cellid = 0;
				int lac = 0;
				int mcc = 0;
				int mnc = 0;
				
				if (telephonyManager != null) {
					CellLocation cellLocation = telephonyManager.getCellLocation();
					// 获取基站信息
					if (cellLocation != null && cellLocation instanceof GsmCellLocation) {
						hasCellInfo = true;
						GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
						cellid = gsmCellLocation.getCid();
						lac = gsmCellLocation.getLac();
						// The operator string's first three characters become mcc and the next two
						// mnc; e.g. "12345" gives mcc 123 and mnc 45. A shorter or non-numeric
						// string throws, and the outer catch returns null.
						mcc = Integer.valueOf(telephonyManager.getNetworkOperator()
								.substring(0, 3));
						mnc = Integer.valueOf(telephonyManager.getNetworkOperator()
								.substring(3, 5));
					}
				}
				
				// 定位请求数据
				JSONObject dataset = new JSONObject();
				try {
					dataset.put("version", "1.1.0");
					dataset.put("host", "maps.google.com");
					dataset.put("address_language", "zh_CN");
					dataset.put("request_address", true);
					JSONArray cellTowers = new JSONArray();
					JSONObject cellTower = new JSONObject();
					// With no GSM cell, cell_towers is left out of the request entirely.
					if (hasCellInfo == true) {
						cellTower.put("cell_id", cellid);
						cellTower.put("location_area_code", lac); // 不要忘记这个值
						cellTower.put("mobile_country_code", mcc);//国家代码 
						cellTower.put("mobile_network_code", mnc); 
						cellTowers.put(cellTower);
						dataset.put("cell_towers", cellTowers);
					}
					// 添加当前连接的WiFi信息
					WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					// A null BSSID adds no Wi-Fi entry; the signal strength and age below are
					// constants, not readings.
					if (wifiMgr != null && wifiMgr.getConnectionInfo().getBSSID() != null) {
						JSONObject wifiTower = new JSONObject();
						wifiTower.put("mac_address", wifiMgr.getConnectionInfo().getBSSID());
						wifiTower.put("signal_strength", 8);
						wifiTower.put("age", 0);
						JSONArray wifiTowers = new JSONArray();
						wifiTowers.put(wifiTower);
						dataset.put("wifi_towers", wifiTowers);
					}					
				} catch (JSONException e) {
					Log.e(TAG, e.getMessage());
					return null;
				}

				// A reply without a body gives no location, not the one an earlier call found.
				lastLocation = null;
				HttpPost post = new HttpPost(context.getString(R.string.location_url));
				HttpClient client = null;
				try {
					//向服务器发送数据
					StringEntity stringEntity = new StringEntity(dataset.toString());
					Log.i(TAG, "send data:" + dataset.toString());
					post.setEntity(stringEntity);

					HttpParams params = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(params,connectTimeout);
					HttpConnectionParams.setSoTimeout(params,socketTimeout);
					// Each call builds its own thread-safe connection manager that registers only
					// the http scheme on port 80; the finally block shuts it down.
					ConnManagerParams.setMaxTotalConnections(params, 100);
					HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

					// 创建和初始化连接管理器
					SchemeRegistry schemeRegistry = new SchemeRegistry();
					schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
					ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);

					client = new DefaultHttpClient(manager, params);

					// 从服务器取得定位坐标
					HttpResponse httpResponse = client.execute(post);

					HttpEntity entity = httpResponse.getEntity();
					// The status code is not checked; any reply body is parsed.
					if (entity != null) {
						//向服务器发送数据后,取得服务器端返回的位置坐标
						String ret = EntityUtils.toString(entity);
						Log.i(TAG, "response:" + ret);

						// An empty JSON object is treated as no result, and null is returned.
						if (ret.equals("{}")) {
							return null;
						}

						//解析服务器端返回的数据
						JSONObject jsonObject = new JSONObject(ret);
						// The casts need latitude and longitude to parse as decimals; an
						// integer-valued coordinate would come back as Integer and throw
						// ClassCastException, handled below as a failure. Accuracy goes through
						// toString, so any numeric form works.
						JSONObject locationObject = (JSONObject) jsonObject.get("location");
						//根据服务器端返回的数据构造位置对象
						lastLocation = new Location(LocationManager.NETWORK_PROVIDER);
						lastLocation.setLatitude((Double) locationObject.get("latitude"));
						lastLocation.setLongitude((Double) locationObject.get("longitude"));
						lastLocation.setAccuracy(Float.parseFloat(locationObject.get(
								"accuracy").toString()));
						
						// The fix time is the local clock at parse time, not a time from the
						// server.
						lastLocation.setTime(System.currentTimeMillis());
					}
				} catch (Exception e) {
					post.abort();
					Log.e(TAG, e.getMessage(), e);
					return null;
				} finally {
					if (client != null)
						client.getConnectionManager().shutdown();
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage(), e);
				return null;
			}
		}
		Log.i(TAG, "location:" + lastLocation);

		return lastLocation;
	}

}
