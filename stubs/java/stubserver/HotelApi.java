package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the hotel backend behind fwqaddress (the partner hotel API): mod=hotel_list,
 * hotel_detail and hotel_comments over stubs/data/hotel/hotels.json and comments.txt;
 * mod=hotel_order (GeneratHotelOrder stores an order with its user, GetHotelOrderByPartner answers
 * it) and mod=get_hotel_order (a user's stored orders); /hotel/pic/ID (the placeholder picture
 * every PicUrl names) and /hotel/map?lat=&lng= (the web map page of a position).
 */
class HotelApi {
	static final String BASE = "http://127.0.0.1:" + StubServer.PORT;
	static final List<JsonObject> ORDERS = new ArrayList<JsonObject>();
	static long nextOrderNo = 880001;

	static void register() {
		StubServer.mod("hotel_list", HotelApi::list);
		StubServer.mod("hotel_detail", HotelApi::detail);
		StubServer.mod("hotel_comments", HotelApi::comments);
		StubServer.mod("hotel_order", HotelApi::order);
		StubServer.mod("get_hotel_order", HotelApi::userOrders);
		StubServer.path("/hotel/pic/", r -> StubServer.file("hotel/pic.png", "image/png"));
		StubServer.path("/hotel/map", HotelApi::map);
	}

	static JsonArray hotels() throws Exception {
		JsonArray all = JsonParser.parseString(StubServer.readData("hotel/hotels.json")).getAsJsonArray();
		for (JsonElement e : all) {
			JsonObject h = e.getAsJsonObject();
			h.addProperty("PicUrl", BASE + "/hotel/pic/" + h.get("HotelId").getAsString());
			h.addProperty("TotalCommentCount", h.get("GoodCommentCount").getAsInt() + h.get("BadCommentCount").getAsInt());
		}
		return all;
	}

