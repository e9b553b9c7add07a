package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The stub server's endpoints for train-ticket agents (/train?mod=search; R.string.service_base_url)
 * over data/train/agents.txt.
 * search_type=region: agents filtered down to the level that type names (province: i_province,
 * 全国 = all; city: also i_city; village: also i_village; 全部 = all) and by the keyword q (in name
 * or address), a page of start/rows, plus the region list for type
 * (province: provinces for 全国, else that province's cities; city: that city's districts):
 * {"agent":[..]|"-2","region":[{"region":..}]|"-2"}. search_type=coords: agents within d km of
 * coords=lat,lng, nearest first, paged: {"response":{"numFound":n,"docs":[..]}} or -2 when the
 * page is empty. -1 for a bad request.
 */
class TrainApi {
	static void register() {
		StubServer.path("/train", r -> "search".equals(r.params.get("mod")) ? search(r) : new StubServer.Response("-1"));
	}

	static class Agent {
		String[] f;
		double km = -1;
	}

	static List<Agent> agents() throws Exception {
		List<Agent> list = new ArrayList<Agent>();
		for (String[] f : StubServer.rows("train/agents.txt")) {
			Agent a = new Agent();
			a.f = f;
			list.add(a);
		}
		return list;
	}

	static StubServer.Response search(StubServer.Request r) throws Exception {
		Map<String, String> p = r.params;
		int start, rows;
		try {
			start = Integer.parseInt(p.get("start"));
			rows = Integer.parseInt(p.get("rows"));
		} catch (RuntimeException e) {
			return new StubServer.Response("-1");
		}
		if ("coords".equals(p.get("search_type"))) {
			return byCoords(p, start, rows);
		}
		if (!"region".equals(p.get("search_type")) || p.get("type") == null) {
			return new StubServer.Response("-1");
		}
		String prov = p.getOrDefault("i_province", "全国"), city = p.getOrDefault("i_city", "全部");
		String village = p.getOrDefault("i_village", "全部"), q = p.get("q");
		List<Agent> found = new ArrayList<Agent>();
		Set<String> regions = new LinkedHashSet<String>();
		String type = p.get("type");
		for (Agent a : agents()) {
			boolean inProv = prov.equals("全国") || prov.isEmpty() || a.f[1].equals(prov);
			boolean inCity = inProv && (type.equals("province") || city.equals("全部") || city.isEmpty() || a.f[2].equals(city));
			if (type.equals("province")) {
				if (prov.equals("全国")) {
					regions.add(a.f[1]);
				} else if (inProv) {
					regions.add(a.f[2]);
				}
			} else if (type.equals("city") && inCity && !city.equals("全部")) {
				regions.add(a.f[3]);
			}
			if (inCity && (!type.equals("village") || village.equals("全部") || village.isEmpty() || a.f[3].equals(village))
					&& (q == null || a.f[4].contains(q) || a.f[5].contains(q))) {
				found.add(a);
			}
		}
		StringBuilder out = new StringBuilder("{\"agent\":");
		List<Agent> page = page(found, start, rows);
		if (page.isEmpty()) {
			out.append("\"-2\"");
		} else {
			docs(out, page);
		}
		out.append(",\"region\":");
		if (regions.isEmpty()) {
			out.append("\"-2\"");
		} else {
			out.append('[');
			for (String name : regions) {
				out.append(out.charAt(out.length() - 1) == '[' ? "" : ",").append("{\"region\":").append(str(name)).append('}');
			}
			out.append(']');
		}
		return json(out.append('}').toString());
	}

	static StubServer.Response byCoords(Map<String, String> p, int start, int rows) throws Exception {
		double lat, lng, d;
		try {
			String[] c = p.get("coords").split(",");
			lat = Double.parseDouble(c[0]);
			lng = Double.parseDouble(c[1]);
			d = Double.parseDouble(p.get("d"));
		} catch (RuntimeException e) {
			return new StubServer.Response("-1");
		}
		List<Agent> found = new ArrayList<Agent>();
		for (Agent a : agents()) {
			a.km = StubServer.km(lat, lng, Double.parseDouble(a.f[8]), Double.parseDouble(a.f[9]));
			if (a.km <= d) {
				found.add(a);
			}
		}
		Collections.sort(found, Comparator.comparingDouble(a -> a.km));
		List<Agent> page = page(found, start, rows);
		if (page.isEmpty()) {
			return new StubServer.Response("-2");
		}
		StringBuilder out = new StringBuilder("{\"response\":{\"numFound\":" + found.size() + ",\"docs\":");
		docs(out, page);
		return json(out.append("}}").toString());
	}

	static List<Agent> page(List<Agent> all, int start, int rows) {
		return start >= all.size() ? new ArrayList<Agent>() : all.subList(start, Math.min(all.size(), start + rows));
	}

	static void docs(StringBuilder out, List<Agent> page) {
		String[] keys = { "id", "ticket_province", "ticket_city", "ticket_village", "ticket_name", "ticket_address",
				"ticket_phone", "ticket_time" };
		out.append('[');
		for (int i = 0; i < page.size(); i++) {
			Agent a = page.get(i);
			out.append(i == 0 ? "{" : ",{");
			for (int k = 0; k < keys.length; k++) {
				out.append(k == 0 ? "" : ",").append(str(keys[k])).append(':').append(str(a.f[k]));
			}
			out.append(",\"coords\":").append(str(String.format(Locale.ROOT, "%.6f,%.6f",
					Double.parseDouble(a.f[8]), Double.parseDouble(a.f[9]))));
			if (a.km >= 0) {
				out.append(",\"bbdtek_distance\":").append(str(String.format(Locale.ROOT, "%.3f", a.km)));
			}
			out.append('}');
		}
		out.append(']');
	}

	static String str(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	static StubServer.Response json(String text) {
		StubServer.Response r = new StubServer.Response(text);
		r.type = "application/json; charset=UTF-8";
		return r;
	}
}
