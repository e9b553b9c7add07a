/*
 * Shared helpers for HTTP requests, MD5 hex digests, distance formatting and reading an app
 * version name. Each GET or POST builds a new DefaultHttpClient with 5000 ms connect and socket
 * timeouts and returns the response body as a string on status 200, or null on any other status or
 * exception. getInstance lazily creates one shared object, although the public constructor can
 * make more.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zalnelix.phone.android.huochepiao.R;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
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
import org.apache.http.util.EntityUtils;

public class TripGlobalUtils {
    public static final String TAG = "GlobalUtils";
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static TripGlobalUtils instance = null;
    /**
     * Milliseconds, applied to every request this object makes.
     */
    private final int connectTimeout;
    private final int socketTimeout;

    public TripGlobalUtils() {
        this.connectTimeout = 5000;
        this.socketTimeout = 5000;
    }

    /**
     * Writes each byte as two lowercase hex digits. A negative byte is first moved into 0..255, so
     * -1 becomes 255 and "ff", and values below 16 get a leading zero, so 5 becomes "05"; a
     * 16-byte MD5 digest thus gives 32 characters.
     */
    private String toHexString(byte[] bArr) {
        StringBuffer stringBuffer = new StringBuffer("");
        for (int i = 0; i < bArr.length; i++) {
            int i2 = bArr[i] < 0 ? bArr[i] + 256 : bArr[i];
            if (i2 < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toHexString(i2));
        }
        return stringBuffer.toString();
    }

    public static TripGlobalUtils getInstance() {
        if (instance == null) {
            instance = new TripGlobalUtils();
        }
        return instance;
    }

    /**
     * Builds a UTF-8 form body with one pair per key in the map's iteration order; values pass
     * through String.valueOf, so a null value is sent as the text "null".
     */
    public static HttpEntity toFormEntity(Map map) throws UnsupportedEncodingException {
        ArrayList arrayList = new ArrayList();
        for (String str : (Set<String>) map.keySet()) {
            arrayList.add(new BasicNameValuePair(str, String.valueOf(map.get(str))));
        }
        return new UrlEncodedFormEntity(arrayList, "UTF-8");
    }

    /**
     * Reads the version name of the package named below rather than of the context's own package,
     * and returns an empty string when that package is not installed.
     */
    public String getVersionName(Context context) {
        try {
            String str = context.getPackageManager().getPackageInfo("com.zalnelix.phone.android.trip", 0).versionName;
            Log.i(TAG, "versionname=" + str);
            return str;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Appends the path to the server_url string resource and GETs it. The body is returned only on
     * status 200 and only when it is non-null, non-empty and neither "-1" nor "-2"; every other
     * outcome returns null. An exception aborts the request, and the client is shut down in all
     * cases.
     */
    public String fetchLatestAppUrl(Context context, String str) {
        String str2 = context.getString(R.string.server_url) + str;
        Log.i(TAG, "getLatestAppUrl=" + str2);
        HttpGet httpGet = new HttpGet(str2);
        HttpClient client = null;
        try {
            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, connectTimeout);
            HttpConnectionParams.setSoTimeout(basicHttpParams, socketTimeout);
            client = new DefaultHttpClient(basicHttpParams);
            HttpResponse execute = client.execute(httpGet);
            if (execute.getStatusLine().getStatusCode() == 200) {
                String entityUtils = EntityUtils.toString(execute.getEntity());
                if (!(entityUtils == null || entityUtils.equalsIgnoreCase("") || entityUtils.equalsIgnoreCase("-1") || entityUtils.equalsIgnoreCase("-2"))) {
                    return entityUtils;
                }
            } else {
                Log.e(TAG, "请求更新服务器错误!");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            if (httpGet != null) {
                httpGet.abort();
            }
        } finally {
            if (client != null) client.getConnectionManager().shutdown();
        }
        return null;
    }

    /**
     * Same timeouts and status check as fetchLatestAppUrl, but any 200 body is returned
     * unfiltered; the client is shut down in finally.
     */
    public String httpGet(String str) {
        String str2 = null;
        HttpClient client = null;
        try {
            HttpGet httpGet = new HttpGet(str);
            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, connectTimeout);
            HttpConnectionParams.setSoTimeout(basicHttpParams, socketTimeout);
            client = new DefaultHttpClient(basicHttpParams);
            HttpResponse execute = client.execute(httpGet);
            if (execute.getStatusLine().getStatusCode() == 200) {
                str2 = EntityUtils.toString(execute.getEntity());
            } else {
                Log.e(TAG, "GET请求错误!");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (client != null) client.getConnectionManager().shutdown();
        }
        return str2;
    }

    /**
     * Sends the map as a URL-encoded form built by toFormEntity and returns the body on status
     * 200; any other status or exception gives null.
     */
    public String httpPost(String str, Map map) {
        String str2 = null;
        try {
            HttpPost httpPost = new HttpPost(str);
            httpPost.setEntity(toFormEntity(map));
            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, connectTimeout);
            HttpConnectionParams.setSoTimeout(basicHttpParams, socketTimeout);
            HttpResponse execute = new DefaultHttpClient(basicHttpParams).execute(httpPost);
            if (execute.getStatusLine().getStatusCode() == 200) {
                str2 = EntityUtils.toString(execute.getEntity());
            } else {
                Log.e(TAG, "Pos请求错误!");
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return str2;
    }

    /**
     * Parses the value as a float. A value of 1 or more gets up to two decimals and "Km"; below 1
     * it is multiplied by 1000 and gets up to one decimal and "m". E.g. "1.234" gives "1.23Km" and
     * "0.5" gives "500m". Null input returns null, and non-numeric text throws
     * NumberFormatException.
     */
    public String formatDistance(String str) {
        if (str != null) {
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            DecimalFormat decimalFormat2 = new DecimalFormat("#.#");
            float parseFloat = Float.parseFloat(str);
            if (parseFloat >= 1.0d) {
                return decimalFormat.format(parseFloat) + "Km";
            }
            return decimalFormat2.format(1000.0f * parseFloat) + "m";
        }
        return null;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns the digest through
     * toHexString as 32 lowercase hex characters.
     */
    public String md5(String str) {
        MessageDigest instance = null;
        try {
            instance = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.e(null, e.getMessage(), e);
        }
        instance.update(str.getBytes());
        return toHexString(instance.digest());
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
