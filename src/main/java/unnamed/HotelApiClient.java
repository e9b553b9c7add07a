/*
 * Sends hotel requests to a server whose base URL comes from a string resource and turns the
 * replies into response beans with Gson. One shared instance, created on the first getInstance
 * call, holds the HTTP helper, Gson and a date formatter. Each POST method sends the request bean
 * as JSON in a "req" form field next to an "action" name and "compress" set to "false", and
 * returns a bean with IsError set when no usable reply comes back. getOrderBaseList instead uses
 * GET and copies the returned orders into maps the caller supplies.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderReq;
import com.zalnelix.phone.android.hotel.bean.GenerateHotelOrderResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelCommentsReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelCommentsResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelDetailResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelListReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelListResp;
import com.zalnelix.phone.android.hotel.bean.GetHotelOrderPartnerReq;
import com.zalnelix.phone.android.hotel.bean.GetHotelOrderResp;
import com.zalnelix.phone.android.hotel.bean.OrderBaseItem;
import com.zalnelix.phone.android.huochepiao.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HotelApiClient {
	public static final String TAG = "QueryUtil";

	/**
	 * The context passed to the first getInstance call is the one kept; contexts passed later are
	 * ignored.
	 */
	private static HotelApiClient instance = null;
	private Context context = null;

	private CommonUtils httpRequester = null;
	private String baseUrl = null;
	private Gson gson = null;
	/**
	 * Writes order dates as zero-padded year, month and day joined by hyphens.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * The base URL is read only once, here, so the shared instance keeps it for the rest of the
	 * process.
	 */
	private HotelApiClient(Context context) {
		this.context = context;
		this.gson = new Gson();
		this.httpRequester = CommonUtils.getInstance();
		// Endpoint names are appended straight after this value, as in baseUrl + "mod=hotel_list",
		// so the resource must end where a query parameter can begin.
		this.baseUrl = this.context.getString(R.string.fwqaddress);
	}

	public static HotelApiClient getInstance(Context context) {
		if (instance == null) {
			instance = new HotelApiClient(context);
		}
		return instance;
	}

	/**
	 * 酒店订单列表
	 * @param userId 必填 酒店订单用户的ID
	 * @param orderList 必填 存放订单列表数据 key : order_no hotel_name hotel_mark hotel_order_price order_date timestamp hotel_order_status
	 * @return 成功返回1，否则返回0
	 */
	public int getOrderBaseList(String userId, ArrayList<HashMap<String, String>> orderList) {
		// Stays 0 when orderList is null, when the response is blank, the literal "null" or not a
		// JSON array; orderList is then left untouched.
		int result = 0;
		if (orderList != null) {
			String serverUrl = baseUrl + "mod=get_hotel_order&user_id=" + userId;
			Log.i(TAG, "getOrderBaseList.url：" + (serverUrl != null ? serverUrl : "null"));
			String strResult = httpRequester.httpGet(serverUrl);
			Log.i(TAG, "getOrderBaseList.strResult：" + (strResult != null ? strResult : "null"));
			// With true as the second argument, null, blank text and "null" in any letter case are
			// all turned away before parsing.
			if (StringUtils.isUsable(strResult, true)) {
				OrderBaseItem[] items = parse(strResult, OrderBaseItem[].class);
				// An error object or malformed text instead of an array counts as no data.
				if (items == null) {
					return result;
				}
				// Each array element becomes one map added after whatever orderList already held;
				// an empty array still returns 1 with nothing added.
				for (OrderBaseItem item : items) {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("order_no", item.order_no);
					map.put("hotel_name", item.hotel_name);
					map.put("hotel_mark", item.hotel_mark);
					map.put("hotel_order_price", item.hotel_order_price);
					map.put("order_date", item.order_date);
					map.put("timestamp", item.timestamp);
					// The status entry is always this fixed label, not a value from the server.
					map.put("hotel_order_status", "查看详情");
					orderList.add(map);
				}
				result = 1;
			}
		}
		return result;
	}

	/**
	 * 生成酒店订单
	 * 
	 * @param userId 必填 用户编号
	 */
	public GenerateHotelOrderResp generateHotelOrder(String userId, String HotelName, GenerateHotelOrderReq req) {
		// This endpoint is also used by getHotelOrderByPartner; only the "action" field tells the
		// two requests apart.
		String serverUrl = baseUrl + "mod=hotel_order";
		Log.i(TAG, "postGenerateHotelOrderReq.url："
				+ (serverUrl != null ? serverUrl : "null"));

		String strResult = null;
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("uid", userId);
			map.put("hotel_name", HotelName);

			// RMB in any letter case is shown as the yuan symbol and any other currency code is
			// kept as it stands. A null Currency throws here and, once caught below, yields an
			// error response without any request being sent.
			map.put("hotel_mark", req.Currency.equalsIgnoreCase("RMB") ? "￥" : req.Currency);
			// Concatenating with an empty string turns TotalPrice into its text form.
			map.put("hotel_order_price", "" + req.TotalPrice);
			Date date = new Date();
			// The order date is the device's current day at the moment of the request, not a value
			// from req.
			map.put("order_date", dateFormat.format(date));
			
			map.put("action", "GeneratHotelOrder");
			map.put("compress", "false");
			map.put("req", gson.toJson(req));
			Log.i(TAG, "postGenerateHotelOrderReq.postdata："
					+ map.toString());

			strResult = httpRequester.httpPost(serverUrl, map);
			Log.i(TAG, "postGenerateHotelOrderReq.strResult："
					+ (strResult != null ? strResult : "null"));
		} catch (Exception e) {
			// Failures are only logged; strResult stays null, and that becomes the error response
			// below.
			Log.e(TAG, e.getMessage(), e);
		}
		GenerateHotelOrderResp resp = null;
		// No body, an empty body (which Gson parses to null) and a malformed one all give an error
		// response.
		if (strResult != null) {
			resp = parse(strResult, GenerateHotelOrderResp.class);
		}
		// A bean the server returned is passed back as it is, so its own IsError value decides
		// success.
		if (resp == null) {
			resp = new GenerateHotelOrderResp();
			resp.IsError = true;
		}
		return resp;
	}

	/**
	 * 获取酒店评论
	 */
	public GetHotelCommentsResp getHotelComments(GetHotelCommentsReq req) {
		String serverUrl = baseUrl + "mod=hotel_comments";
		Log.i(TAG, "postGetHotelCommentsReq.url："
				+ (serverUrl != null ? serverUrl : "null"));

		String strResult = null;
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("action", "GetHotelComments");
			map.put("compress", "false");
			map.put("req", gson.toJson(req));
			Log.i(TAG, "postGetHotelCommentsReq.postdata："
					+ map.toString());

			strResult = httpRequester.httpPost(serverUrl, map);
			Log.i(TAG, "postGetHotelCommentsReq.strResult："
					+ (strResult != null ? strResult : "null"));
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		GetHotelCommentsResp resp = null;
		if (strResult != null) {
			resp = parse(strResult, GetHotelCommentsResp.class);
		}
		if (resp == null) {
			resp = new GetHotelCommentsResp();
			resp.IsError = true;
		}
		return resp;
	}

	/**
	 * 获取酒店详情
	 */
	public GetHotelDetailResp getHotelDetail(GetHotelDetailReq req) {
		String serverUrl = baseUrl + "mod=hotel_detail";
		Log.i(TAG,
				"postGetHotelDetailReq.url："
						+ (serverUrl != null ? serverUrl : "null"));

		String strResult = null;
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("action", "GetHotelDetail");
			map.put("compress", "false");
			map.put("req", gson.toJson(req));
			Log.i(TAG, "postGetHotelDetailReq.postdata："
					+ map.toString());

			strResult = httpRequester.httpPost(serverUrl, map);
			Log
					.i(TAG,
							"postGetHotelDetailReq.strResult："
									+ (strResult != null ? strResult : "null"));
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		GetHotelDetailResp resp = null;
		if (strResult != null) {
			resp = parse(strResult, GetHotelDetailResp.class);
		}
		if (resp == null) {
			resp = new GetHotelDetailResp();
			resp.IsError = true;
		}
		return resp;
	}

	/**
	 * 获取酒店列表
	 */
	public GetHotelListResp getHotelList(GetHotelListReq req) {
		String serverUrl = baseUrl + "mod=hotel_list";
		Log.i(TAG, "postGetHotelListReq.url："
				+ (serverUrl != null ? serverUrl : "null"));

		String strResult = null;
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("action", "GetHotelList");
			map.put("compress", "false");
			map.put("req", gson.toJson(req));
			Log.i(TAG, "postGetHotelListReq.postdata：" + map.toString());

			strResult = httpRequester.httpPost(serverUrl, map);
			Log.i(TAG, "postGetHotelListReq.strResult："
					+ (strResult != null ? strResult : "null"));
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		GetHotelListResp resp = null;
		if (strResult != null) {
			resp = parse(strResult, GetHotelListResp.class);
		}
		if (resp == null) {
			resp = new GetHotelListResp();
			resp.IsError = true;
		}
		return resp;
	}

	/**
	 * 通过第三方，获取酒店订单
	 */
	public GetHotelOrderResp getHotelOrderByPartner(GetHotelOrderPartnerReq req) {
		String serverUrl = baseUrl + "mod=hotel_order";
		Log.i(TAG, "postGetHotelOrderPartnerReq.url："
				+ (serverUrl != null ? serverUrl : "null"));

		String strResult = null;
		try {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("action", "GetHotelOrderByPartner");
			map.put("compress", "false");
			map.put("req", gson.toJson(req));
			Log.i(TAG, "postGetHotelOrderPartnerReq.postdata："
					+ map.toString());
			strResult = httpRequester.httpPost(serverUrl, map);
			Log
					.i(TAG,
							"postGetHotelOrderPartnerReq.strResult："
									+ (strResult != null ? strResult : "null"));
		} catch (Exception e) {
			Log.e(TAG, e.getMessage(), e);
		}
		GetHotelOrderResp resp = null;
		// Unlike the other POST methods, this one checks for an empty body before parsing; the
		// outcome is the same error response either way.
		if (strResult != null && !strResult.equals("")) {
			resp = parse(strResult, GetHotelOrderResp.class);
		}
		if (resp == null) {
			resp = new GetHotelOrderResp();
			resp.IsError = true;
		}
		return resp;
	}

	/**
	 * Parses a response body; a malformed body gives null, as an empty one does.
	 */
	private <T> T parse(String body, Class<T> type) {
		try {
			return gson.fromJson(body, type);
		} catch (JsonParseException e) {
			Log.e(TAG, e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Refuses copies, so the single shared instance cannot be duplicated through clone.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}
}
