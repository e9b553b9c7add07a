/*
 * Queries subway stations near a coordinate through one shared instance holding the first context
 * passed in and a base URL read from its resources. The request URL is the base URL plus query
 * parameters, fetched with the shared HTTP helper's GET. The JSON reply's response object supplies
 * the total count and a docs array that Gson maps to station objects.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalnelix.phone.android.huochepiao.R;
import com.zalnelix.phone.android.subway.bean.StationInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 地铁站点查询服务单例类.
 *
 * */
public class StationQuery { 
	final public static String TAG = "QueryUtil";
	
	/**
	 * Created by the first getInstance call; later calls ignore their context argument and return
	 * this one.
	 */
	private static StationQuery instance = null;
	
	private Context context = null;
	private AppUtils utils = null;
	private String baseUrl = null;
	
	/**
	 * 返回StationQuery实例
	 * 
	 * @param c 上下文参数
	 */
	public static StationQuery getInstance(Context c) {
				
		if (instance == null) {
			instance = new StationQuery(c); 
		}
		return instance;
	}
	
	private StationQuery (Context c) {
		this.context = c;
		this.utils = AppUtils.getInstance();
		
		//从资源文件中读取参数
		baseUrl = context.getString(R.string.subway_station_url);
	}

	/**
	 * 按经纬度查询地铁站点
	 * @param coords 经纬度坐标
	 * @param d 查找半径
	 */
	public StationListResult queryStationListByCoords(String coords,String d,int start,int rows) {
        // Parameters are concatenated without URL encoding, so coords and d must already be valid
        // query-string text.
        String urlString = baseUrl + "mod=subway_search&search_type=coords&coords="+coords+"&d="+d+"&start="+start+"&rows="+rows;
    	Log.i(TAG, "queryStationListByCoords.url：" + (urlString != null ? urlString : "null"));
        
        String strResult = utils.httpGet(urlString);
        Log.i(TAG, "queryStationListByCoords.strResult：" + (strResult != null ? strResult : "null"));

        StationListResult result = null;
        if (strResult != null) {
            // "-2" yields a result with noMore set and no stations; "-1" yields null, the same as
            // a failed request.
            if (strResult.equals("-1") || strResult.equals("-2")) {
            	if (strResult.equals("-2")) {
            		result = new StationListResult();
            		result.noMore = true;
            	} else {
            		result = null;
            	}
            } else {
            	//解析服务器端返回的数据
            	JSONObject jsonObject;
    			try {
    				jsonObject = new JSONObject(strResult);
	    			JSONObject responseObject = jsonObject.getJSONObject("response");
	    			int total = responseObject.getInt("numFound");
	    			String stationsJSON = responseObject.getJSONArray("docs").toString();
	    			StationInfo[] stations = new Gson().fromJson(stationsJSON,StationInfo[].class);
	    			
	    			result = new StationListResult();
	    			result.stations = stations;
	    			// page receives start and total receives the numFound total.
	    			result.page = start;
	    			result.total = total;

    			} catch (JSONException e) {
    				// A malformed reply leaves result null; Gson parse errors are not
    				// JSONException and are not caught here.
    				Log.e(TAG, "解析服务器返回的数据出错");
    			}
    	}
        } else {
        	Log.e(TAG, "请求服务器错误!");
        }
        return result;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
