/*
 * Provides shared helpers for HTTP GET and POST with 20-second connect and read timeouts, for
 * reading the app's version name and manifest meta-data, and for checking an upgrade service. It
 * also converts the "/Date(millis+offset)/" strings used in JSON replies and kilometre distances
 * into display text. Each request builds its own DefaultHttpClient and shuts down its connection
 * manager when done, so no connection state is kept between calls. The network helpers return the
 * body text only for HTTP 200 and null on other statuses or errors, logging the cause.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class HubCommonUtils
{
	/**
	 * Made lazily by getInstance; the public constructor still allows separate instances.
	 */
	private static HubCommonUtils instance = null;
	private final int connectTimeout = 20000;
	private final int socketTimeout = 20000;
	/**
	 * Indexed by Date.getDay(), where 0 is Sunday.
	 */
	private final String[] weekDays =
							{ "星期日", "星期一", "星期二", "星期三",
							"星期四", "星期五", "星期六" };
	/**
	 * 调试标记
	 */
	public static final String TAG = "GlobalUtils";
	
	public HubCommonUtils()
	{
		;
	}

	public static HubCommonUtils getInstance()
	{
		if (null == instance)
		{
			instance = new HubCommonUtils();
		}
		
		return instance;
	}
	
	/**
	 * Each value becomes text through String.valueOf, so a null value is sent as "null". Fields
	 * follow the map's key order and are encoded as UTF-8, and null is returned if that encoding
	 * is unavailable.
	 */
	public static HttpEntity toFormEntity(Map<String, Object> paramsMap)
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		for (String key : paramsMap.keySet())
		{
			params.add(new BasicNameValuePair(key, String.valueOf(paramsMap.get(key))));
		}
		
		HttpEntity httpEntity = null;
		
		try
		{
			httpEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
		}
		catch (UnsupportedEncodingException e)
		{
			;
		}
		
		return httpEntity;
	}
	
	public String getVersionName(Context context)
	{
		// Stays "" when the package lookup fails.
		String versionname = "";
		
		try
		{
			PackageInfo packageInfo = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), 0);
			versionname = packageInfo.versionName;
			Log.i(TAG, "versionname=" + versionname);
		}
		catch (NameNotFoundException e)
		{
			;
		}
		
		return versionname;
	}
	
	public String getMetaData(Context context, String keyname)
	{
		String value = "";
		ApplicationInfo appInfo = null;
		
		try
		{
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		}
		catch (NameNotFoundException e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		
		if (appInfo != null)
		{
			// The value is cast to String, so the manifest entry must hold a string.
			value = (String) appInfo.metaData.get(keyname);
		}
		
		return value;
	}
	
	public String httpGet(String url)
	{
		String strResult = null;
		HttpClient httpClient = null;
		
		try
		{
			HttpGet getMethod = new HttpGet(url);
			HttpParams httpParameters = new BasicHttpParams();
			
			HttpConnectionParams.setConnectionTimeout(httpParameters,
				this.connectTimeout);
			HttpConnectionParams
				.setSoTimeout(httpParameters, this.socketTimeout);
			
			httpClient = new DefaultHttpClient(httpParameters);
			// Timeouts are in milliseconds: 20000 means 20 seconds for connecting and for waiting
			// on data.
			HttpResponse httpResponse = httpClient.execute(getMethod);
			
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				strResult = EntityUtils.toString(httpResponse.getEntity());
			}
			else
			{
				Log.e(TAG, "GET请求错误!");
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		finally
		{
			// Shutting down releases the connection; the body has already been read into
			// strResult.
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		
		return strResult;
	}
	
	public String formatJsonDate(String datestring, String pattern)
	{
		// Takes the digits between "(" and "+": "/Date(1500000000000+0800)/" gives 1500000000000.
		// The offset is not applied, and a string without "+" makes substring throw.
		long timemillis = Long.parseLong
			(datestring.substring
				(datestring.indexOf("(") + 1, datestring.indexOf("+")));
		String dString = null;
		Date date = new Date(timemillis);
		
		if ("HH:mm".equals(pattern))
		{
			dString = new SimpleDateFormat("HH:mm").format(date);
		}
		else if ("yyyy-MM-dd week".equals(pattern))
		{
			String temp = new SimpleDateFormat("yyyy-MM-dd").format(date);
			dString = temp + " " + this.weekDays[date.getDay()];
		}
		else if ("yyyy-MM-dd".equals(pattern))
		{
			dString = new SimpleDateFormat("yyyy-MM-dd").format(date);
		}
		
		// Any other pattern leaves dString null.
		return dString;
	}
	
	public String httpPost(String url, Map<String, Object> paramsMap)
	{	
		String strResult = null;
		HttpClient httpClient = null;
		
		try
		{
			HttpPost postMethod = new HttpPost(url);
			// A null entity from toFormEntity leaves the request without a body.
			postMethod.setEntity(toFormEntity(paramsMap));
			
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					this.connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters,
					this.socketTimeout);
			
			httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(postMethod);
			
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				strResult = EntityUtils.toString(httpResponse.getEntity());
			}
			else
			{
				Log.e(TAG, "Pos请求错误!");
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
		}
		finally
		{
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		
		return strResult;
	}
	
	public String toJsonDate(Date currentTime)
	{
		// Always writes +0800 as the offset, matching the format that parseJsonDate reads.
		return "/Date(" + currentTime.getTime() + "+0800)/";
	}
	
	public String checkLatestVersion(Context context, String version)
	{	
		String latestversion = null;
		// The version is appended directly to the upgrade service URL.
		String url = context.getString(R.string.service_upgrade_url)
			+ version;
		
		Log.i(TAG, "getLatestAppUrl=" + url);
		
		HttpGet getMethod = new HttpGet(url);
		HttpClient httpClient = null;
		try
		{		
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					this.connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters,
					this.socketTimeout);
			httpClient = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = httpClient.execute(getMethod);
			
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				latestversion = EntityUtils.toString(httpResponse.getEntity());
				
				// An empty body, "-1" or "-2" means there is no newer version, reported as null
				// like any failure.
				if (latestversion == null || latestversion.equalsIgnoreCase("") || latestversion.equalsIgnoreCase("-1") || latestversion.equalsIgnoreCase("-2"))
				{
					return null;
				}
			}
			else
			{
				Log.e(TAG, "请求更新服务器错误!");
				
				return null;
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, e.getMessage(), e);
			
			if (getMethod != null)
			{
				// Aborting releases the request's connection before the client is shut down in
				// finally.
				getMethod.abort();
			}
			
			return null;
		}
		finally
		{
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		
		return latestversion;
	}

	public String formatDistance(String distance)
	{
		String distanceString = null;
		
		if (distance != null)
		{
			DecimalFormat df1 = new DecimalFormat("#.##");
			DecimalFormat df2 = new DecimalFormat("#.#");
			
			// The input is in kilometres and must parse as a float. For example, "1.234" gives
			// "1.23Km", while "0.4567" becomes 456.7 metres and is shown as "456.7m".
			float distancef = Float.parseFloat(distance);
			
			if (distancef >= 1)
			{
				distanceString = df1.format(distancef) + "Km";
			}
			else
			{
				float distancem = distancef * 1000;
				distanceString = df2.format(distancem) + "m";
			}
		}
		
		return distanceString;
	}
	
	public long parseJsonDateMillis(String datestring)
	{
		// Uses the same extraction as formatJsonDate and returns the raw milliseconds.
		return Long.parseLong
			(datestring.substring
				(datestring.indexOf("(") + 1, datestring.indexOf("+")));
	}
	
	/**
	 * 克隆文本数据不允许
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		throw new CloneNotSupportedException();
	}
	
	public Date parseJsonDate(String datestring)
	{
		return new Date(parseJsonDateMillis(datestring));
	}
}
