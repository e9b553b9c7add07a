package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's endpoints for travel posts (stands in for the guide search server that
 * R.string.url_search names), over the posts in data/trip/posts.txt:
 * mod=num&type=all|hot|province&province=P|city[&province=P]&city=C answers {"name":count,...}
 * (provinces; the ten cities with most posts; the cities of P; the categories of C), "-2" when
 * nothing matches; mod=search&search_type=q&q=K or search_type=type&type=T[&province=P]&city=C,
 * with start and rows, answers {"response":{"numFound":N,"start":S,"docs":[...]}} Solr style, "-2"
 * when no post is left from start on; mod=view&id=ID answers the post text ("\n" escapes as
 * stored), "-1" for an unknown id. Other requests get "-1".
 */
class TripApi {
	static void register() {
		StubServer.mod("num", TripApi::num);
		StubServer.mod("search", TripApi::search);
		StubServer.mod("view", TripApi::view);
	}

	/** id, province, city, type, title, content. */
	static List<String[]> posts() throws Exception {
		List<String[]> posts = new ArrayList<String[]>();
		for (String[] f : StubServer.rows("trip/posts.txt")) {
			if (f.length >= 6) {
				posts.add(f);
			}
		}
		return posts;
	}

	static StubServer.Response num(StubServer.Request request) throws Exception {
		String type = request.params.get("type");
		String province = request.params.get("province");
		String city = request.params.get("city");
		int key;
		if ("all".equals(type) || "hot".equals(type)) {
			key = "all".equals(type) ? 1 : 2;
			province = null;
			city = null;
		} else if ("province".equals(type) && province != null) {
			key = 2;
			city = null;
		} else if ("city".equals(type) && city != null) {
			key = 3;
		} else {
			return new StubServer.Response("-1");
		}
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (String[] p : posts()) {
			if ((province == null || province.equals(p[1])) && (city == null || city.equals(p[2]))) {
				counts.merge(p[key], 1, Integer::sum);
			}
		}
		List<Map.Entry<String, Integer>> rows = new ArrayList<Map.Entry<String, Integer>>(counts.entrySet());
		if ("hot".equals(type)) {
			rows.sort((a, b) -> b.getValue() - a.getValue());
			rows = rows.subList(0, Math.min(10, rows.size()));
		}
		if (rows.isEmpty()) {
			return new StubServer.Response("-2");
		}
		StringBuilder json = new StringBuilder("{");
		for (Map.Entry<String, Integer> e : rows) {
			json.append(json.length() > 1 ? "," : "").append(quote(e.getKey())).append(':').append(e.getValue());
		}
		return new StubServer.Response(json.append('}').toString());
	}

	static StubServer.Response search(StubServer.Request request) throws Exception {
		Map<String, String> q = request.params;
		int start = Integer.parseInt(q.getOrDefault("start", "0"));
		int rows = Integer.parseInt(q.getOrDefault("rows", "10"));
		List<String[]> found = new ArrayList<String[]>();
		for (String[] p : posts()) {
			if ("q".equals(q.get("search_type"))) {
				String k = q.getOrDefault("q", "");
				if (!k.isEmpty() && (p[4].contains(k) || p[5].contains(k))) {
					found.add(p);
				}
			} else if ("type".equals(q.get("search_type"))) {
				if (p[3].equals(q.get("type")) && p[2].equals(q.get("city"))
						&& (q.get("province") == null || p[1].equals(q.get("province")))) {
					found.add(p);
				}
			} else {
				return new StubServer.Response("-1");
			}
		}
		if (start >= found.size()) {
			return new StubServer.Response("-2");
		}
		StringBuilder docs = new StringBuilder();
		for (String[] p : found.subList(start, Math.min(found.size(), start + rows))) {
			docs.append(docs.length() > 0 ? "," : "").append("{\"id\":").append(quote(p[0]))
					.append(",\"province\":").append(quote(p[1])).append(",\"city\":").append(quote(p[2]))
					.append(",\"type\":").append(quote(p[3])).append(",\"title\":").append(quote(p[4])).append('}');
		}
		return new StubServer.Response("{\"response\":{\"numFound\":" + found.size() + ",\"start\":" + start
				+ ",\"docs\":[" + docs + "]}}");
	}

	static StubServer.Response view(StubServer.Request request) throws Exception {
		for (String[] p : posts()) {
			if (p[0].equals(request.params.get("id"))) {
				return new StubServer.Response(p[5]);
			}
		}
		return new StubServer.Response("-1");
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
