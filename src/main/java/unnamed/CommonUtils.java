/*
 * Gathers helpers used through a lazily created shared instance: blocking HTTP GET and POST calls
 * with 20-second connect and read timeouts, conversion between Date values and the
 * "/Date(millis+0800)/" text form, MD5 hex digests and a device token built on them, distance
 * formatting, and header insertion into a city list. The HTTP helpers return the body only for
 * status 200 and null otherwise, logging exceptions instead of throwing them.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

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
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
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

public class CommonUtils {
	
  public static final String TAG = "GlobalUtils";
  private final String[] WEEKDAYS = new String[] {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
  private final int CONNECT_TIMEOUT = 20000; //连接超时时间 毫秒为单位
  private final int SO_TIMEOUT = 20000; //传输超时时间 毫秒为单位
  
  private static CommonUtils instance = null;
  
  public CommonUtils() {
  }
  
  public static CommonUtils getInstance() {
	if (instance == null)
	  instance = new CommonUtils();
	return instance;
  }

  // 将字节码编码成16进制字符串
  // @param bytes
  //          要编码的字节码
  // @return 编码后的16进制字符串
  private String toHex(byte[] bytes) {
	  StringBuffer buff = new StringBuffer(""); // 存放编码后的摘要结果的缓冲变量 StringBuffer为线程安全 StringBuilder为线程不安全
	  int temp;
	  // Each byte becomes exactly two lowercase hex digits, so the result is twice the array
	  // length; byte -1 becomes 255 and "ff", and byte 10 becomes "0a".
	  for (int i = 0; i < bytes.length; i++) {
		  temp = bytes[i];// 将当前字节放入临时变量
		  if (temp < 0) {// 为了将temp转换成正整数，在temp小于0时，加256
			  temp = temp + 256;
		  }
		  if (temp < 16) {// 如果小于16，那么转换成16进制时必须向前补一个0
			  buff.append("0");
		  }
		  buff.append(Integer.toHexString(temp));
	  }
	  return buff.toString();
  }
  
  /**
   * Keys must be Strings or the cast fails. Values are turned into text with String.valueOf, so a
   * null value is sent as "null". Null is returned only if UTF-8 is reported unsupported.
   */
  public static HttpEntity toFormEntity(Map params) {
	  ArrayList<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
	  
	  for (String key:(Set<String>) params.keySet()) {
		  postParams.add(new BasicNameValuePair(key, String.valueOf(params.get(key))));
	  }		
	  try {
		return new UrlEncodedFormEntity(postParams,"UTF-8");
	  } catch (UnsupportedEncodingException e) {
		return null;
	  }
  }  
  
  /**
   * The first argument is the pinyin prefixed with "+" for the hot section or "-" otherwise, and 0
   * or 1 goes as the third argument to match.
   */
  public HotCity makeCityItem(String pinyin, boolean isRemenCity) {
	if (isRemenCity)
	  return new HotCity("+" + pinyin, pinyin, 0);
	else
	  return new HotCity("-" + pinyin, pinyin, 1);
  }
  
  public String getVersionName(Context context) {
	String versionName = "";
	try {
	  versionName = context.getPackageManager().getPackageInfo("com.zalnelix.phone.android.huochepiao",0).versionName;
	  Log.i(TAG, "versionname=" + versionName);
	} catch (PackageManager.NameNotFoundException e) {
	}			
	return versionName;
  }
  
  public String fetchLatestAppUrl(Context context, String query) {

	// The query is appended to the appurl_root resource as it is, so it must already carry its own
	// separators and encoding.
	String url = context.getString(R.string.appurl_root) + query;
	Log.i(TAG, "getLatestAppUrl=" + url);
	HttpGet request = new HttpGet(url);			
	
	try {
		
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
		HttpClient client = new DefaultHttpClient(params); 
		HttpResponse response = client.execute(request); 

		// 若状态码为200 判断错误代码 
		if(response.getStatusLine().getStatusCode() == 200) {
		  String resp = EntityUtils.toString(response.getEntity()); // 获得响应信息
		  // A 200 reply still counts as no result when its body is empty or equals "-1" or "-2".
		  // These cases and every other status return null.
		  if (resp != null && !resp.equalsIgnoreCase("")  && !resp.equalsIgnoreCase("-1") && !resp.equalsIgnoreCase("-2")) {
			return resp;
		  }
		} else {
			Log.e(TAG, "请求更新服务器错误!"); 							
		}
	} catch (Exception e) {
	  Log.e(TAG, e.getMessage(),e); 				
	  if (request != null)
		request.abort();			
	}				
	return null;
  }
  
  public String httpGet(String url) {
	  String result = null;
	  HttpClient client = null;
	  try {
		  HttpGet request = new HttpGet(url);// 使用get请求 	
		  HttpParams params = new BasicHttpParams();
		  HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
		  HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
		  client = new DefaultHttpClient(params); 
		  HttpResponse response = client.execute(request); 

		  // 若状态码为200 判断错误代码 
		  if(response.getStatusLine().getStatusCode() == 200) {
			  result = EntityUtils.toString(response.getEntity()); // 获得响应信息
		  } else
			  Log.e(TAG,"GET请求错误!"); 							
	  } catch (Exception e) {
		  Log.e(TAG, e.getMessage(),e); 				
	  } finally {
		  // Shutting down the connection manager releases the client's connections whether the
		  // call succeeded, failed or threw.
		  if (client != null) client.getConnectionManager().shutdown();
	  }
	  return result;
  }
  /**
   * Reads the milliseconds between "(" and the first "+" and formats them in the device's default
   * time zone; the offset after "+" is ignored. Any format other than the three listed gives null,
   * and text without a "+" makes substring throw.
   */
  public String formatJsonDate(String jsonDate, String format) {
	  int begin = jsonDate.indexOf("(") + 1;
	  int end = jsonDate.indexOf("+");
	  long time = Long.parseLong(jsonDate.substring(begin, end)); //取出"("与"+"之间的毫秒数
	  Date date = new Date(time);

	  if ("HH:mm".equals(format)) {
		  SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		  return sdf.format(date);   
	  }  else if ("yyyy-MM-dd week".equals(format)) {
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		  String dateFormatString = sdf.format(date);   
		  // getDay returns 0 for Sunday through 6 for Saturday, the same order as WEEKDAYS.
		  return dateFormatString + " " + WEEKDAYS[date.getDay()];//date.getDay()返回的是星期
	  } else if ("yyyy-MM-dd".equals(format)) {
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		  return sdf.format(date);   
	  }
	  return null; 
  }
  
  
  
  public String httpPost(String actionUrl, Map params) {
	
	String result = null;
	HttpClient client = null;
	
    try {
  		HttpPost request = new HttpPost(actionUrl);
  		request.setEntity(toFormEntity(params));
  			
  		HttpParams httpParams = new BasicHttpParams();
  		HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT);
  		HttpConnectionParams.setSoTimeout(httpParams, SO_TIMEOUT);
  		client = new DefaultHttpClient(httpParams);
  		HttpResponse response = client.execute(request);
  		
  		if(response.getStatusLine().getStatusCode() == 200) {
		  result = EntityUtils.toString(response.getEntity()); // 获得响应信息
		} else {
			Log.e(TAG, "Pos请求错误!"); 							
		}  			
    } catch (Exception e) {
	  Log.e(TAG, e.getMessage(),e); 				
	} finally {
	  if (client != null) client.getConnectionManager().shutdown();
	}
	
	return result;
  }
  
  public String toJsonDate(Date time) {
	// The "+0800" suffix is fixed text; the milliseconds are not shifted by it, so the parse
	// methods read back the same value.
	return "/Date("+ time.getTime() + "+0800)/"; 	    
  }
  
  /**
   * Returns a new list with headers inserted: one "+" header before the first hot city (type 0),
   * and a "-" header before each other city whose pinyin differs from the last header's. For hot
   * cities A and B followed by plain cities B, B and C, the result is +A, A, B, -B, B, B, -C, C.
   * Equal pinyins must be adjacent in the input, or a header repeats.
   */
  public ArrayList insertSeparators(List cities) {
	  
	ArrayList ret = new ArrayList();
	// After the first hot city this holds that city's pinyin, so a plain city right after it with
	// the same pinyin gets no header.
	String lastPinyin = "0";
		  
	boolean hotHeaderAdded = false;
	  
	for (Iterator it = cities.iterator();
	  it.hasNext();) {
		  
	  HotCity city = (HotCity)it.next();
			
	  String cityPinyin = city.getPinyin();
			
	  if (city.getType() == 0) {
			
		if (!hotHeaderAdded) {
		  ret.add(makeCityItem(cityPinyin,true));
		  hotHeaderAdded = true;
		  lastPinyin = cityPinyin;
		}
			
		ret.add(city);
	  } else {
		if (!cityPinyin.equals(lastPinyin)) {
		  ret.add(makeCityItem(cityPinyin,false));
		  ret.add(city);
		  lastPinyin = cityPinyin;
		} else {
		  ret.add(city);
		}
	  }
	}
	  
	return ret;
  }
  
  public String getDeviceToken(Context context) {
	TelephonyManager tm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	WifiManager wm= (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	
	// A missing service gives an empty part. The two parts are joined with "-" and hashed into a
	// 32-character hex string.
	String strSource = (tm == null ? "" : tm.getDeviceId()) + "-" + (wm == null ? "" : wm.getConnectionInfo().getMacAddress());
	
	return md5(strSource);
  }

  /**
   * A value of 1 or more is shown with up to two decimals and "Km", so "1.234" gives "1.23Km".
   * Smaller values are multiplied by 1000 and shown with one decimal and "m", so "0.4567" gives
   * "456.7m". Null returns null, and non-numeric text throws NumberFormatException.
   */
  public String formatDistance(String distanceStr) {
	String formattedValue = null;
	
	if (distanceStr != null) {
	  DecimalFormat kmFormat = new DecimalFormat("#.##");
	  DecimalFormat mFormat = new DecimalFormat("#.#");

	  float distance = Float.parseFloat(distanceStr);
	  
	  if (distance >= 1) {
		formattedValue =  kmFormat.format(distance) + "Km";
	  } else {
		formattedValue = mFormat.format(distance * 1000) + "m";
	  }
	}
	
	return formattedValue;
  }

  /**
   * Returns the digits between "(" and the first "+", for example 1500 from "/Date(1500+0800)/".
   */
  public long parseJsonTime(String jsonDate) {
	  int begin = jsonDate.indexOf("(") + 1;
	  int end = jsonDate.indexOf("+");
	  return Long.parseLong(jsonDate.substring(begin, end));	  
  }
  
  @Override
  protected Object clone() throws CloneNotSupportedException {
	throw new CloneNotSupportedException();
  }  

  public Date parseJsonDate(String jsonDate) {
	  int begin = jsonDate.indexOf("(") + 1;
	  int end = jsonDate.indexOf("+");
	  long time = Long.parseLong(jsonDate.substring(begin, end)); //取出"("与"+"之间的毫秒数
	  return new Date(time);
  }
    
  public String md5(String strSrc) {
	MessageDigest md5 = null;
	try {
	  md5 = MessageDigest.getInstance("MD5"); // 生成一个MD5加密计算摘要
	} catch (NoSuchAlgorithmException e) {
	  Log.e(null, e.getMessage(),e); 	
	}
	byte[] bt = strSrc.getBytes();
	md5.update(bt);
	return toHex(md5.digest()); // 16进制数字
  }
  
}
