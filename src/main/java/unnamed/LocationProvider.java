/*
 * Gets a device location in one of two ways, chosen by the provider name. For GPS, it asks
 * LocationManager for the best enabled fine-accuracy provider and returns that provider's last
 * known fix. For network, it builds a JSON request from the current GSM cell and the connected
 * Wi-Fi access point and posts it to a URL from string resources. It then builds a Location from
 * the latitude, longitude and accuracy in the reply. The result is kept in lastLocation, which is
 * also returned as-is when loctype matches neither provider.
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

public class LocationProvider {
	public static final int MOBILE_COUNTRY_CODE = 460;
	public static final String LOG_TAG = "GearLocator";
	private final int connectTimeout = 5000;
	private final int socketTimeout = 5000;
	/**
	 * Holds the result of the most recent call; a call with an unmatched loctype returns it
	 * unchanged.
	 */
	private Location lastLocation = null;
	private Context context = null;
	private TelephonyManager telephonyManager;

	public LocationProvider(Context ctx) {
		Log.i(LOG_TAG, "GearLocator()");
		context = ctx;
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public Location getLocation(String loctype, LocationManager locationManager) {
		// loctype must be non-null, because equals is called on it.
		if (loctype.equals(LocationManager.GPS_PROVIDER)) {
			Log.i(LOG_TAG, "getLocation().loctype:" + loctype);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			// getBestProvider with enabledOnly true may return null when no matching provider is
			// enabled; then there is no location.
			String bestProvider = locationManager.getBestProvider(criteria, true);
			lastLocation = bestProvider == null ? null : locationManager.getLastKnownLocation(bestProvider);
		} else if (loctype.equals(LocationManager.NETWORK_PROVIDER)) {
			try {
				Log.i(LOG_TAG, "getLocation().loctype:" + loctype);
				// result becomes 1 only for a GSM cell; otherwise no cell_towers entry is sent.
				int result = 0;
				int cid = 0;
				int lac = 0;
				int mcc = 0;
				int mnc = 0;
				if (telephonyManager != null) {
					CellLocation location = telephonyManager.getCellLocation();
					if (location != null) {
						if (location instanceof GsmCellLocation) {
							result = 1;
							GsmCellLocation loc = (GsmCellLocation) location;
							cid = loc.getCid();
							lac = loc.getLac();
							// The operator string gives the country code in its first three digits
							// and the network code in the next two; for example, "12345" gives 123
							// and 45. A string shorter than five characters throws, and the outer
							// handler then returns null.
							mcc = Integer.valueOf(telephonyManager
									.getNetworkOperator().substring(0, 3));
							mnc = Integer.valueOf(telephonyManager
									.getNetworkOperator().substring(3, 5));
						}
					}
				}

				JSONObject jsonObj = new JSONObject();
				try {
					// Cell and Wi-Fi entries are added only when available, so a request may carry
					// neither.
					jsonObj.put("version", "1.1.0");
					jsonObj.put("host", "maps.google.com");
					jsonObj.put("address_language", "zh_CN");
					jsonObj.put("request_address", true);
					JSONArray array = new JSONArray();
					JSONObject obj = new JSONObject();
					if (result == 1) {
						obj.put("cell_id", cid);
						obj.put("location_area_code", lac);
						obj.put("mobile_country_code", mcc);
						obj.put("mobile_network_code", mnc);
						array.put(obj);
						jsonObj.put("cell_towers", array);
					}

					WifiManager wifiManager = (WifiManager) this.context
							.getSystemService(Context.WIFI_SERVICE);
					if (wifiManager != null
							&& wifiManager.getConnectionInfo().getBSSID() != null) {
						JSONObject wifiJsonObj = new JSONObject();
						wifiJsonObj.put("mac_address", wifiManager
								.getConnectionInfo().getBSSID());
						// Signal strength and age are fixed values, not measured ones.
						wifiJsonObj.put("signal_strength", 8);
						wifiJsonObj.put("age", 0);

						JSONArray jsonArray = new JSONArray();
						jsonArray.put(wifiJsonObj);
						jsonObj.put("wifi_towers", jsonArray);
					}
				} catch (JSONException e) {
					// A failure while building the JSON returns null without contacting the
					// server.
					Log.e(LOG_TAG, e.getMessage());
					return null;
				}
				// A reply without a body gives no location, not the one an earlier call found.
				lastLocation = null;
				HttpPost request = new HttpPost(
						context.getString(R.string.location_url));
				HttpClient httpClient = null;
				try {
					String data = jsonObj.toString();
					StringEntity strEntity = new StringEntity(data);
					Log.i(LOG_TAG, "send data:" + data);
					request.setEntity(strEntity);
					final HttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams,
							connectTimeout);
					HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
					ConnManagerParams.setMaxTotalConnections(httpParams, 100);
					HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

					// Only plain http on port 80 is registered, so the location URL must use http.
					SchemeRegistry schemeRegistry = new SchemeRegistry();
					schemeRegistry.register(new Scheme("http", PlainSocketFactory
							.getSocketFactory(), 80));
					ClientConnectionManager manager = new ThreadSafeClientConnManager(
							httpParams, schemeRegistry);
					httpClient = new DefaultHttpClient(
							manager, httpParams);
					HttpResponse httpResponse = httpClient.execute(request);
					HttpEntity entity = httpResponse.getEntity();
					// A reply with no entity leaves lastLocation null, and the method returns that
					// null.
					if (entity != null) {
						String res = EntityUtils.toString(entity);
						Log.i(LOG_TAG, "response:" + res);
						// An empty JSON object is treated as no location: the method returns null
						// and leaves lastLocation null.
						if (res.equals("{}")) {
							return null;
						} else {
							JSONObject jsonObject = new JSONObject(res);
							JSONObject sublocation = (JSONObject) jsonObject
									.get("location");
							lastLocation = new Location("network");
							// The latitude and longitude values must arrive as doubles; an integer
							// value fails the cast and lands in the catch, which returns null.
							// Accuracy is parsed from its text form, so any numeric type works.
							lastLocation.setLatitude((Double) sublocation
									.get("latitude"));
							lastLocation.setLongitude((Double) sublocation
									.get("longitude"));
							lastLocation.setAccuracy(Float
									.parseFloat((sublocation.get("accuracy"))
											.toString()));
							// The fix is stamped with the device's current time, not with a time
							// from the server.
							lastLocation.setTime(System.currentTimeMillis());
						}
					}
				} catch (Exception e) {
					// Aborting frees the connection, and the finally block still shuts down the
					// manager.
					request.abort();
					Log.e(LOG_TAG, e.getMessage(), e);
					return null;
				} finally {
					if (httpClient != null)
						httpClient.getConnectionManager().shutdown();
				}
			} catch (Exception e) {
				// Catches failures outside the HTTP block, such as an operator string too short to
				// parse.
				Log.e(LOG_TAG, e.getMessage(), e);
				return null;
			}
		}
		Log.i(LOG_TAG, "location:" + lastLocation);
		return lastLocation;
	}
}
