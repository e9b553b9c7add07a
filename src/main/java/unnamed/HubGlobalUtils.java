/*
 * Provides HTTP helpers built on Apache HttpClient, plus small app utilities. These read this
 * package's version name, fetch an update URL and a channel rule from servers configured in string
 * resources, and format a distance. Each request builds its own client with 5-second connect and
 * read timeouts and returns the body as text only on status 200, otherwise null. getChannelRule
 * goes through httpGet, while getLatestAppUrl and httpPost build their clients inline. The shared
 * instance holds no state beyond the timeout constants.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 全局帮助类
 */
public class HubGlobalUtils {
	/**
	 * Created lazily on the first getInstance call; the public constructor still allows separate
	 * instances.
	 */
	private static HubGlobalUtils instance = null;
	private final int connectTimeout = 5000;
	private final int socketTimeout = 5000;
	public final static String LOG_TAG = "GlobalUtils";

	public HubGlobalUtils() {
	}
	
	public static HubGlobalUtils getInstance() {
		if (instance == null) {
			instance = new HubGlobalUtils();
		}
		return instance;
	}	

	/**
	 * create a post form entity.
	 * 
	 * @param entityParams
	 * @return
	 * @throws Exception
	 */
	public static HttpEntity buildFormEntity(Map entityParams)
			throws Exception {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		Set<String> keys = entityParams.keySet();
		// Values are converted with String.valueOf, so a null value is sent as the text "null".
		// Field order follows the map's key iteration.
		for (String name : keys) {
			params.add(new BasicNameValuePair(name, String
					.valueOf(entityParams.get(name))));
		}
		// Form fields are URL-encoded as UTF-8.
		return new UrlEncodedFormEntity(params, HTTP.UTF_8);
	}
	
	/**
	 * 根据程序包名获取版本名称
	 * 
	 * @param context
	 * @return 返回版本字符串
	 */
	public String getVersionName(Context context) {
		String versionName = "";
		try {
			// Looks up a fixed package name rather than context.getPackageName(); if that package
			// is not installed, an empty string is returned.
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					"com.zalnelix.phone.android.huochepiao", 0);
			versionName = pinfo.versionName;
			Log.i(LOG_TAG, "versionname=" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
		return versionName;
	}

	/**
	 * 获取最新app的下载地址
	 * 
	 * @return
	 */
	public String getLatestAppUrl(Context context, String packageName) {
		String url = context.getString(R.string.version_info_url);
		// The package name is appended as-is to the configured base URL, without encoding.
		url = url + packageName;
		Log.i(LOG_TAG, "getLatestAppUrl=" + url);
		HttpGet get = new HttpGet(url);
		try {
			BasicHttpParams params = new BasicHttpParams();
			// 设置请求超时5秒
			HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
			// 设置等待数据超时5秒
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
			HttpResponse httpResponse = new DefaultHttpClient(params)
					.execute(get);
			// Any non-200 status is logged and falls through to return null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				String value = EntityUtils.toString(httpResponse.getEntity());
				// Bodies "", "-1" and "-2" count as no URL, so these return null just as errors
				// and non-200 replies do.
				if (value != null && !value.equalsIgnoreCase("")
						&& !value.equalsIgnoreCase("-1")
						&& !value.equalsIgnoreCase("-2")) {
					return value;
				}
			} else {
				Log.e(LOG_TAG, "请求更新服务器错误!");
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage(), e);
			if (get != null) {
				// Aborting releases the connection of the failed request.
				get.abort();
			}
		}
		return null;
	}
	
	/**
	 * 
	 * @param pUrl接口连接url
	 * @param channel_name
	 *            触发的渠道名称
	 * @param rule_name
	 *            规则名称
	 * @return 返回规则的具体内容，json字符串
	 */
	public String getChannelRule(Context context, String pUrl,
			String channel_name, String rule_name) {
		String url = context.getString(R.string.channel_rule_url) + pUrl;
		// channel_name and rule_name are joined in without URL encoding.
		url = url + "&" + "channel_name=" + channel_name + "&" + "rule_name="
				+ rule_name;
		Log.i(LOG_TAG, "getChannelRule=" + url);
		String strResult = null;
		strResult = httpGet(url);
		Log.i(LOG_TAG, "getChannelRule.strResult：" + (strResult != null ? strResult : "null"));
		return strResult;
	}

	/**
	 * 请求GET方式服务端数据
	 * 
	 * @param url
	 * @return
	 */
	public String httpGet(String url) {
		String strResult = null;
		DefaultHttpClient client = null;
		try {
			HttpGet get = new HttpGet(url);
			BasicHttpParams params = new BasicHttpParams();
			// 设置请求超时5秒
			HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
			// 设置等待数据超时5秒
			HttpConnectionParams.setSoTimeout(params, socketTimeout);
			client = new DefaultHttpClient(params);
			HttpResponse httpResponse = client
					.execute(get);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				strResult = EntityUtils.toString(httpResponse.getEntity());
			} else {
				Log.e(LOG_TAG, "GET请求错误!");
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage(), e);
		} finally {
			// Shutting down the manager closes the connection whether the request succeeded or
			// threw.
			if (client != null) client.getConnectionManager().shutdown();
		}
		return strResult;
	}
	
	/**
	 * 请求POST方式服务端数据
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	public String httpPost(String url, Map params) {
		String strResult = null;
		try {
			HttpPost request = new HttpPost(url);
			// A failure while building the entity is logged and yields null, the same as a network
			// error.
			HttpEntity entity = buildFormEntity(params);
			request.setEntity(entity);
			BasicHttpParams httpParams = new BasicHttpParams();
			// 设置请求超时5秒
			HttpConnectionParams.setConnectionTimeout(httpParams,
					connectTimeout);
			// 设置等待数据超时5秒
			HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);
			HttpResponse httpResponse = new DefaultHttpClient(httpParams)
					.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				strResult = EntityUtils.toString(httpResponse.getEntity());
			} else {
				Log.e(LOG_TAG, "Pos请求错误!");
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, e.getMessage(), e);
		}
		return strResult;
	}
	
	public String formatDistance(String distance) {
		String distanceText = null;
		if (distance != null) {
			DecimalFormat df = new DecimalFormat("#.##");
			DecimalFormat df1 = new DecimalFormat("#.#");
			// The input is kilometres as text; a non-numeric string throws NumberFormatException
			// to the caller.
			float distanceKm = Float.parseFloat(distance);
			// For example, "1.234" gives "1.23Km", and "0.4567" becomes 456.7 metres, "456.7m".
			// Null input returns null.
			if (distanceKm >= 1) {
				distanceText = df.format(distanceKm) + "Km";
			} else {
				distanceText = df1.format(distanceKm * 1000)
						+ "m";
			}
		}
		return distanceText;
	}
	
	/**
	 * 禁止复制
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// Cloning always fails, so clone cannot produce a second instance.
		throw new CloneNotSupportedException();
	}
}
