package com.zalnelix.phone.android.huochepiao.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Single shared instance; each request makes its own client and shuts it down in finally.
 */
public class GlobalUtils {
	public static final String TAG = "GlobalUtils";
	
	/**
	 * Milliseconds, for both the connect and the read wait.
	 */
	private final int CONNECTIONTIMEOUT = 5000;
	private final int SOTIMEOUT = 5000;
	private static GlobalUtils globalutils=null;
	public static GlobalUtils getGlobalUtils(){
		
		if(globalutils==null)
			globalutils=new GlobalUtils();
		return globalutils;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	public String getVersion(Context context) {
		String versionname = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					"com.zalnelix.phone.android.huochepiao", 0);
			versionname = pi.versionName;
			Log.i(TAG, "versionname=" + versionname);
		} catch (PackageManager.NameNotFoundException e) {
			// Empty string, not null, when the package is not installed.
			versionname = "";
		}
		return versionname;
	}

	/**
	 * appid is appended to the URL as is, without encoding.
	 */
	public String getLatestAppUrl(Context context, String appid) {
		String queryurl = context.getString(R.string.getlatestappurl) + appid;
		Log.i(TAG, "getLatestAppUrl=" + queryurl);
		HttpGet httpRequest = new HttpGet(queryurl);
		HttpClient httpclient = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();

			HttpConnectionParams.setConnectionTimeout(httpParameters,
					CONNECTIONTIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT);

			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				// Empty, "-1" and "-2" bodies count as no result, the same as a non-200 status or
				// an exception.
				if (strResult != null && !strResult.equalsIgnoreCase("")&& !strResult.equalsIgnoreCase("-1")&& !strResult.equalsIgnoreCase("-2"))
					return strResult;
			} else
				Log.e(TAG, "请求更新服务器错误!");
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			if (httpRequest != null)
				httpRequest.abort();
		} finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		return null;
	}
	
	/**
	 * Returns the body on 200; any other status or any exception gives null.
	 */
	public  String httpGet(String url){
		HttpClient httpclient = null;
		try{
			HttpGet httpRequest = new HttpGet(url);
			HttpParams httpParameters = new BasicHttpParams();

			HttpConnectionParams.setConnectionTimeout(httpParameters,
					CONNECTIONTIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT);

			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(httpResponse.getEntity());
			} else
				Log.e(TAG, "GET请求错误!");
		}catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * A null map throws inside createEntity, is caught, and gives null.
	 */
	public  String httpPost(String url, Map<String, String> params){
		HttpClient httpclient = null;
		try{
			HttpPost httpRequest = new HttpPost(url);
			HttpEntity params_entity=createEntity(params);
			httpRequest.setEntity(params_entity);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTIONTIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT);

			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(httpResponse.getEntity());
			} else
				Log.e(TAG, "Pos请求错误!");
		}catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * Builds a UTF-8 form body; a null value is sent as the text "null", e.g. {a=b, c=null} gives
	 * "a=b&c=null" in map iteration order.
	 */
	public static HttpEntity createEntity(Map<String, String> params)
            throws UnsupportedEncodingException {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        for (String key : params.keySet()) {
            nameValuePairs.add(new BasicNameValuePair(key, String.valueOf(params.get(key))));
        }
        return new UrlEncodedFormEntity(nameValuePairs,HTTP.UTF_8);
}
	
	/**
	 * rawdistance is in km: "1.5" gives "1.5Km", "0.25" gives "250m". Null gives null, and text
	 * that is not a number throws. The decimal separator follows the default locale.
	 */
	public  String formatDistance(String rawdistance) {
		String distance_s = null;
		
		if (rawdistance != null) {
			DecimalFormat dfKm = new DecimalFormat("#.##");
			DecimalFormat dfm = new DecimalFormat("#.#");
			float distance = Float.parseFloat(rawdistance);
			if (distance >= 1) {
				distance_s = dfKm.format(distance);
				distance_s += "Km";
			} else {
				distance_s = dfm.format(distance * 1000);
				distance_s += "m";
			}
		}

		return distance_s;
	}

}
