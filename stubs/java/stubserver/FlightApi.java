package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the flight backend behind server_url_flight: mod=flight_list (POST action=
 * GetFlightList, req=JSON GetFlightListReq) answers the flights of stubs/data/flight/flights.json
 * that fly the route on the asked day, in the asked cabin class (0: any), of the asked airline
 * ("": any) and time span (0: all day), ordered by price (OrderBy 1) or departure time;
 * mod=flight_detail (GET) answers the change and refund rules of the flight's cheapest fare in the
 * asked class and its terminals.
 */
class FlightApi {
	static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

	static void register() {
		StubServer.mod("flight_list", FlightApi::list);
		StubServer.mod("flight_detail", FlightApi::detail);
	}

	static JsonObject data() throws Exception {
		return JsonParser.parseString(StubServer.readData("flight/flights.json")).getAsJsonObject();
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The flight's fares in the class (0: all), cheapest first; empty when it has none. */
	static JsonArray sites(JsonObject flight, int classType) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : flight.getAsJsonArray("Sites")) {
			if (classType == 0 || e.getAsJsonObject().get("ClassType").getAsInt() == classType) {
				list.add(e.getAsJsonObject());
			}
		}
		list.sort(Comparator.comparingInt(s -> s.get("Price").getAsInt()));
		JsonArray out = new JsonArray();
		list.forEach(out::add);
		return out;
	}

	static String jsonDate(LocalDate day, String time, ZoneOffset zone) {
		long ms = day.atTime(LocalTime.parse(time)).toInstant(zone).toEpochMilli();
		String offset = zone.getId().equals("Z") ? "+0000" : zone.getId().replace(":", "");
		return "/Date(" + ms + offset + ")/";
	}

	static StubServer.Response list(StubServer.Request request) throws Exception {
		JsonObject req = JsonParser.parseString(request.params.getOrDefault("req", "{}")).getAsJsonObject();
		JsonObject resp = new JsonObject();
		String from = str(req, "DepartCityName");
		String to = str(req, "ArrivalCityName");
		Matcher m = JSON_DATE.matcher(str(req, "DepartDate"));
		if (from.isEmpty() || to.isEmpty() || !m.matches()) {
			resp.addProperty("IsError", true);
			resp.addProperty("ErrorMessage", "出发城市、到达城市和出发日期不能为空");
			resp.addProperty("TotalCount", 0);
			return new StubServer.Response(resp.toString());
		}
		ZoneOffset zone = ZoneOffset.of(m.group(2) == null ? "+0800" : m.group(2));
		LocalDate day = Instant.ofEpochMilli(Long.parseLong(m.group(1))).atOffset(zone).toLocalDate();
		String airline = str(req, "AirCorpCode");
		int classType = req.has("ClassType") ? req.get("ClassType").getAsInt() : 0;
		int span = req.has("DepartTimeSpan") ? req.get("DepartTimeSpan").getAsInt() : 0;
		int orderBy = req.has("OrderBy") ? req.get("OrderBy").getAsInt() : 0;
		List<JsonObject> found = new ArrayList<JsonObject>();
		boolean past = day.isBefore(LocalDate.now(zone));
		for (JsonElement e : data().getAsJsonArray("Flights")) {
			JsonObject f = e.getAsJsonObject();
			JsonArray days = f.getAsJsonArray("Days");
			int hour = LocalTime.parse(str(f, "Depart")).getHour();
			JsonArray sites = sites(f, classType);
			if (past || !str(f, "From").equals(from) || !str(f, "To").equals(to) || sites.size() == 0
					|| (days.size() > 0 && !days.contains(JsonParser.parseString("" + day.getDayOfWeek().getValue())))
					|| (!airline.isEmpty() && !airline.equalsIgnoreCase(str(f, "AirCorpCode")))
					|| (span == 1 && hour >= 12) || (span == 2 && (hour < 12 || hour >= 18)) || (span == 3 && hour < 18)) {
				continue;
			}
			JsonObject item = f.deepCopy();
			for (String key : new String[] { "From", "To", "Days", "Depart", "Arrive", "DepartTerminal", "ArrivalTerminal" }) {
				item.remove(key);
			}
			boolean overnight = LocalTime.parse(str(f, "Arrive")).isBefore(LocalTime.parse(str(f, "Depart")));
			item.addProperty("DepartTime", jsonDate(day, str(f, "Depart"), zone));
			item.addProperty("ArriveTime", jsonDate(overnight ? day.plusDays(1) : day, str(f, "Arrive"), zone));
			item.add("Sites", sites);
			found.add(item);
		}
		Comparator<JsonObject> byTime = Comparator.comparing(i -> Long.parseLong(JSON_DATE.matcher(str(i, "DepartTime")).replaceAll("$1")));
		Comparator<JsonObject> byPrice = Comparator.comparingInt(i -> i.getAsJsonArray("Sites").get(0).getAsJsonObject().get("Price").getAsInt());
		found.sort(orderBy == 1 ? byPrice.thenComparing(byTime) : byTime);
		JsonArray list = new JsonArray();
		found.forEach(list::add);
		resp.addProperty("IsError", false);
		resp.addProperty("ErrorMessage", "");
		resp.addProperty("TotalCount", found.size());
		resp.add("FlightList", list);
		return new StubServer.Response(resp.toString());
	}

	static StubServer.Response detail(StubServer.Request request) throws Exception {
		JsonObject data = data();
		JsonObject resp = new JsonObject();
		String classType = request.params.getOrDefault("ClassType", "0");
		for (JsonElement e : data.getAsJsonArray("Flights")) {
			JsonObject f = e.getAsJsonObject();
			if (str(f, "FlightNumber").equalsIgnoreCase(request.params.getOrDefault("FlightNumber", ""))
					&& str(f, "From").equals(request.params.get("DepartCityName"))
					&& str(f, "To").equals(request.params.get("ArrivalCityName"))) {
				JsonArray sites = sites(f, classType.matches("\\d+") ? Integer.parseInt(classType) : 0);
				float discount = sites.size() == 0 ? 1 : sites.get(0).getAsJsonObject().get("Discount").getAsFloat();
				String kind = discount == 1 ? "full" : discount == 0 ? "special" : "discount";
				JsonObject rules = data.getAsJsonObject("Rules").getAsJsonObject(kind);
				resp.addProperty("ChangeRegulate", str(rules, "ChangeRegulate"));
				resp.addProperty("ReturnRegulate", str(rules, "ReturnRegulate"));
				resp.addProperty("DepartTerminal", str(f, "DepartTerminal"));
				resp.addProperty("ArrivalTerminal", str(f, "ArrivalTerminal"));
				return new StubServer.Response(resp.toString());
			}
		}
		resp.addProperty("IsError", true);
		resp.addProperty("ErrorMessage", "没有找到该航班");
		return new StubServer.Response(resp.toString());
	}
}
