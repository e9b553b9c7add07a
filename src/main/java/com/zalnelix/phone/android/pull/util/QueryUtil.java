package com.zalnelix.phone.android.pull.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.pull.bean.AppInfoAndNum;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The pull server's calls: the device-info post, the view/click counters and the paged list of
 * recommended apps. The server address is the string Pull_server_url.
 */
public class QueryUtil {
	private final static String LOGTAG = LogUtil.makeLogTag(QueryUtil.class);
	private static QueryUtil instance = null;
	private String serverUrl;

	private QueryUtil(Context context) {
		serverUrl = context.getString(GlobalUtil.getInstance().getResid(context, "string", "Pull_server_url"));
	}

	public static QueryUtil getInstance(Context context) {
		if (instance == null) {
			instance = new QueryUtil(context);
		}
		return instance;
	}

	/** Posts one device-info JSON (form field msg); returns the answer, or null on failure. */
	public String PostMsg(String json) {
		return http(serverUrl + "mod=pull_device", "msg=" + encode(json));
	}

	/** Counts one view_num or url_num of a message, on its own thread. */
	public void addNum(final String counter, final String appId, final String msgId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				http(serverUrl + "mod=pull_num&counter=" + encode(counter) + "&app_id=" + encode(appId)
						+ "&msg_id=" + encode(msgId), null);
			}
		}).start();
	}

	/** rows apps from offset start; null when the server cannot be read. */
	public AppInfoAndNum queryAppList(int start, int rows) {
		String result = http(serverUrl + "mod=pull_apps&app_id=" + encode(GlobalUtil.getInstance().getAppId())
				+ "&start=" + start + "&rows=" + rows, null);
		try {
			return result == null ? null : new Gson().fromJson(result, AppInfoAndNum.class);
		} catch (RuntimeException e) {
			Log.e(LOGTAG, e.getMessage(), e);
			return null;
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** GET, or POST of a form when form is not null; the body for HTTP 200, else null. */
	private String http(String url, String form) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(LOGTAG, "HTTP " + conn.getResponseCode() + " " + url);
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			Log.e(LOGTAG, e.getMessage(), e);
			return null;
		}
	}
}
