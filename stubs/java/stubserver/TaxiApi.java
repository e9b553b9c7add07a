package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stub server's endpoints for taxi provinces, cities and pages, over stubs/data/taxi/taxi.txt
 * (one taxi service a line: province, city, company, phone, fare). taxi_dist counts the services
 * by province (type=all) or by the cities of one province (type=province); taxi_view renders a
 * city's services as a page, or says there are none.
 */
class TaxiApi {
	static void register() {
		StubServer.mod("taxi_dist", TaxiApi::dist);
		StubServer.mod("taxi_view", TaxiApi::view);
	}

	static StubServer.Response dist(StubServer.Request r) throws Exception {
		String type = r.params.get("type");
		String province = r.params.get("province");
		if (!"all".equals(type) && !"province".equals(type)) {
			return new StubServer.Response("-1");
		}
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (String[] row : StubServer.rows("taxi/taxi.txt")) {
			if ("all".equals(type)) {
				counts.merge(row[0], 1, Integer::sum);
			} else if (row[0].equals(province)) {
				counts.merge(row[1], 1, Integer::sum);
			}
		}
		if (counts.isEmpty()) {
			return new StubServer.Response("-2");
		}
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			json.append(json.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":").append(e.getValue());
		}
		return new StubServer.Response(json.append('}').toString());
	}

	static StubServer.Response view(StubServer.Request r) throws Exception {
		String city = r.params.getOrDefault("city", "");
		StringBuilder items = new StringBuilder();
		for (String[] row : StubServer.rows("taxi/taxi.txt")) {
			if (row[1].equals(city)) {
				items.append("<li><b>").append(row[2]).append("</b><br/>电话：").append(row[3])
						.append("<br/>").append(row[4]).append("</li>");
			}
		}
		String body = items.length() > 0 ? "<ul>" + items + "</ul>" : "<p>暂无" + escape(city) + "的出租车信息</p>";
		return StubServer.Response.html("<html><head><meta charset=\"UTF-8\"/><title>" + escape(city)
				+ "出租车</title></head><body><h2>" + escape(city) + "出租车</h2>" + body + "</body></html>");
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
