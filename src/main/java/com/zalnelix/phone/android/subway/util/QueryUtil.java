/*
 * Queries a station search service for stations around a coordinate and packs the parsed page into
 * a StationInfoAndNum. The request goes through GlobalUtils.httpGet, whose null result means a
 * network or HTTP failure.
 */
package com.zalnelix.phone.android.subway.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.subway.bean.StationInfo;
import com.zalnelix.phone.android.subway.bean.StationInfoAndNum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryUtil {
	public static final String TAG = "QueryUtil";
	private static QueryUtil queryutil = null;
	private Context context = null;
	private GlobalUtils globalutils = null;
	private String subway_baseurl = null;
	
	private QueryUtil(Context context){
		this.context = context;
		this.globalutils = GlobalUtils.getGlobalUtils();
		this.subway_baseurl = this.context.getString(R.string.subway_baseurl);
	}
	

	/**
	 * The first caller's Context is kept for the life of the process and later contexts are
	 * ignored, as is the base URL read from it.
	 */
	public static QueryUtil getInstance(Context context){
		if(queryutil == null){
			queryutil = new QueryUtil(context);
		}
		return queryutil;
	}
	

	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
	
	/*
	 * 查询点周围的站点情况
	 * */
	public StationInfoAndNum queryStationListByCoords(String coords,String d,int start,int rows){
		// Parameters are concatenated without URL encoding, so coords and d must already be
		// URL-safe.
		String queryurl = subway_baseurl +
						"mod=subway_search" +
						"&search_type=coords" +
						"&coords=" + coords +
						"&d=" + d +
						"&start=" + start +
						"&rows=" + rows;
		Log.i(TAG, "queryStationListByCoords.url："+ (queryurl != null?queryurl:"null"));
	   	String strResult = globalutils.httpGet(queryurl);
	   	Log.i(TAG, "queryStationListByCoords.strResult："+ (strResult != null?strResult:"null"));
	   	StationInfoAndNum stationinfoandnum = null;
		if (strResult != null) {		
			// "-1" gives null, like a failed request, while "-2" gives an object with empty set
			// and no station list.
			if ((!strResult.equals("-1")) && (!strResult.equals("-2"))) {
				
				JSONArray jsonArray = null ;
				int snum = 0;
				try {
					JSONObject jsonObject = new JSONObject(strResult);
					JSONObject responseObject = jsonObject.getJSONObject("response");
					// numFound is stored as num, kept apart from the length of the docs array.
					snum = responseObject.getInt("numFound");
					jsonArray = responseObject.getJSONArray("docs");
				} catch (JSONException e) {
					Log.e(TAG, "解析服务器返回的数据出错");
					return null;
				}
				String jsonAdds = jsonArray.toString();//转化为json格式的字符串
				
				Gson gson = new Gson();
				// Gson maps each doc object onto a StationInfo by field name.
				StationInfo[] stationlist = gson.fromJson(jsonAdds, StationInfo[].class);
				stationinfoandnum = new StationInfoAndNum();
				stationinfoandnum.stationlist = stationlist;
				stationinfoandnum.num = snum;
				stationinfoandnum.start = start;
			}else if(strResult.equals("-2")){
				stationinfoandnum = new StationInfoAndNum();
				stationinfoandnum.empty = true;
			}
		}else{
			Log.e(TAG, "请求服务器错误!");	
		}
		return stationinfoandnum;
	}

}
