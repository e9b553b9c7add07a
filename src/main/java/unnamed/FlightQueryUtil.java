/*
 * Sends flight queries through the shared GlobalUtils HTTP client to a server whose base URL comes
 * from a string resource. getFlightList posts a Gson-serialized request and parses the reply, and
 * it never returns null: any failure yields a response with IsError set. getFlightDetail builds a
 * GET URL from the list request and the chosen flight, then returns the raw body. One instance is
 * shared, created lazily from the first context passed in.
 */
package unnamed;

import com.zalnelix.phone.android.huochepiao.R;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalnelix.phone.android.flight.bean.FlightItem;
import com.zalnelix.phone.android.flight.bean.GetFlightListReq;
import com.zalnelix.phone.android.flight.bean.GetFlightListResp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class FlightQueryUtil {
	public static final String TAG = "QueryUtil";
	private Context context = null;
	private GlobalUtils httpClient = null;
	private String baseUrl = null;
	private Gson gson = null;

	private static FlightQueryUtil instance = null;

	private FlightQueryUtil(Context context) {
		this.context = context;
		gson = new Gson();
		httpClient = GlobalUtils.getInstance();
		// The base URL is extended by plain concatenation, so it must already end where "mod=" can
		// follow, for example with "?".
		baseUrl = this.context.getString(R.string.server_url_flight);
	}

	public static FlightQueryUtil getInstance(Context context)
	{
		// Later calls ignore their context argument and return the instance built from the first
		// one.
		if (instance == null)
		{
			instance = new FlightQueryUtil(context);
		}
		return instance;
	}
	
	public GetFlightListResp getFlightList(GetFlightListReq req) {
		String url = baseUrl;
		String action = "GetFlightList";
		url += "mod=flight_list";
		Log.i(TAG,"postGetFlightListReq.url\uff1a" + (url!=null?url:"null"));
		
		String strResult = null;
		HashMap<String,String> postData = null;
		try {
			postData = new HashMap<String, String>();
			postData.put("action",action);
			postData.put("compress","false");
			// The request travels as JSON in the "req" form field, and "action" names the server
			// method.
			postData.put("req",gson.toJson(req));

			Log.i(TAG,"postGetFlightListReq.postdata\uff1a" + postData.toString());
			strResult = httpClient.httpPost(url,postData);
			Log.i(TAG,"postGetFlightListReq.strResult\uff1a" + (strResult!=null?strResult:"null"));
		}
		catch (Exception e){
			// If the post fails, strResult stays null, which produces the error response below.
			Log.e(TAG, e.getMessage(), e);
		}

		GetFlightListResp resp = null;
		if (strResult != null) {
			// An empty body gives null and a body that is not valid JSON throws; both count as
			// an error below.
			try {
				resp = gson.fromJson(strResult, GetFlightListResp.class);
			} catch (JsonParseException e) {
				Log.e(TAG, e.getMessage(), e);
			}
		}
		if (resp == null) {
			resp = new GetFlightListResp();
			resp.IsError = true;
		}
		return resp;
	}

	/**
	 * Builds a GET query from the request and flight item, each value URL-encoded. Returns the
	 * raw response body.
	 */
	public String getFlightDetail(GetFlightListReq req, FlightItem item) {
		String url = baseUrl;
		url += "mod=flight_detail";

		try {
			url += "&DepartCityName=" + URLEncoder.encode(req.DepartCityName, "utf-8");
			url += "&ArrivalCityName=" + URLEncoder.encode(req.ArrivalCityName, "utf-8");
			url += "&DepartDate=" + URLEncoder.encode(req.DepartDate, "utf-8");
			url += "&FlightNumber=" + URLEncoder.encode(item.FlightNumber, "utf-8");
			// ClassType is appended without URL encoding.
			url += "&ClassType=" + req.ClassType;
			url += "&DepartAirportCode=" + URLEncoder.encode(item.DepartAirportCode, "utf-8");
			url += "&ArriveAirportCode=" + URLEncoder.encode(item.ArriveAirportCode, "utf-8");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, e.getMessage(), e);
		}

		Log.i(TAG,"getFlightDetailReq.url\uff1a" + (url!=null?url:"null"));
		// Returns whatever httpGet returns, possibly null, without parsing it.
		String strResult = httpClient.httpGet(url);
		Log.i(TAG,"getFlightDetailReq.strResult\uff1a" + (strResult!=null?strResult:"null"));
		return strResult;
	}
	
	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException(); //禁止克隆
	}
}
