/*
 * Builds search URLs on a base URL read from string resources, fetches them through the shared
 * GlobalUtils.httpGet, and turns the JSON replies into AgentInfoAndNum results. One instance is
 * created on the first getInstance call and reused after that. The region search also appends
 * region names from the reply to lists the caller passes in, so one call both returns agents and
 * fills those lists. Both searches return null on a failed request, a "-1" reply or unparsable
 * JSON. They return a result marked empty when the server sends its "-2" no-match marker.
 */
package com.zalnelix.phone.android.huochepiao.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.huochepiao.bean.AgentInfo;
import com.zalnelix.phone.android.huochepiao.bean.AgentInfoAndNum;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryUtil {

	public static final String TAG = "QueryUtil";

	private Context context = null;
	private GlobalUtils globalutils = null;
	
	/**
	 * Every query string is appended straight after this value and begins with "mod=search", so
	 * the resource value must already end where a query parameter can follow.
	 */
	private String huochepiao_baseurl = null;

	private static QueryUtil queryutil = null;

	private QueryUtil(Context context) {
		this.context = context;
		this.globalutils = GlobalUtils.getGlobalUtils();
		this.huochepiao_baseurl = this.context.getString(R.string.huochepiao_baseurl);
	}

	/**
	 * Only the first call constructs the instance, so the context passed on that call is the one
	 * kept; the context argument of every later call is ignored.
	 */
	public static QueryUtil getInstance(Context context) {
		if (queryutil == null) {
			queryutil = new QueryUtil(context);
		}
		return queryutil;
	}

	/**
	 * Cloning always throws, so the single instance cannot be copied this way.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
	
	
	/**
	 * The type argument picks the region level to search and also which caller list receives the
	 * region names from the reply. A list is only filled while it holds at most one entry, so
	 * paging through results does not append the same regions again.
	 */
	public AgentInfoAndNum queryAgentListByRegion(String q, String type, String province, String city, String village,
			int start, int rows, ArrayList<String> province_list, ArrayList<String> city_list, ArrayList<String> village_list) {
		// The region names and the keyword are URL-encoded. The q parameter is left out entirely
		// when null.
		String url = huochepiao_baseurl + "mod=search" + "&search_type=region" + "&type=" + type 
		+ "&i_province=" + Uri.encode(province) + "&i_city=" + Uri.encode(city) + "&i_village=" + Uri.encode(village)
		+ "&start=" + start + "&rows=" + rows
		+ (q != null ? "&q=" + Uri.encode(q) : "")
		;
		Log.i(TAG, "queryAgentListByRegion.url：" + (url != null ? url : "null"));
		
		String strResult = globalutils.httpGet(url);
		Log.i(TAG, "queryAgentListByRegion.strResult：" + (strResult != null ? strResult : "null"));
		
		if (strResult != null) {
			
			// A reply of exactly "-1" is the server's failure reply and is treated like a failed
			// request.
			if (strResult.equals("-1")) {
				return null;
			}
			
			JSONArray jsonAry_agent = null;
			JSONArray jsonAry_region = null;
			
			try {
				JSONObject jsonObj = new JSONObject(strResult);
				// The server sends the string "-2" in place of an array for an empty part. These
				// checks test the raw reply text, so they only match when "agent" is the first
				// key, "region" is the last, and there is no whitespace.
				jsonAry_agent = strResult.startsWith("{\"agent\":\"-2\",") ? null : jsonObj.getJSONArray("agent");
				jsonAry_region = strResult.endsWith(",\"region\":\"-2\"}") ? null : jsonObj.getJSONArray("region");
				
				if (jsonAry_region != null) {
					// Example: with type "province", province "全国" and an empty province_list,
					// each "region" value in the reply is appended to province_list. With any
					// other province, those values go to city_list instead.
					if (type.equals("province") && province.equals("全国") && province_list.size() <= 1) {
						for (int i = 0; i < jsonAry_region.length(); i++) {
							JSONObject json = null;
							try {
								json = jsonAry_region.getJSONObject(i);
							} catch (JSONException e) {
								Log.e(TAG, e.getMessage(), e);
							}
							// optString defaults to "", so an entry without a "region" key adds an
							// empty string rather than being skipped.
							province_list.add(json.optString("region", ""));
						}
					} else if (type.equals("province") && !province.equals("全国") && city_list.size() <= 1) {
						for (int i = 0; i < jsonAry_region.length(); i++) {
							JSONObject json = null;
							try {
								json = jsonAry_region.getJSONObject(i);
							} catch (JSONException e) {
								Log.e(TAG, e.getMessage(), e);
							}
							city_list.add(json.optString("region", ""));
						}
					} else if (type.equals("city") && !city.equals("全部") && village_list.size() <= 1) {
						for (int i = 0; i < jsonAry_region.length(); i++) {
							JSONObject json = null;
							try {
								json = jsonAry_region.getJSONObject(i);
							} catch (JSONException e) {
								Log.e(TAG, e.getMessage(), e);
							}
							village_list.add(json.optString("region", ""));
						}
					}
				}
				
			} catch (JSONException e) {
				Log.e(TAG, e.getMessage(), e);
				return null;
			}
			
			// Only agentlist and start are set on this path; num is left at its default.
			if (jsonAry_agent != null) {
				Gson gson = new Gson();
				AgentInfo[] agentlist = gson.fromJson(jsonAry_agent.toString(), AgentInfo[].class);
				AgentInfoAndNum num = new AgentInfoAndNum();
				num.agentlist = agentlist;
				num.start = start;
				return num;
			} else {
				// No agent array means a result with empty set and no agentlist.
				AgentInfoAndNum num = new AgentInfoAndNum();
				num.empty = true;
				return num;
			}
			
		} else {
			Log.e(TAG, "请求服务器错误!");
			return null;
		}
		
	}
	
	
	/**
	 * Searches agents by coordinates and the d value. Both are appended to the URL exactly as
	 * passed, without encoding. The reply is "-1", "-2" or a JSON object whose "response" holds
	 * "numFound" and "docs".
	 */
	public AgentInfoAndNum queryAgentListByCoords(String coords, String d, int start, int rows) {
		String url = huochepiao_baseurl + "mod=search" + "&search_type=coords" + "&coords=" + coords + "&d=" + d + "&start=" + start 
		+ "&rows=" + rows;
		Log.i(TAG, "queryAgentListByCoords.url：" + (url != null ? url : "null"));
		
		String strResult = globalutils.httpGet(url);
		Log.i(TAG, "queryAgentListByCoords.strResult：" + (strResult != null ? strResult : "null"));
		
		if (strResult != null) {
			
			if (strResult.equals("-1") || strResult.equals("-2")) {
				// "-2" means no matches and yields an empty result; "-1" yields null.
				if (strResult.equals("-2")) {
					AgentInfoAndNum num = new AgentInfoAndNum();
					num.empty = true;
					return num;
				} else {
					return null;
				}
			}
			
			int num = 0;
			String content = null;
			
			try {
				JSONObject json = new JSONObject(strResult);
				json = json.getJSONObject("response");
				// numFound is stored as num, separately from the docs returned for this page of
				// rows.
				num = json.getInt("numFound");
				content = json.getJSONArray("docs").toString();
			} catch (JSONException e) {
				Log.e(TAG, "解析搜索服务器返回的数据出错");
				return null;
			}
			
			Gson gson  = new Gson();
			AgentInfo[] agentlist = gson.fromJson(content, AgentInfo[].class);
			AgentInfoAndNum num_ = new AgentInfoAndNum();
			num_.agentlist = agentlist;
			num_.num = num;
			num_.start = start;
			return num_;
			
		} else {
			Log.e(TAG, "请求服务器错误!");
			return null;
		}
	}
	
}