	static JsonObject hotel(String id) throws Exception {
		for (JsonElement e : hotels()) {
			if (e.getAsJsonObject().get("HotelId").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject req(StubServer.Request r) {
		return JsonParser.parseString(r.params.get("req")).getAsJsonObject();
	}

	static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
	}

	static StubServer.Response error(String message) {
		JsonObject o = new JsonObject();
		o.addProperty("IsError", true);
		o.addProperty("ErrorMessage", message);
		return new StubServer.Response(o.toString());
	}

	/** Hotels matched by city, keyword, price and star, or by position and radius; ordered; paged. */
	static StubServer.Response list(StubServer.Request r) throws Exception {
		JsonObject q = req(r);
		boolean near = q.get("IsPositioning").getAsBoolean();
		double lat = q.get("Latitude").getAsDouble(), lng = q.get("Longitude").getAsDouble();
		String keyword = str(q, "HotelName");
		int low = q.get("LowestPrice").getAsInt(), high = q.get("HighestPrice").getAsInt();
		int star = q.get("StarCode").getAsInt();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : hotels()) {
			JsonObject h = e.getAsJsonObject();
			double d = 1000 * StubServer.km(lat, lng, h.get("Latitude").getAsDouble(), h.get("Longitude").getAsDouble());
			h.addProperty("Distance", near ? (float) d : 0f);
			float price = h.get("LowestPrice").getAsFloat();
			int code = h.get("StarCode").getAsInt();
			if ((near ? d <= q.get("Radius").getAsInt() : str(h, "CityName").equals(str(q, "CityName")))
					&& (keyword.isEmpty() || str(h, "HotelName").contains(keyword) || str(h, "Address").contains(keyword))
					&& price >= low && (high <= 0 || price <= high)
					&& (star == 0 || (star == 12 ? code <= 2 : code == star))) {
				found.add(h);
			}
		}
		int orderBy = q.get("OrderBy").getAsInt();
		if (orderBy == 1) {
			found.sort(Comparator.comparingDouble(h -> h.get("LowestPrice").getAsDouble()));
		} else if (orderBy == 2) {
			found.sort(Comparator.comparingDouble(h -> h.get("Distance").getAsDouble()));
		} else if (orderBy == 3) {
			found.sort(Comparator.comparingInt((JsonObject h) -> h.get("StarCode").getAsInt()).reversed());
		}
		int size = q.get("PageSize").getAsInt(), from = q.get("PageIndex").getAsInt() * size;
		JsonArray page = new JsonArray();
		for (int i = from; i < Math.min(found.size(), from + size); i++) {
			JsonObject h = found.get(i).deepCopy();
			h.remove("Rooms");
			page.add(h);
		}
		JsonObject o = new JsonObject();
		o.addProperty("IsError", false);
		o.addProperty("HotelCount", found.size());
		o.add("HotelList", page);
		return new StubServer.Response(o.toString());
	}

	/** A hotel's detail; each room's TotalPrice is its nightly price in hotels.json times the nights asked. */
	static StubServer.Response detail(StubServer.Request r) throws Exception {
		JsonObject q = req(r), h = hotel(str(q, "HotelId"));
		if (h == null) {
			return error("酒店不存在");
		}
		long nights = Math.round((ms(str(q, "CheckOutDate")) - ms(str(q, "CheckInDate"))) / 86400000.0);
		for (JsonElement room : h.getAsJsonArray("Rooms")) {
			room.getAsJsonObject().addProperty("TotalPrice", room.getAsJsonObject().get("TotalPrice").getAsFloat() * nights);
		}
		JsonArray pics = new JsonArray();
		pics.add(str(h, "PicUrl"));
		h.add("PicUrls", pics);
		h.addProperty("AreaName", str(h, "DistrictName"));
		h.addProperty("Star", h.get("StarCode").getAsInt());
		h.addProperty("IsError", false);
		return new StubServer.Response(h.toString());
	}

	/** One page of a hotel's comments, newest file lines first as listed. */
	static StubServer.Response comments(StubServer.Request r) throws Exception {
		JsonObject q = req(r);
		String id = str(q, "HotelId");
		List<JsonObject> all = new ArrayList<JsonObject>();
		int good = 0, bad = 0;
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		for (String[] f : StubServer.rows("hotel/comments.txt")) {
			if (f.length < 5 || !f[0].equals(id)) {
				continue;
			}
			JsonObject c = new JsonObject();
			c.addProperty("Id", all.size() + 1);
			c.addProperty("HotelId", id);
			c.addProperty("UserName", f[1]);
			c.addProperty("CommentDateTime", "/Date(" + day.parse(f[2]).getTime() + "+0800)/");
			c.addProperty("RecommendType", Integer.parseInt(f[3]));
			c.addProperty("Content", f[4]);
			if (f[3].equals("0")) {
				good++;
			} else {
				bad++;
			}
			all.add(c);
		}
		int size = q.get("PageSize").getAsInt(), from = q.get("PageIndex").getAsInt() * size;
		JsonArray page = new JsonArray();
		for (int i = from; i < Math.min(all.size(), from + size); i++) {
			page.add(all.get(i));
		}
		JsonObject o = new JsonObject();
		o.addProperty("IsError", false);
		o.addProperty("HotelId", id);
		o.addProperty("TotalCount", all.size());
		o.addProperty("GoodCount", good);
		o.addProperty("BadCount", bad);
		o.add("Comments", page);
		return new StubServer.Response(o.toString());
	}

	static StubServer.Response order(StubServer.Request r) throws Exception {
		JsonObject q = req(r);
		String action = r.params.get("action");
		if ("GeneratHotelOrder".equals(action)) {
			JsonObject h = hotel(str(q, "HotelId"));
			JsonArray names = q.has("GuestNames") ? q.getAsJsonArray("GuestNames") : new JsonArray();
			if (h == null || names.size() == 0 || str(q, "ConnectorMobile").isEmpty()) {
				return error(h == null ? "酒店不存在" : "订单信息不完整");
			}
			if (q.get("VouchSetType").getAsInt() != 0 && !q.has("CreditCard")) {
				return error("该房型需要信用卡担保");
			}
			JsonObject o = new JsonObject();
			synchronized (ORDERS) {
				o.addProperty("order_no", String.valueOf(nextOrderNo++));
				o.addProperty("uid", r.params.get("uid"));
				o.addProperty("hotel_name", r.params.get("hotel_name"));
				o.addProperty("hotel_mark", r.params.get("hotel_mark"));
				o.addProperty("hotel_order_price", r.params.get("hotel_order_price"));
				o.addProperty("order_date", r.params.get("order_date"));
				o.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
				o.add("req", q);
				ORDERS.add(o);
			}
			JsonObject res = new JsonObject();
			res.addProperty("OrderNo", Long.parseLong(o.get("order_no").getAsString()));
			res.addProperty("IsError", false);
			res.addProperty("IsSucceed", true);
			return new StubServer.Response(res.toString());
		}
		if ("GetHotelOrderByPartner".equals(action)) {
			JsonObject o = find(str(q, "OrderNo"));
			if (o == null) {
				return error("订单不存在");
			}
			JsonObject g = o.getAsJsonObject("req");
			JsonObject h = hotel(str(g, "HotelId"));
			JsonObject res = new JsonObject();
			res.addProperty("IsError", false);
			res.addProperty("OrderNo", o.get("order_no").getAsLong());
			res.addProperty("HotelId", str(g, "HotelId"));
			res.addProperty("HotelName", o.get("hotel_name").getAsString());
			res.addProperty("HotelAddress", str(h, "Address"));
			res.addProperty("RoomTypeId", str(g, "RoomTypeId"));
			for (JsonElement room : h.getAsJsonArray("Rooms")) {
				if (str(room.getAsJsonObject(), "RoomTypeId").equals(str(g, "RoomTypeId"))) {
					res.addProperty("RoomTypeName", str(room.getAsJsonObject(), "RoomTypeName"));
				}
			}
			List<String> names = new ArrayList<String>();
			for (JsonElement n : g.getAsJsonArray("GuestNames")) {
				names.add(n.getAsString());
			}
			res.addProperty("GuestName", String.join(",", names));
			res.addProperty("GuestCount", names.size());
			res.addProperty("ArriveDate", str(g, "ArriveDate"));
			res.addProperty("LeaveDate", str(g, "LeaveDate"));
			res.add("TimeEarly", time(str(g, "ArriveTimeEarly")));
			res.add("TimeLate", time(str(g, "ArriveTimeLate")));
			res.addProperty("RoomCount", g.get("RoomCount").getAsInt());
			res.addProperty("Cost", g.get("TotalPrice").getAsFloat());
			res.addProperty("SumPrice", g.get("TotalPrice").getAsFloat());
			res.addProperty("Currency", str(g, "Currency"));
			res.addProperty("StateName", g.get("VouchSetType").getAsInt() != 0 ? "已担保" : "新订单");
			res.addProperty("StateCode", g.get("VouchSetType").getAsInt() != 0 ? "V" : "N");
			res.addProperty("Cancelable", true);
			res.addProperty("CreatorName", str(g, "ConnectorName"));
			res.addProperty("CreateTime", "/Date(" + o.get("timestamp").getAsString() + "+0800)/");
			return new StubServer.Response(res.toString());
		}
		return error("未知操作");
	}

	static JsonObject find(String orderNo) {
		synchronized (ORDERS) {
			for (JsonObject o : ORDERS) {
				if (o.get("order_no").getAsString().equals(orderNo)) {
					return o;
				}
			}
		}
		return null;
	}

	static JsonObject time(String jsonDate) {
		JsonObject t = new JsonObject();
		t.addProperty("IsEmpty", jsonDate.isEmpty());
		if (!jsonDate.isEmpty()) {
			Date d = new Date(ms(jsonDate));
			t.addProperty("Hour", d.getHours());
			t.addProperty("Minute", d.getMinutes());
			t.addProperty("TotalMinutes", d.getHours() * 60 + d.getMinutes());
		}
		return t;
	}

	/** The milliseconds of a JSON date "/Date(ms+0800)/". */
	static long ms(String jsonDate) {
		return Long.parseLong(jsonDate.substring(jsonDate.indexOf('(') + 1, jsonDate.indexOf('+')));
	}

	/** The orders stored for user_id, oldest first, without their request bodies. */
	static StubServer.Response userOrders(StubServer.Request r) {
		JsonArray list = new JsonArray();
		synchronized (ORDERS) {
			for (JsonObject o : ORDERS) {
				if (o.get("uid").getAsString().equals(r.params.get("user_id"))) {
					JsonObject item = o.deepCopy();
					item.remove("req");
					item.remove("uid");
					list.add(item);
				}
			}
		}
		return new StubServer.Response(new Gson().toJson(list));
	}

	/** The web map page of the hotel detail's fourth tab: the position and the hotels near it. */
	static StubServer.Response map(StubServer.Request r) throws Exception {
		double lat = Double.parseDouble(r.params.get("lat")), lng = Double.parseDouble(r.params.get("lng"));
		StringBuilder near = new StringBuilder();
		for (JsonElement e : hotels()) {
			JsonObject h = e.getAsJsonObject();
			double d = 1000 * StubServer.km(lat, lng, h.get("Latitude").getAsDouble(), h.get("Longitude").getAsDouble());
			if (d <= 3000) {
				near.append("<li>").append(str(h, "HotelName")).append(" (").append(Math.round(d)).append("米)</li>");
			}
		}
		return StubServer.Response.html("<html><body><h3>酒店位置</h3><p>纬度 " + lat + "，经度 " + lng
				+ "</p><ul>" + near + "</ul></body></html>");
	}
}
