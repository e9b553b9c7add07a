/*
 * Groups HTTP and formatting helpers: form encoding of a map, blocking GET and POST calls that
 * return the body text only for a 200 reply, an update check whose URL is a string resource plus a
 * version number, reading the installed version name, and distance formatting. Each request builds
 * its own client with 5-second connect and read timeouts and shuts its connection manager down in
 * finally, so no connection state is shared between calls. Failures are logged and turned into
 * null rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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

public class AppUtils {
	public final static String TAG = "GlobalUtils";
	private static AppUtils instance = null;

	private final int connectTimeout = 5000;
	private final int socketTimeout = 5000;

	public AppUtils() {
	}

	/**
	 * 获取单例的AppUtils实例
	 * 
	 * */
	public static AppUtils getInstance() {
		if (instance == null) {
			instance = new AppUtils();
		}
		return instance;
	}

	/**
	 * Each key is cast to String and each value passed through String.valueOf, so a null value
	 * becomes the text "null". The pairs are then URL-encoded as UTF-8 form data in key-set order.
	 * A non-String key throws ClassCastException.
	 */
	public static HttpEntity buildFormEntity(Map map) throws UnsupportedEncodingException {
		List formparams = new ArrayList();
		Set keys = map.keySet();

		for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			formparams.add(new BasicNameValuePair(key, String.valueOf(map
					.get(key))));
		}

		return new UrlEncodedFormEntity(formparams, HTTP.UTF_8);
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public String getAppVersionName(Context context) {
		// Returned unchanged when the package lookup fails, so callers get an empty string instead
		// of an exception.
		String version = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			// Looks up a fixed package name, not the context's own, so it reports that package's
			// version whatever context is passed.
			PackageInfo pi = pm.getPackageInfo(
					"com.zalnelix.phone.android.huochepiao", 0);
			version = pi.versionName;
			Log.i(TAG, "versionname=" + version);
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		return version;
	}

	/**
	 * 取得最新的APK下载的URL路径
	 * 
	 * @param context
	 *            调用环境
	 * @param versionno
	 *            当前的版本号
	 * @return 若有新版本则返回最新的APK下载路径,若没有新版本则返回null
	 */
	public String fetchLatestAppUrl(Context context, String versionno) {
		String strResult = null;
		// The version number is appended directly, with no separator or encoding.
		String strUrl = context.getString(R.string.server_path)
				+ versionno;

		Log.i(TAG, "getLatestAppUrl=" + strUrl);

		HttpGet get = new HttpGet(strUrl);
		HttpClient client = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);

			client = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = client.execute(get);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(httpResponse.getEntity());
				// Bodies that are empty, "-1" or "-2" lead to null; any other text is returned as
				// the download URL.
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
			// Aborting releases any connection the failed request still holds.
			if (get != null) {
				get.abort();
			}
		} finally {
			if (client != null)
				client.getConnectionManager().shutdown();
		}
		return null;
	}

	public String httpGet(String urlString) {
		String result = null;
		HttpClient client = null;
		try {
			HttpGet get = new HttpGet(urlString);

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);

			client = new DefaultHttpClient(httpParameters);

			HttpResponse httpResponse = client.execute(get);

			// Any other status returns null, as does an exception; the body is decoded with the
			// reply's charset or the library default.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				Log.e(TAG, "GET请求错误!");
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);

		} finally {
			if (client != null)
				client.getConnectionManager().shutdown();
		}
		return result;
	}

	public String httpPost(String urlString, Map params) {
		String result = null;
		HttpClient client = null;
		try {
			HttpPost httpRequest = new HttpPost(urlString);
			// An UnsupportedEncodingException here, or a non-String key, falls into the catch
			// below and yields null.
			HttpEntity entity = buildFormEntity(params);
			httpRequest.setEntity(entity);

			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters,
					connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);

			client = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = client.execute(httpRequest);

			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(httpResponse.getEntity());
			} else {
				Log.e(TAG, "Pos请求错误!");
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (client != null)
				client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Input is kilometers as text. Values of 1 or more keep up to two decimals with "Km"; smaller
	 * ones become meters with one decimal. E.g. "3.14159" gives "3.14Km" and "0.25" gives 250,
	 * shown as "250m". Null returns null; non-numeric text throws NumberFormatException.
	 */
	public String formatDistance(String strDistance) {
		String strFormattedDistance = null;
		if (strDistance != null) {
			DecimalFormat dfttKM = new DecimalFormat("#.##");
			DecimalFormat dfttM = new DecimalFormat("#.#");
			float fDistance = Float.parseFloat(strDistance);
			if (fDistance >= 1) {
				strFormattedDistance = dfttKM.format(fDistance) + "Km";
			} else {
				fDistance = fDistance * 1000;
				strFormattedDistance = dfttM.format(fDistance) + "m";
			}
		}

		return strFormattedDistance;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

}
