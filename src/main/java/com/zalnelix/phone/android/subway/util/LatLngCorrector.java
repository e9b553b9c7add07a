/*
 * Adjusts coordinates in two ways. correct sends transformed latitude and longitude to a fixed
 * HTTP endpoint and returns the adjusted pair from its JSON reply. getPoiAddress asks a
 * map-library geocoder for addresses at a raw GPS fix and prefers one marked as a point of
 * interest. Both return null on any failure.
 */
package com.zalnelix.phone.android.subway.util;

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

public class LatLngCorrector{
	public static final String TAG = "LatLngCorrector";
	public static final int COEFFICIENT = 188;
	public static final int CONSTANT = 1888;
	public static final String ENCODING = "UTF-8";
	public static final int SCALE = 1000000;

	public static double[] correct(double lat, double lng) {
		String url = "http://203.0.113.10:8080/interface/map/correct?longitude={0}&latitude={1}";
		// Slot {0} takes longitude and {1} takes latitude; the values are already strings, so
		// MessageFormat applies no locale number formatting.
		url = MessageFormat.format(url, encrypt(lng), encrypt(lat));
		Log.i(TAG, "url=" + url);
        HttpGet get = new HttpGet(url);
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse resp = httpClient.execute(get);
			HttpEntity entity = resp.getEntity();
			if(entity != null) {
				String response = EntityUtils.toString(entity, ENCODING);
				Log.i(TAG, "response=" + response);
				JSONObject json = new JSONObject(response);
				// Only status 0 yields a result, as {lat, lng} in that order; any other status or
				// a missing body returns null.
				if (json.getInt("status") == 0) {
					double[] ds = new double[2];
					JSONObject data = json.getJSONObject("result");
					ds[0] = data.getDouble("lat");
					ds[1] = data.getDouble("lng");
					return ds;
				}
			}
		} catch (Exception e) {
			get.abort();
			Log.e(TAG, "请求经纬度纠偏出错: lat=" + lat + " lng=" + lng + " exception:" + e.getMessage());
		}
		return null;
	}

	private static String encrypt(double d) {
		// Sends sqrt(d*d + 188*d + 1888) as text; for d = 10 that is sqrt(3868), about 62.19.
		return String.valueOf(Math.sqrt(d * d + COEFFICIENT * d + CONSTANT));
	}

	public static Address getPoiAddress(final Location location, Context context, String key) {
		try {
			// Sydedex 纠偏
			final Geocoder coder = new Geocoder(context, key);

			// 先换算为微度（即：经纬度*1E6）取整，再还原为度
			int latitude = (int) (location.getLatitude() * 1E6);
			int longitude = (int) (location.getLongitude() * 1E6);
			
			// The int cast truncates toward zero, e.g. 39.9087654 becomes 39908765 and then
			// 39.908765.
			double la = 1.0 * latitude / 1E6;
			double lo = 1.0 * longitude / 1E6;
			List<Address> lstAddress = coder.getFromRawGpsLocation(la, lo, 3);
			if (lstAddress == null || lstAddress.size() == 0) {
				Log.i(TAG, "Geocoder.getFromRawGpsLocation null");
				return null;
			}
			Log.i(TAG, "Address found = " + lstAddress);
			Address address = null;
			address = lstAddress.get(0);
			
			// Returns the first address whose premises is "POI", otherwise the first address in
			// the list.
			for (int i = 0; i < lstAddress.size(); i++) {
				if ("POI".equals(lstAddress.get(i).getPremises())) {
					return lstAddress.get(i);
				}
			}
			return address;
		} catch(Exception e) {
			Log.e(TAG, "纠偏出错", e);
		}
		return null;
	}
}
