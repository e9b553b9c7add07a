/*
 * Finds the device's position in one of two ways, chosen by a string argument. "gps" reads the
 * last fix cached by the best enabled location provider. "network" builds a JSON request from the
 * current GSM cell and the connected Wi-Fi access point, posts it to a geolocation web service and
 * turns the reply into a Location. The result is also stored in the location field, which later
 * calls overwrite, and any other type string just returns that stored value. The network path
 * blocks the calling thread for the whole HTTP round trip.
 */
package com.zalnelix.phone.android.subway.util;

import android.content.Context;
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

public class GearLocator {
	public static final String TAG = "GearLocator";
	public static final int DEFAULT_LOCATION_CODE = 460; 
	private Location location = null;
	private Context ctx = null;
	private TelephonyManager tm;
	/**
	 * Both timeouts are in milliseconds, so connecting and each socket read may take up to five
	 * seconds.
	 */
	private final int CONNECTIONTIMEOUT = 5000;
	private final int SOTIMEOUT = 5000;
	
	/**
	 * Fetches the TelephonyManager once; getLocation tolerates it being null by skipping the cell
	 * lookup.
	 */
	public GearLocator(Context ctx) {
		Log.i(TAG, "GearLocator()");
		this.ctx = ctx;
		tm = (TelephonyManager) this.ctx.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * loctype must be non-null and is matched with case-sensitive equals, so "GPS" matches neither
	 * branch. Returns null when no position can be obtained.
	 */
	public Location getLocation(String loctype, LocationManager locationManager) {
		if (loctype.equals("gps")) {
			Log.i(TAG, "getLocation().loctype:" + loctype);
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);
			// Only enabled providers are considered, so this can be null when none match the
			// criteria; then there is no location.
			String provider = locationManager.getBestProvider(criteria, true);

			location = provider == null ? null : locationManager.getLastKnownLocation(provider);
		} else {
			if (loctype.equals("network")){
				try {
					Log.i(TAG, "getLocation().loctype:" + loctype);
					
					int cid = 0;
					int lac = 0;
					int mcc = 0;
					int mnc = 0;
					// Never reassigned below, so the language test further down always selects
					// zh_CN.
					int locationCode = DEFAULT_LOCATION_CODE;
								
					boolean hascelllocation = false;
					
					if(tm != null) {
						CellLocation cl = tm.getCellLocation();
						// Only GSM cells expose cid and lac; on any other cell type the request
						// goes out without a cell_towers entry.
						if(cl != null && cl instanceof GsmCellLocation) {
							hascelllocation = true;
							GsmCellLocation gcl = (GsmCellLocation) cl;
							cid = gcl.getCid();
							lac = gcl.getLac();
							// The operator string holds the country code in its first three digits
							// and the network code in the next two, e.g. "12345" gives mcc 123 and
							// mnc 45. A shorter or non-numeric string throws, and the outer catch
							// then returns null.
							mcc = Integer.valueOf(tm.getNetworkOperator().substring(0, 3));
							mnc = Integer.valueOf(tm.getNetworkOperator().substring(3, 5));
						}
					}

					// Create a JSON object holding the telephony towers
					JSONObject holder = new JSONObject();
					try {
						holder.put("version", "1.1.0");
						holder.put("host", "maps.google.com");
						if (DEFAULT_LOCATION_CODE == locationCode) {
							holder.put("address_language", "zh_CN");
						} else {
							holder.put("address_language", "en_US");
						}
						holder.put("request_address", true);

						JSONArray array = new JSONArray();
						JSONObject data = new JSONObject();

						if(hascelllocation) {
							data.put("cell_id", cid);
							data.put("location_area_code", lac);
							data.put("mobile_country_code", mcc);
							data.put("mobile_network_code", mnc);
							array.put(data);
							holder.put("cell_towers", array);
						}
						
						WifiManager wifiManager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
						// Wi-Fi is reported only while connected to an access point, as a single
						// tower with a fixed signal strength and age.
						if(wifiManager != null && wifiManager.getConnectionInfo().getBSSID() != null) {
							JSONObject wifiData = new JSONObject();
							wifiData.put("mac_address", wifiManager.getConnectionInfo().getBSSID());
							wifiData.put("signal_strength", 8);
							wifiData.put("age", 0);
							JSONArray wifiArray = new JSONArray();
							wifiArray.put(wifiData);
							holder.put("wifi_towers", wifiArray);
						}

					} catch (JSONException e) {
						// A failure while building the JSON returns null before any network
						// request is made.
						Log.e(TAG, e.getMessage());
						return null;
					}
					
					String url = "http://www.google.com/loc/json";

					// A reply without a body gives no location, not the one an earlier call found.
					location = null;
					HttpPost post =  new HttpPost(url);
					HttpClient httpclient = null;
					try {
						//String为String类型的JSONObject信息，以StringEntity类型send
						String snsina =  holder.toString();
						StringEntity se = new StringEntity(snsina);
						Log.i(TAG,"send data:"+snsina);
						post.setEntity(se);
						
						HttpParams httpParameters = new BasicHttpParams();
						//连接超时
						HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTIONTIMEOUT);
						//请求超时
						HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT); 
						//ConnManager management.
						ConnManagerParams.setMaxTotalConnections(httpParameters, 100);
						HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
						SchemeRegistry schemeRegistry = new SchemeRegistry();
						schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

						// A new connection manager and client are built on every call, so no
						// connections are reused between lookups; the finally below shuts them down.
						ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);

						// The client is assigned before execute so the finally block can shut it
						// down; execute blocks until the reply arrives or a five-second timeout
						// fires, and a timeout arrives as an exception caught below.
						httpclient = new DefaultHttpClient(cm, httpParameters);
						
						//取出响应消息
						HttpResponse response = httpclient.execute(post);
						HttpEntity entity = response.getEntity();
						if (entity != null){
							// 读取响应文件
							String responseText = EntityUtils.toString(entity);
							Log.i(TAG,"response:"+responseText);
							// An empty JSON object returns null; the finally block still runs and
							// shuts the client down.
							if(responseText.equals("{}")) {
								return null;
							}
							else {
								JSONObject jsonObject = new JSONObject(responseText);
								// Response: {"location":{"latitude":..., "longitude":..., "accuracy":...}}
								jsonObject = (JSONObject) jsonObject.get("location");
								location = new Location(LocationManager.NETWORK_PROVIDER);
								location.setLatitude((Double) jsonObject.get("latitude"));
								location.setLongitude((Double) jsonObject.get("longitude"));

								// Accuracy goes through toString and parseFloat, so it is accepted
								// whether the reply holds it as an integer or a decimal.
								location.setAccuracy(Float.parseFloat(jsonObject.get("accuracy").toString()));
								// The fix time is the moment the reply was parsed, not a time
								// given by the service.
								location.setTime(System.currentTimeMillis());
							}
						}
					} catch (Exception e) {
						// Aborting releases the connection before finally shuts the client down.
						post.abort();
						Log.e(TAG, e.getMessage(), e);
						return null;
					} finally {
						if (httpclient != null)
							httpclient.getConnectionManager().shutdown();
					}			
				} catch (Exception e) {
					// Catches failures from reading cell data, such as a malformed operator
					// string.
					Log.e(TAG, e.getMessage(), e);
					return null;
				}
			}
		}
		// For "gps" this may be null; for an unrecognised type it is whatever an earlier call left
		// in the field.
		Log.i(TAG,  "location:" + location);
		return location;
	}
	
}
