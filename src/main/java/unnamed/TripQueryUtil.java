/*
 * Builds query URLs for a search server whose base URL comes from the string resource url_search,
 * fetches them with TripGlobalUtils.httpGet, and turns the replies into results. Replies of "-1"
 * and "-2" are read as server codes rather than data; any other reply is parsed as JSON. One
 * instance is kept for the process, built from the first context passed in.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.bean.PostInfo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TripQueryUtil {
	public static final String TAG = "QueryUtil";

	/**
	 * Created on the first getInstance call and then reused; contexts passed in later are ignored.
	 */
	private static TripQueryUtil instance = null;

	private Context context = null;

	private TripGlobalUtils httpClient = null;
	
	private String baseUrl = null;

	private TripQueryUtil(Context context) {
		this.context = context;
		
		// Query parameters are appended straight after baseUrl, so the resource must end where a
		// parameter such as "mod=view" can follow.
		this.baseUrl = this.context.getString(R.string.url_search);
		
		this.httpClient = TripGlobalUtils.getInstance();
	}

	public static TripQueryUtil getInstance(Context context) {
		if (instance == null) {
			instance = new TripQueryUtil(context);
		}
		return instance;
	}

	public String fetchPost(String postId) {
		String url = baseUrl + "mod=view&id=" + postId;
		Log.i(TAG, "queryPostList.url：" + (url != null ? url : "null"));
		String strResult = httpClient.httpGet(url);
		
		Log.i(TAG, "queryPostList.strResult：" + (strResult != null ? strResult : "null"));
		
		// A null from httpGet and the reply "-1" both become null; any other reply is returned as
		// the raw post text.
		if (strResult != null) {
			if (strResult.equals("-1")) {
				strResult = null;
			}
		} else {
			Log.e(TAG, "请求搜索服务器错误!");
			strResult = null;
		}
		return strResult;
	}
	
	/**
	 * Returns "0" on success with result filled, "-1" or "-2" passed through from the server, or
	 * "-1" on a network or parse failure, in which case result may already hold some items.
	 */
	public String queryNumbers(String type, String province, String city, ArrayList<Map<String, String>> result) {
		String url = baseUrl + "mod=num&type=" + type;
		// Type "province" adds the province; "city" adds the province when given and then the
		// city; any other type sends only mod and type.
		if (type.equals("province")) {
			url += "&province=" + Uri.encode(province);
		} else if (type.equals("city")) {
			if (province != null) {
				url += "&province=" + Uri.encode(province);
			}
			url += "&city=" + Uri.encode(city);
		}
		Log.i(TAG, "queryNum.url：" + (url != null ? url : "null"));
		String strResult = httpClient.httpGet(url);
		Log.i(TAG, "queryColonelList.strResult：" + (strResult != null ? strResult : "null"));	
		
		String resultCode = "0";
		
		if (strResult != null) {
			if (strResult.equals("-1") || strResult.equals("-2")) {
				resultCode = strResult;
			} else {
				try {
					// The reply is read as one object of name-to-integer pairs, e.g. {"A":3} gives
					// an item with title "A" and num "3篇攻略".
					JsonReader reader = new JsonReader(new StringReader(strResult));
					reader.beginObject();
					while (reader.hasNext()) {
						String title = reader.nextName();
						int num = reader.nextInt();
						// A LinkedHashMap keeps title before num when the map is iterated.
						HashMap<String, String> item = new LinkedHashMap<String, String>();
						item.put("title", title);
						item.put("num", num + "篇攻略");
						result.add(item);
					}
					reader.endObject();
				} catch (Exception e) {
					Log.e(TAG, "解析搜索服务器返回的数据出错");
					resultCode = "-1";
				}
			}
		} else {
			Log.e(TAG, "请求搜索服务器错误!");
			resultCode = "-1";
		}
		
		return resultCode;
	}

	/**
	 * Returns null for an unknown searchType, a network failure, "-1", or unparseable JSON.
	 * Returns a page marked empty for "-2".
	 */
	public PostInfoPage searchPosts(String searchType, String keyword, String type, String province, 
			String city, int start, int rows) {

		PostInfoPage page = null;
		String url = baseUrl + "mod=search";
		// Values are URL-encoded, so keywords containing ' ', '&' or '=' reach the server as typed.
		if (searchType.equals("keyword")) {
			url += "&search_type=q&q=" + Uri.encode(keyword) + "&start=" + start + "&rows=" + rows;
		} else if (searchType.equals("type")) {
			url += "&search_type=type&type=" + Uri.encode(type);
			if (province != null) url += "&province=" + Uri.encode(province);
			url += "&city=" + Uri.encode(city) + "&start=" + start + "&rows=" + rows;
		} else {
			// An unknown searchType returns before any request is made.
			return page;
		}
		Log.i(TAG, "queryPostList.url：" + (url != null ? url : "null"));
		String strResult = httpClient.httpGet(url);
		Log.i(TAG, "queryPostList.strResult：" + (strResult != null ? strResult : "null"));	

		if (strResult != null) {
			if (strResult.equals("-1") || strResult.equals("-2")) {
				if (strResult.equals("-2")) {
					page = new PostInfoPage();
					page.empty = true;
				}
			} else {
				// Expects {"response":{"numFound":n,"docs":[...]}}; the docs array is turned back
				// into text and mapped to PostInfo by Gson, so its keys must match PostInfo's
				// field names.
				int numFound = 0;
				String docs = null;
				try {
					JSONObject json = new JSONObject(strResult);
					JSONObject response = json.getJSONObject("response");
					numFound = response.getInt("numFound");
					docs = response.getJSONArray("docs").toString();
				} catch (JSONException e) {
					Log.e(TAG, "解析搜索服务器返回的数据出错");
					return page;
				}
				PostInfo[] posts = (new Gson()).fromJson(docs, PostInfo[].class);
				page = new PostInfoPage();
				page.posts = posts;
				page.start = start;
				// start echoes the requested offset, and totalCount is the server's full match
				// count rather than the number of posts in this page.
				page.totalCount = numFound;
			}
		} else {
			Log.e(TAG, "请求搜索服务器错误!");
		}
		
		return page;
	}

	/**
	 * Cloning is refused, so the single instance cannot be copied this way.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
