/*
 * Builds search URLs on a base address read from resources, fetches them through the shared
 * GlobalUtils.httpGet and turns the replies into caller-facing results. The server signals
 * problems with bodies of -1 and -2, and each method treats them differently: queryNum passes them
 * through, queryPostList maps -2 to an empty marker and -1 to null, and queryPostDetail maps only
 * -1 to null. The base URL is fixed when getInstance first builds the single instance.
 */
package com.zalnelix.phone.android.trip.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.trip.bean.PostInfo;
import com.zalnelix.phone.android.trip.bean.PostInfoAndNum;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryUtil {
	public static final String TAG = "QueryUtil";
	private static QueryUtil queryutil = null;
	private Context context = null;
	private GlobalUtils globalutils = null;
	private String trip_baseurl = null;

	private QueryUtil(Context context) {
		this.context = context;
		trip_baseurl = this.context.getString(R.string.trip_baseurl);
		globalutils = GlobalUtils.getGlobalUtils();
	}

	/**
	 * Only the first call's context is kept; contexts passed later are ignored.
	 */
	public static QueryUtil getInstance(Context context) {
		if (queryutil == null) {
			queryutil = new QueryUtil(context);
		}
		return queryutil;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Returns 0 after filling contents, -1 on network or parse failure, or the server's -1 or -2
	 * unchanged. Each JSON member becomes one map, so a reply {"A":12} adds title A and num 12
	 * followed by the fixed suffix. Entries parsed before a failure stay in contents. A type other
	 * than province or city sends only the type.
	 */
	public String queryNum(String type, String province, String city, ArrayList<HashMap<String, String>> contents) {
		// Values are URL-encoded, so non-ASCII or reserved characters reach the server as given.
		String url = trip_baseurl+"mod=num&type="+type;
		if(type.equals("province")){
			url+="&province="+Uri.encode(province);
		}else if(type.equals("city")){
			url+=(province!=null?"&province="+Uri.encode(province):"")+"&city="+Uri.encode(city);
		}
		Log.i(TAG, "queryNum.url：" + (url != null ? url : "null"));
		String strResult = globalutils.httpGet(url);
		Log.i(TAG, "queryColonelList.strResult：" + (strResult != null ? strResult : "null"));
		LinkedHashMap<String, String> content = null;
		if (strResult != null) {
			if (!(strResult.equals("-1") || strResult.equals("-2"))) {
				try {
					JsonReader reader = new JsonReader(new StringReader(strResult));
					
					 reader.beginObject();
			         while(reader.hasNext()){
			        	 String title = reader.nextName();
			        	 int number = reader.nextInt();
			        	 content = new LinkedHashMap<String, String>();
			        	 content.put("title", title);
			        	 content.put("num", number+"篇攻略");
			        	 contents.add(content);
			         }
			         reader.endObject();
				 
					 strResult = "0";
				} catch (Exception e) {
					Log.e(TAG, "解析搜索服务器返回的数据出错");
					strResult = "-1";
				}
			}
		} else {
			Log.e(TAG, "请求搜索服务器错误!");
			strResult = "-1";
		}
		return strResult;
	}
	
	
	// mod=search&search_type=type&type=吃&province=北京&city=北京&start=0&rows=10
	public PostInfoAndNum queryPostList(String searchtype, String keyword, String type, String province, String city,
			int start, int rows) {
		// trip_baseurl must already end where a query parameter can begin, since mod= is appended
		// with no separator.
		String url = trip_baseurl + "mod=search";
		if (searchtype.equals("keyword")) {
			url += "&search_type=q&q=" + Uri.encode(keyword) + "&start=" + start + "&rows="
					+ rows;
		} else if (searchtype.equals("type")) {
			url += "&search_type=type" + "&type=" + Uri.encode(type)
					+ (province != null ? "&province=" + Uri.encode(province) : "")
					+ "&city=" + Uri.encode(city) + "&start=" + start + "&rows=" + rows;
		} else {
			// Any searchtype other than keyword or type gives null without a request.
			return null;
		}
		Log.i(TAG, "queryPostList.url：" + (url != null ? url : "null"));
		String strResult = globalutils.httpGet(url);
		Log.i(TAG, "queryPostList.strResult：" + (strResult != null ? strResult : "null"));
		PostInfo[] msgs = null;
		PostInfoAndNum pin = null;
		if (strResult != null) {
			if (!(strResult.equals("-1") || strResult.equals("-2"))) {
				int num = 0;
				String content = null;
				try {
					JSONObject jsonObject = new JSONObject(strResult);
					JSONObject jsonChildObject = jsonObject
							.getJSONObject("response");
					// numFound is the server's total match count, which can exceed the docs
					// returned; start is stored with it so callers can page.
					num = jsonChildObject.getInt("numFound");
					content = jsonChildObject.getJSONArray("docs").toString();
				} catch (JSONException e) {
					Log.e(TAG, "解析搜索服务器返回的数据出错");
					return null;
				}
				Gson gson = new Gson();
				msgs = gson.fromJson(content, PostInfo[].class);
				pin = new PostInfoAndNum();
				pin.postlist = msgs;
				pin.num = num;
				pin.start = start;
			} else {
				// -2 means no results: the caller gets an object with empty set, not null, while
				// -1 falls through to null.
				if (strResult.equals("-2")) {
					pin = new PostInfoAndNum();
					pin.empty = true;
				}
			}
		} else {
			Log.e(TAG, "请求搜索服务器错误!");
		}
		return pin;
	}
	
	/**
	 * The id is appended unencoded. The raw body is returned, including -2, which is not filtered
	 * here.
	 */
	public String queryPostDetail(String id){
		String url = trip_baseurl + "mod=view&id=" + id;
		Log.i(TAG, "queryPostList.url：" + (url != null ? url : "null"));
		String strResult = globalutils.httpGet(url);
		Log.i(TAG, "queryPostList.strResult：" + (strResult != null ? strResult : "null"));
		if (strResult != null) {
			if (strResult.equals("-1")) {
				return null;
			}
		} else {
			Log.e(TAG, "请求搜索服务器错误!");
			return null;
		}
		return strResult;
	}
}
