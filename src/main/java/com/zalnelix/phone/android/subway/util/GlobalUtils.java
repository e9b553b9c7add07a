/*
 * Shared helpers for the app: reading its version name, plain HTTP GET and form POST requests,
 * looking up an update URL, and formatting distances for display. Each request method builds a
 * fresh client with five-second connect and read timeouts and shuts it down in a finally block.
 * Failure comes back as null rather than an exception, and only a 200 status yields a body, so
 * callers such as QueryUtil must check for null after each call.
 */
package com.zalnelix.phone.android.subway.util;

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
	private final int CONNECTIONTIMEOUT = 5000;
	private final int SOTIMEOUT = 5000;
	
	public GlobalUtils () {
		
	}
	
	/**
	 * Lazily creates one shared instance without locking; the constructor is public, so separate
	 * instances can still be made, and they hold no state beyond the timeouts.
	 */
	public static GlobalUtils getGlobalUtils(){
		if(globalutils == null){
			globalutils = new GlobalUtils();
		}
		return globalutils;
	}

	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
	
	/*
	 * 查询应用的版本号
	 * */
	public String getVersion(Context context){
		String versionname = "";
		PackageInfo pi;
		try {
			// Looks up a fixed package name and returns an empty string if that package is not
			// installed.
			pi = context.getPackageManager().getPackageInfo("com.zalnelix.phone.android.huochepiao", 0);
			versionname = pi.versionName;
			Log.i(TAG, "versionname=" + versionname);
		} catch (PackageManager.NameNotFoundException e) {
			versionname = "";
		}
		return versionname;
	}
	
	/*
	 * 查询应用最新版本的下载地址
	 * */
	public String getLatestAppUrl(Context context,String appid){
		String queryurl = null;
		// appid is appended to the string resource as given, with no URL encoding.
		queryurl = context.getString(R.string.getlatestappurl) + appid;
		Log.i(TAG, "getLatestAppUrl=" + queryurl);
		HttpGet httpRequest = new HttpGet(queryurl);
		HttpClient httpclient = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTIONTIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {	
				String result = EntityUtils.toString(httpResponse.getEntity());
				// An empty body, "-1" or "-2" counts as no update URL and falls through to return
				// null, as do non-200 replies and errors.
				if(result!=null && !result.equalsIgnoreCase("") && !result.equalsIgnoreCase("-1") && !result.equalsIgnoreCase("-2"))
					return result;
			} else {
				Log.e(TAG,"请求更新服务器错误!");	
			}
		} catch (Exception e) {
			Log.e(TAG,e.getMessage(), e); 
			if (httpRequest != null) {
				httpRequest.abort();
			}	
		} finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
		}
		return null;
	}
	

	/*
	 * 获取url的结果
	 * */
	public String httpGet(String url){
		// Stays null unless the server answers 200; errors are logged, not thrown.
		String strResult = null;
		HttpClient httpclient = null;
		try {
			HttpGet httpRequest = new HttpGet(url);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTIONTIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				strResult = EntityUtils.toString(httpResponse.getEntity());				
			} else {
				Log.e(TAG, "GET请求错误!");	
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e); 
		} finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
    	}
		return strResult;
	}
	
	/**
	 * Same flow as httpGet, but the map is sent as a UTF-8 form body; a null map makes
	 * createEntity throw, which the catch turns into a null result.
	 */
	public String httpPost(String url,Map<String,String> params){
		String strResult = null;
		HttpClient httpclient = null;
		try {
			HttpPost httpRequest = new HttpPost(url);
			HttpEntity entity = createEntity(params);
			httpRequest.setEntity(entity);
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECTIONTIMEOUT);
			HttpConnectionParams.setSoTimeout(httpParameters, SOTIMEOUT);
			httpclient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				strResult = EntityUtils.toString(httpResponse.getEntity());				
			} else {
				Log.e(TAG, "Pos请求错误!");	
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e); 
		} finally {
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
    	}
		return strResult;
	}
	
	
	/**
	 * Each map entry becomes one form field in the map's iteration order; String.valueOf turns a
	 * null value into the text "null".
	 */
	public static HttpEntity createEntity(Map<String, String> paramsMap) throws UnsupportedEncodingException {
	    ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
	    for (String name : paramsMap.keySet()) {
	        String value = String.valueOf(paramsMap.get(name));
	        pairs.add(new BasicNameValuePair(name, value));
	    }
	    // Encoding can't fail for UTF-8
	    return new UrlEncodedFormEntity(pairs, "UTF-8");
	}
	
	/*
	 * 整理距离，超过1000米则显示为km,否则为m
	 * */
	public String formatDistance(String distance){
		// distance is in kilometres. From 1 upward it prints up to two decimals with "Km"; below 1
		// it is converted to metres with up to one decimal. E.g. "2.5" gives "2.5Km", "1.23456"
		// gives "1.23Km" and "0.5" gives "500m".
		String doorStep = null;
	 	if(distance != null){
	 		// DecimalFormat follows the default locale, so the decimal separator may be a comma.
	 		DecimalFormat sf = new DecimalFormat("#.##");
	 		DecimalFormat si = new DecimalFormat("#.#");
        	// A non-numeric string throws NumberFormatException out of this method, while a null
        	// one returns null.
        	float l = Float.parseFloat(distance);
        	if(l >= 1){
        		doorStep = sf.format(l);
        		doorStep = doorStep + "Km";        		
        	}else{
        		doorStep = si.format(l * 1000);
        		doorStep = doorStep + "m";
        		
        	} 		
	 	}
	 	return doorStep;
	}

}
