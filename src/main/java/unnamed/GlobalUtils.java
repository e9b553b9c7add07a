/*
 * Shared helpers reached through a lazily created instance. They build section rows for city
 * lists, MD5-hash a device identifier, and run blocking HTTP GET and POST requests with 20-second
 * timeouts that return the body or null. They also look up the app version, convert between Date
 * and the '/Date(millis+0800)/' string form, and format dates and distances.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
import org.apache.http.util.EntityUtils;

/**
 * 工具类
 * 包含各类通用工具方法
 */
public class GlobalUtils {
	public final static String TAG = "GlobalUtils";

	private static GlobalUtils instance = null;

	// 连接超时
	private final int connectTimeout = 20000;

	// 数据读取超时
	private final int socketTimeout = 20000;

	/**
	 * Indexed by Date.getDay(), where 0 is Sunday.
	 */
	private final String[] weekDayNames = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	public GlobalUtils() {

	}

	public static GlobalUtils getInstance() {
		if (instance == null) {
			instance = new GlobalUtils();
		}
		return instance;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Section rows get a '+' or '-' name prefix and use the key as their code; for example, key
	 * 'B' as a header gives name '+B' with code 'B'.
	 */
	public City createSectionItem(String sectionKey, boolean isHead) {
		if (isHead) {
			return new City("+" + sectionKey, sectionKey, City.TYPE_HEADER);
		} else {
			return new City("-" + sectionKey, sectionKey, City.TYPE_ITEM);
		}
	}

	/*
	 * 获取版本名称
	 */
	public String getVersionName(Context context) {
		// An empty string is returned when the package lookup fails.
		String version = "";
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = pi.versionName;
			Log.i(TAG, "versionname=" + version);
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
		}
		return version;
	}

	public String getDeviceHash(Context context) {
		TelephonyManager tm = null;
		tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		// getDeviceId may return null, and concatenation then writes "null" into the source text,
		// which is still hashed.
		String deviceId = tm == null ? "" : tm.getDeviceId();
		String macAddress = wifi == null ? "" : wifi.getConnectionInfo()
				.getMacAddress();
		String source = deviceId + "-" + macAddress;
		return md5(source);
	}

