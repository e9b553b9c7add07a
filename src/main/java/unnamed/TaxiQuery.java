/*
 * Builds taxi query URLs from the configured base URL and fetches them through the shared
 * HttpUtils. Replies become either a page body or a list of name/count rows. The single instance
 * keeps the Context from its first getInstance call, and later contexts are ignored. queryDistList
 * reports by status string, not exception, and its callers read only "0" as success.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.zalnelix.phone.android.huochepiao.R;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

//查询的工具类
public class TaxiQuery {
	//Log标签
	public static final String TAG = "QueryUtil";
	
	private static TaxiQuery instance = null;
	private Context context = null;
	private HttpUtils http = null;
	private String baseUrl = null;

	//获得实例
	public static TaxiQuery getInstance(Context context){
		if (instance == null)
			instance = new TaxiQuery(context);
		return instance;
	}
	
	private TaxiQuery(Context context){
		this.context = context;
		http = HttpUtils.getInstance();
		baseUrl = this.context.getString(R.string.base_url);
	}
	
	//获取城市的出租车信息
	public String queryTaxiDetail(String city) {
		//********* 根据Url拼接参数 *********
		String strURL = baseUrl + "mod=taxi_view&city=" + android.net.Uri.encode(city);
		Log.i(TAG,"queryTaxiDetail.url："+strURL);
		//********* 调用请求函数 *********
		String strResult = http.get(strURL);
		Log.i(TAG,"queryTaxiDetail.strResult："+strResult);
		// A "-1" body and a failed request both give null; any other body is returned unchanged.
		if (strResult != null){
			if (strResult.equals("-1"))
				strResult = null;
		}else{
			Log.e(TAG,"请求搜索服务器错误!");	
			strResult = null;
		}
		return strResult;
	}
	
	//获取地区列表
	public String queryDistList(String type, String province , ArrayList list) {
		//********* 根据Url拼接参数 *********
		String strURL = baseUrl + "mod=taxi_dist&type=" + type;
		// Only type "province" adds a province filter, percent-encoded by Uri.encode.
		if (type.equals("province"))
			strURL += "&province=" + android.net.Uri.encode(province);
		Log.i(TAG,"queryDistList.url："+strURL);
		//********* 调用请求函数 *********
		String strResult = http.get(strURL);
		Log.i(TAG,"queryDistList.strResult："+strResult);
		//********* 解析Json页面 *********
		if (strResult != null){
			// A "-1" or "-2" body is returned as is, and nothing is added to the list.
			if( !strResult.equals("-1") && !strResult.equals("-2") ){
				JsonReader reader = null;
				try{
					reader = new JsonReader(new StringReader(strResult));
					// The body must be one JSON object of name-to-integer pairs. {"X":3,"Y":5}
					// appends name=X num="3", then name=Y num="5". A failure partway leaves
					// earlier rows in the caller's list and returns "-1".
					reader.beginObject();
					while (reader.hasNext()) {
						String name = reader.nextName();
						int num = reader.nextInt();
						LinkedHashMap map = new LinkedHashMap();
						map.put("name",name);
						map.put("num",""+num);
						list.add(map);									
					}
					reader.endObject();
					strResult = "0";
				}catch(Exception e){
					Log.e(TAG,e.getMessage(),e);
					strResult = "-1";
				}
			}
		}else{
			Log.e(TAG,"请求服务器错误!");
			strResult ="-1";
		}
		return strResult;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
	}
	
}
