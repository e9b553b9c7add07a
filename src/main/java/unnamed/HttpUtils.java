/*
 * Wraps Apache HttpClient for GET and form POST calls, and also looks up the app version, fetches
 * an update URL and formats distances. Each request builds a fresh DefaultHttpClient with 5-second
 * connect and read timeouts. It returns the body only on status 200, logs instead of throwing, and
 * shuts the connection manager down in finally, so no connection outlives a call. HTTP failures of
 * any kind come back as null.
 */
package unnamed;

import android.content.Context;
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
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

//HTTP工具类
public class HttpUtils {
	//Log标签
	public static final String TAG = "GlobalUtils";
	
	/**
	 * Set lazily by getInstance; the constructor stays public, so other instances can still be
	 * created.
	 */
	private static HttpUtils instance = null;
	private final int connectTimeout=5*1000;//设置请求超时5秒钟
	private final int socketTimeout=5*1000;//设置等待数据超时5秒钟
	
	//获得实例
	public static HttpUtils getInstance(){
		if (instance == null)
			instance = new HttpUtils();
		return instance;
	}
	
	//将Map转换成表单实体
	public static HttpEntity toFormEntity(Map params) throws UnsupportedEncodingException {
		// Keys must be Strings or the cast throws, and values go through String.valueOf, so a null
		// value is sent as the text null. For {a=1, b=x} the body is a=1&b=x, in the map's
		// iteration order.
		List <NameValuePair> formparams = new ArrayList <NameValuePair> ();
		for (Object key : params.keySet()) {
			formparams.add(new BasicNameValuePair((String)key, String.valueOf(params.get(key))));
		}
		return new UrlEncodedFormEntity(formparams, "UTF-8");
	}
	
	
	/*********************************************************
	 * 版本管理方法
	 *********************************************************/
	public HttpUtils(){		
	}
	
	//获取应用版本号
	public String getVersionName(Context context){
		// Stays empty when the hard-coded package is not found, because that exception is
		// swallowed.
		String strVersionName = "";
		try { 		
			strVersionName = context.getPackageManager().getPackageInfo("com.zalnelix.phone.android.huochepiao",0).versionName;
			Log.i(TAG,"versionname="+strVersionName);
		} catch (PackageManager.NameNotFoundException e) { 
		} 
		return strVersionName;
	}
	
	//获得最新版本的下载地址
	public String fetchLatestAppUrl(Context context,String strURL){
		String strResult = null;
		// The argument is appended to the configured prefix string, so callers pass only the
		// trailing part.
		strURL = context.getString(R.string.getlatestappurl)+strURL;
		Log.i(TAG,"getLatestAppUrl="+strURL);
		//创建HttpGet对象
		HttpGet request = new HttpGet(strURL);
		HttpClient client = null;
		try{
			//设置请求超时和等待数据超时
			BasicHttpParams httpparameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpparameters, connectTimeout);
			HttpConnectionParams.setSoTimeout(httpparameters, socketTimeout);
			client=new DefaultHttpClient(httpparameters);
			//发送GET请求
			HttpResponse response = client.execute(request);
			//如果服务器成功地返回响应
			if(response.getStatusLine().getStatusCode() == 200){
				//获取服务器响应字符串
				strResult = EntityUtils.toString(response.getEntity());
				// An empty, "-1" or "-2" body counts as "no update URL" and gives the same null as
				// a failed request.
				if (strResult == null || strResult.equalsIgnoreCase("") || strResult.equalsIgnoreCase("-1") || strResult.equalsIgnoreCase("-2"))
					strResult = null;
			}else{
				Log.e(TAG,"请求更新服务器错误!");
			}					
		}catch(Exception e){
			Log.e(TAG, e.getMessage(), e);
	    	if (request != null)
	    		request.abort();
		} finally {
			if (client != null)
				client.getConnectionManager().shutdown();
		}
		return strResult;
	}
	
	/*********************************************************
	 * HTTP请求方法
	 *********************************************************/
	//GET请求方法
	public String get(String url){
		// Null unless the server answers 200; timeouts, I/O errors and bad URLs are logged and
		// also give null.
		String strResult = null;
		HttpClient client = null;
		try{
			//创建HttpGet对象
			HttpGet request = new HttpGet(url);					
			//设置请求超时和等待数据超时
			BasicHttpParams httpparameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpparameters, connectTimeout);
			HttpConnectionParams.setSoTimeout(httpparameters, socketTimeout);
			client=new DefaultHttpClient(httpparameters);
			//发送GET请求
			HttpResponse response = client.execute(request);
			//如果服务器成功地返回响应
			if(response.getStatusLine().getStatusCode() == 200){
				//获取服务器响应字符串
				strResult = EntityUtils.toString(response.getEntity());
			}else{
				Log.e(TAG,"GET请求错误!");
			}					
		}catch(Exception e){
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (client != null)
				client.getConnectionManager().shutdown();
		}
		return strResult;
	}
	
	//POST请求方法
	public String post(String url, Map params){
		String strResult = null;
		HttpClient client = null;
		try{
			//创建HttpPost对象
			HttpPost request = new HttpPost(url);					
			// The entity is built inside the try, so bad params such as a non-String key give null
			// instead of an exception.
			request.setEntity(HttpUtils.toFormEntity(params));
			//设置请求超时和等待数据超时
			BasicHttpParams httpparameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpparameters, connectTimeout);
			HttpConnectionParams.setSoTimeout(httpparameters, socketTimeout);
			client=new DefaultHttpClient(httpparameters);
			//发送POST请求
			HttpResponse response = client.execute(request);
			//如果服务器成功地返回响应
			if(response.getStatusLine().getStatusCode() == 200){
				//获取服务器响应字符串
				strResult = EntityUtils.toString(response.getEntity());
			}else{
				Log.e(TAG,"Pos请求错误!");
			}					
		}catch(Exception e){
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (client != null)
				client.getConnectionManager().shutdown();
		}
		return strResult;
	}
		
	
	//格式化距离
	public String formatDistance(String strDistance){
		String strResult = null;		
		if (strDistance != null){
			DecimalFormat kmFormat = new DecimalFormat("#.##");    // 格式化距离，如果大于1公里，保留两位小数
			DecimalFormat meterFormat = new DecimalFormat("#.#");    // 格式化距离，如果小于1公里，转换为m，保留一位小数
			// Input is in kilometres, and unparseable text throws NumberFormatException uncaught.
			// "3.456" gives 3.46Km; "0.5" becomes 500.0 metres and prints as 500m, since # drops
			// trailing zeros. The default locale's decimal separator is used.
			float distance = Float.parseFloat(strDistance);
			if (distance >= 1)
				strResult = kmFormat.format(distance) + "Km";// 格式化提示
			else
				strResult = meterFormat.format(distance*1000) + "m";
		}
		return strResult;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
	}
	
}