	public String md5(String message) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			Log.e(null, e.getMessage(), e);
		}
		// getBytes uses the platform default charset, so identical text can hash differently where
		// that default differs.
		md.update(message.getBytes());
		return toHexString(md.digest());
	}

	private String toHexString(byte[] b) {
		StringBuffer buffer = new StringBuffer("");
		for (int i = 0; i < b.length; i++) {
			// Masking maps the signed byte to 0..255, and the leading zero keeps two digits per
			// byte. For example, -1 gives "ff" and 5 gives "05", so MD5's 16 bytes become 32
			// characters.
			int val = (0xFF & b[i]);
			if (val < 0x10) {
				buffer.append("0");
			}
			buffer.append(Integer.toHexString(val));
		}
		return buffer.toString();
	}

	/**
	 * Inserts section rows before each run of cities that share a first code letter, so the input
	 * must already be grouped by that letter. With getHotCities, the result is '+#', 北京, 上海, then
	 * '-A', 安顺, 安徽, then '-B', 北京, and so on.
	 */
	public ArrayList addSectionHeaders(List items) {
		ArrayList result = new ArrayList();

		// The starting letter only needs to differ from the first city's letter. An item whose
		// code starts with '0' would therefore get no section row if it came first.
		String topLetter = "0";
		String firstLetter = null;
		boolean isHeaderAdded = false;
		for (Iterator it = items.iterator(); it.hasNext();) {
			City city = (City) it.next();
			// An empty or null code throws here.
			firstLetter = city.getJianPin().substring(0, 1);

			if (city.getType() == City.TYPE_HEADER) {
				if (!isHeaderAdded) {
					result.add(createSectionItem(firstLetter, true));
					isHeaderAdded = true;
				} else {
					// Later headers inherit the previous letter, so they never open a new section.
					firstLetter = topLetter;
				}
				result.add(city);
			} else {
				if (firstLetter.equals(topLetter)) {
					result.add(city);
					firstLetter = topLetter;
				} else {
					// Item sections are typed TYPE_ITEM; only the first header group gets a
					// TYPE_HEADER section row.
					result.add(createSectionItem(firstLetter, false));
					result.add(city);
				}
			}

			topLetter = firstLetter;
		}
		return result;
	}

	/**
	 * Keys must be Strings or the cast fails. Values are converted with String.valueOf, so a null
	 * value is sent as "null", and the body is URL-encoded as UTF-8.
	 */
	public static HttpEntity toFormEntity(Map map) throws UnsupportedEncodingException {
		List nameValuePairs = new ArrayList();
		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			String value = String.valueOf(map.get(name));
			nameValuePairs.add(new BasicNameValuePair(name, value));
		}
		return new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
	}

	/**
	 * The body is returned only for status 200; any other status or any exception yields null. A
	 * new client is built per call, and its connection manager is shut down in the finally block.
	 */
	public String httpGet(String queryUrl) {
		String result = null;
		HttpClient client = null;
		try {
			HttpGet get = new HttpGet(queryUrl);
			HttpParams httpParameters = new BasicHttpParams();
			// 设置连接超时和 Socket 超时
			HttpConnectionParams
					.setConnectionTimeout(httpParameters, connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
			client = new DefaultHttpClient(httpParameters);		
			HttpResponse response = client.execute(get);
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				HttpEntity entity = response.getEntity();
				result = EntityUtils.toString(entity);
			}
			else{
				Log.e(TAG, "GET请求错误!");
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (client != null) client.getConnectionManager().shutdown();
		}
		return result;
	}

	public String httpPost(String queryUrl, Map postParam) {
		String result = null;
		HttpClient client = null;
		try {
			HttpPost post = new HttpPost(queryUrl);
			// Encoding errors and null maps fall into the catch below and yield null.
			HttpEntity formEntity = toFormEntity(postParam);
			post.setEntity(formEntity);			
			HttpParams httpParameters = new BasicHttpParams();	
			// 设置连接超时和 Socket 超时
			HttpConnectionParams.setConnectionTimeout(httpParameters, connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);
			client = new DefaultHttpClient(httpParameters);		
			HttpResponse httpResponse = client.execute(post);			
			if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
				HttpEntity entity = httpResponse.getEntity();
				result = EntityUtils.toString(entity);			
			}
			else{
				Log.e(TAG, "Pos请求错误!");
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		} finally {
			if (client != null) client.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * The request URL is a string resource followed by fileName. A 200 body is returned unless it
	 * is empty, "-1" or "-2"; those cases, other statuses and exceptions all give null.
	 */
	public String getLatestAppUrl(Context context, String fileName) {
		String	getLatestAppUrl = context
				.getString(R.string.getlatestappurl) + fileName;	
		Log.i(TAG, "getLatestAppUrl=" + getLatestAppUrl);
		HttpGet httpGet = new HttpGet(getLatestAppUrl);
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// 设置连接超时和 Socket 的超时时间
			HttpConnectionParams
					.setConnectionTimeout(httpParameters, connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParameters, socketTimeout);

			HttpClient client = new DefaultHttpClient(httpParameters);
			HttpResponse httpResponse = client.execute(httpGet);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = httpResponse.getEntity();
				String tmpPath = EntityUtils.toString(entity);
				if (tmpPath != null && !tmpPath.equalsIgnoreCase("")
						&& !tmpPath.equalsIgnoreCase("-1")
						&& !tmpPath.equalsIgnoreCase("-2")) {
					return tmpPath;
				}
			} else {
				Log.e(TAG, "请求更新服务器错误!");
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
			if (httpGet != null) {
				// Aborting releases the request's connection after a failure.
				httpGet.abort();
			}
		}
		return null;
	}

	// /Date(1338383880000+0800)/
	public Date parseJsonDate(String jsonDate) {
		// Takes the digits between '(' and '+'. For example, '/Date(1000+0800)/' gives 1000 ms
		// after the epoch; the offset is ignored. Input without '(' or '+' makes substring throw.
		int startPosition = jsonDate.indexOf("(") + 1;
		int endPosition = jsonDate.indexOf("+");
		String time = jsonDate.substring(startPosition, endPosition);
		return new Date(Long.parseLong(time));
	}

	public String formatDate(String jsonDate, String format) {
		String result = null;
		Date date = parseJsonDate(jsonDate);
		// Dates are formatted in the device's default time zone, and any format other than the
		// three listed returns null.
		if ("HH:mm".equals(format)) {
			result = (new SimpleDateFormat("HH:mm")).format(date);
		} else if ("yyyy-MM-dd week".equals(format)) {
			String d = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
			// getDay also uses the default zone, and its 0..6 range starting from Sunday matches
			// weekDayNames.
			result = d + " " + weekDayNames[date.getDay()];
		} else if ("yyyy-MM-dd".equals(format)) {
			result = (new SimpleDateFormat("yyyy-MM-dd")).format(date);
		}
		return result;
	}

	public String toJsonDate(Date date) {
		// Always writes '+0800'. parseJsonDate ignores that suffix, so a round trip returns the
		// same milliseconds.
		return "/Date(" + date.getTime() + "+0800)/";
	}
	
	/**
	 * 格式化距离
	 * @param distance 千米
	 */
	public String formatDistance(String distance) {
		String formattedDistance = null;
    	// 不足1千米时以米为单位显示
    	if(distance != null){
    		DecimalFormat df1 = new DecimalFormat("#.##");
        	DecimalFormat df2 = new DecimalFormat("#.#");
        	float distanceKm = Float.parseFloat(distance);
        	// At 1 km or more, up to two decimals are shown with "Km"; below that, the value is
        	// shown in metres with up to one decimal. For example, "1.5" gives "1.5Km" and "0.25"
        	// gives "250m". Non-numeric text throws NumberFormatException, and null returns null.
        	if(distanceKm >= 1){
        		formattedDistance = df1.format(distanceKm) + "Km";
        	} else {
        		formattedDistance = df2.format(1000 * distanceKm) + "m";
        	}      		
    	}
		return formattedDistance;
	}
}
