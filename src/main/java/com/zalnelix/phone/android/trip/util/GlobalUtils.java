/*
 * Wraps Apache HttpClient GET and POST calls with fixed 5-second timeouts, and adds helpers that
 * read an installed app's version, fetch an update URL and format a distance. Each request builds
 * its own client, so calls share no connection state. The only shared state is the lazily created
 * instance from getGlobalUtils, which QueryUtil holds. The network methods do not throw to the
 * caller: a non-200 status or an exception is logged and becomes a null result, so callers test
 * for null.
 */
package com.zalnelix.phone.android.trip.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class GlobalUtils {
	public static final String TAG = "GlobalUtils";
	private static GlobalUtils globalutils = null;

	/**
	 * Both values are milliseconds: the connection timeout limits opening the socket, and the
	 * socket timeout limits each wait for response data.
	 */
	private final int CONNECTIONTIMEOUT = 5000;
	private final int SOTIMEOUT = 5000;

	public GlobalUtils() {

	}

	/**
	 * Creates the instance on the first call and returns that same one afterwards; the constructor
	 * is public, so other instances can still be made.
	 */
	public static GlobalUtils getGlobalUtils() {
		if (globalutils == null) {
			globalutils = new GlobalUtils();
		}
		return globalutils;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Looks up a fixed package name, not the context's own, and returns an empty string when that
	 * package is not installed.
	 */
	public String getVersion(Context context) {
		String versionname = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					"com.zalnelix.phone.android.trip", 0);
			versionname = pi.versionName;
			Log.i(TAG, "versionname=" + versionname);
		} catch (PackageManager.NameNotFoundException e) {
			versionname = "";
		}
		return versionname;
	}

	/**
	 * Appends appid to the resource URL unencoded. A body is returned only for status 200 when it
	 * is not empty, -1 or -2; every other outcome, including an exception, gives null.
	 */
	public String getLatestAppUrl(Context context, String appid) {
		String getUrl = context.getString(R.string.getlatestappurl) + appid;
		Log.i(TAG, "getLatestAppUrl=" + getUrl);
		HttpGet httpRequest = new HttpGet(getUrl);
		HttpClient httpclient = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					CONNECTIONTIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				if (strResult != null && !strResult.equalsIgnoreCase("")
						&& !strResult.equalsIgnoreCase("-1")
						&& !strResult.equalsIgnoreCase("-2")) {
					return strResult;
				}
			} else {
				Log.e(TAG, "请求更新服务器错误!");
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			if (httpRequest != null)
				httpRequest.abort();
		} finally {
			// Frees the per-call client's connections on success, failure and early return alike.
			if (httpclient != null) httpclient.getConnectionManager().shutdown();
		}
		return null;
	}

	public String httpGet(String url) {
		String result = null;
		HttpClient httpclient = null;
		try {
			HttpGet httpRequest = new HttpGet(url);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					CONNECTIONTIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				Log.e(TAG, "GET请求错误!");
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (httpclient != null) httpclient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Sends params as a UTF-8 form body; an encoding failure from createEntity is caught below
	 * like any other error and gives null.
	 */
	public String httpPost(String url, Map<String, String> params) {
		String result = null;
		try {
			HttpPost httpRequest = new HttpPost(url);
			HttpEntity entity = createEntity(params);
			httpRequest.setEntity(entity);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					CONNECTIONTIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				Log.e(TAG, "Pos请求错误!");
			}

		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		return result;
	}

	/**
	 * Each map entry becomes one form field, in the map's iteration order; a null value is sent as
	 * the text null because of String.valueOf.
	 */
	public static HttpEntity createEntity(Map<String, String> params) throws UnsupportedEncodingException{
		ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		for(String key : params.keySet()){
			postParameters.add(new BasicNameValuePair(key, String.valueOf(params.get(key))));
		}
		return new UrlEncodedFormEntity(postParameters, "UTF-8");
	}
	
	/**
	 * Reads the input as kilometres: 1 or more keeps up to two decimals with Km, so 3.5 gives
	 * 3.5Km, while smaller values become metres, so 0.25 gives 250m. Null input returns null; a
	 * non-numeric string makes parseFloat throw NumberFormatException.
	 */
	public String formatDistance(String rawdistance) {
		String s = null;
		if (rawdistance != null) {
			DecimalFormat sf = new DecimalFormat("#.##");
			DecimalFormat si = new DecimalFormat("#.#");
			float distance = Float.parseFloat(rawdistance);
			String distance_s = null;
			if (distance >= 1) {
				distance_s = sf.format(distance);
				s = distance_s + "Km";
			} else {
				distance_s = si.format(distance * 1000);
				s = distance_s + "m";
			}
		}
		return s;
	}
}
