package com.zalnelix.phone.android.huochepiao.util;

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
import org.apache.http.conn.ClientConnectionManager;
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
 * Gets a Location either from the best enabled provider's last fix or by posting cell and Wi-Fi
 * data to the URL in R.string.location_url.
 */
public class GearLocator {

	public static final String TAG = "GearLocator";
	/**
	 * Only compared with location_code below; while the two match, the address is asked for in
	 * zh_CN.
	 */
	public static final int DEFAULT_LOCATION_CODE = 460;

	private TelephonyManager tm;
	/**
	 * Kept between calls, so a loctype matching neither branch returns whatever the previous call
	 * stored.
	 */
	private Location location = null;
	private Context ctx = null;
	private final int CONNECTIONTIMEOUT = 5000;
	private final int SOTIMEOUT = 5000;

	public GearLocator(Context ctx) {
		Log.i(TAG, "GearLocator()");
		this.ctx = ctx;
		tm = (TelephonyManager) this.ctx
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * loctype must not be null, since equals is called on it.
	 */
	public Location getLocation(String loctype, LocationManager locationManager) {

		if (loctype.equals(LocationManager.GPS_PROVIDER)) {
			Log.i(TAG, "getLocation().loctype:" + loctype);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);// 较高的精度
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			// With enabledOnly true this may pick a provider other than GPS, and gives null when
			// none is enabled.
			String provider = locationManager.getBestProvider(criteria, true);
			// No enabled provider (null) gives no location.
			location = provider == null ? null : locationManager.getLastKnownLocation(provider);// 通过GPS获取位置
		} else if (loctype.equals(LocationManager.NETWORK_PROVIDER)) {
			try {
				Log.i(TAG, "getLocation().loctype:" + loctype);
				int cid = 0;// 基站id primary key
				int lac = 0;// 区域id
				int mcc = 0;// 移动国家码
				int mnc = 0;// 移动网络码

				int location_code = DEFAULT_LOCATION_CODE; // 地址信息本地化，默认中文

				boolean hascelllocation = false;

				if (null != tm) {
					CellLocation cl = tm.getCellLocation();

					// Only GSM cells fill the tower entry; on other networks the request carries
					// Wi-Fi data alone, or nothing.
					if (null != cl && cl instanceof GsmCellLocation) {
						hascelllocation = true;
						GsmCellLocation gcl = (GsmCellLocation) cl;
						cid = gcl.getCid();
						lac = gcl.getLac();
						// The operator string is MCC then MNC, e.g. "31026" gives mcc 310 and mnc
						// 26; a string shorter than 5 characters throws, and the outer catch
						// returns null.
						mcc = Integer.valueOf(tm.getNetworkOperator()
								.substring(0, 3));
						mnc = Integer.valueOf(tm.getNetworkOperator()
								.substring(3, 5));
					}

				}

				JSONObject holder = new JSONObject();

				try {
					holder.put("version", "1.1.0");
					holder.put("host", "maps.google.com");

					if (DEFAULT_LOCATION_CODE == location_code)
						holder.put("address_language", "zh_CN");
					else
						holder.put("address_language", "en_US");

					holder.put("request_address", true);

					JSONArray array = new JSONArray();

					JSONObject data = new JSONObject();

					// cell phone
					if (hascelllocation) {
						data.put("cell_id", cid);
						data.put("location_area_code", lac);
						data.put("mobile_country_code", mcc);
						data.put("mobile_network_code", mnc);
						array.put(data);
						holder.put("cell_towers", array);
					}

					// wifi
					WifiManager mgr = (WifiManager) ctx
							.getSystemService(Context.WIFI_SERVICE);
					// Only the connected access point is sent, with fixed strength and age values
					// rather than measured ones.
					if (mgr != null
							&& mgr.getConnectionInfo().getBSSID() != null) {
						JSONObject wdata = new JSONObject();
						wdata.put("mac_address", mgr.getConnectionInfo()
								.getBSSID());
						wdata.put("signal_strength", 8);
						wdata.put("age", 0);
						JSONArray wArray = new JSONArray();
						wArray.put(wdata);
						holder.put("wifi_towers", wArray);
					}
				} catch (JSONException e) {
					Log.e(TAG, e.getMessage());
					return null;
				}

				// A reply without a body gives no location, not the one an earlier call found.
				location = null;
				HttpPost post = new HttpPost(ctx.getString(R.string.location_url));
				HttpClient client = null;

				try {
					String data = holder.toString();
					StringEntity se = new StringEntity(data);
					Log.i(TAG, "send data:" + data);
					post.setEntity(se);

					HttpParams httpParameters = new BasicHttpParams();

					HttpConnectionParams.setConnectionTimeout(httpParameters,
							CONNECTIONTIMEOUT);
					HttpConnectionParams.setSoTimeout(httpParameters,
							SOTIMEOUT);

					ConnManagerParams.setMaxTotalConnections(httpParameters,
							100);

					HttpProtocolParams.setVersion(httpParameters,
							HttpVersion.HTTP_1_1);

					SchemeRegistry schemeRegistry = new SchemeRegistry();
					schemeRegistry.register(new Scheme("http", PlainSocketFactory
							.getSocketFactory(), 80));

					ClientConnectionManager cm = new ThreadSafeClientConnManager(
							httpParameters, schemeRegistry);

					// A new client is built per call with 5 s connect and read timeouts, and the
					// finally block shuts it down.
					client = new DefaultHttpClient(cm, httpParameters);

					HttpResponse resp = client.execute(post);
					HttpEntity entity = resp.getEntity();

					if (entity != null) {
						data = EntityUtils.toString(entity);
						Log.i(TAG, "response:" + data);
						// "{}" means the server found no position; the field was already cleared
						// above.
						if (data.equals("{}"))
							return null;
						JSONObject jobj = new JSONObject(data);
						jobj = (JSONObject) jobj.get("location");
						location = new Location(
								LocationManager.NETWORK_PROVIDER);
						// latitude and longitude must arrive as JSON decimals: org.json turns a
						// whole number into an Integer, the cast throws and null is returned.
						// Accuracy goes through toString, so either form parses.
						location.setLatitude((Double) jobj.get("latitude"));
						location.setLongitude((Double) jobj.get("longitude"));
						location.setAccuracy(Float.parseFloat(jobj.get(
								"accuracy").toString()));
						location.setTime(System.currentTimeMillis());
					}
				} catch (Exception e) {
					// Aborting releases the connection before the finally block shuts the manager
					// down.
					post.abort();
					Log.e(TAG, e.getMessage(), e);
					return null;
				} finally {
					if (client != null)
						client.getConnectionManager().shutdown();
				}
			} catch (Exception ex) {
				Log.e(TAG, ex.getMessage(), ex);
				return null;
			}
		}
		Log.i(TAG, "location:" + location);
		return location;
	}

}
