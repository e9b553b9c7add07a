package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stub server's endpoints for subway stations and the subway site, over
 * stubs/data/subway/stations.txt (one station a line: city id, city, metro, line, station id, name,
 * latitude, longitude, fare).
 * - mod=subway_search&search_type=coords&coords=lat,lng&d=km&start=n&rows=m: the stations within d
 *   km, nearest first, one page of them ({"response":{"numFound":N,"docs":[...]}}); "-2" when the
 *   page is empty, "-1" for a bad request.
 * - /subway/selectCity.htm (the cities), /subway/CID/route_map.htm (a city's lines and stations),
 *   /subway/CID/stainfo/sta_STAID.htm (a station): the small subway map site.
 */
class SubwayApi {
	static void register() {
		StubServer.mod("subway_search", SubwayApi::search);
		StubServer.path("/subway/", SubwayApi::site);
	}

	static StubServer.Response search(StubServer.Request r) throws Exception {
		double lat, lng, d;
		int start, rows;
		try {
			String[] c = r.params.get("coords").split(",");
			lat = Double.parseDouble(c[0]);
			lng = Double.parseDouble(c[1]);
			d = Double.parseDouble(r.params.get("d"));
			start = Integer.parseInt(r.params.get("start"));
			rows = Integer.parseInt(r.params.get("rows"));
		} catch (RuntimeException e) {
			return new StubServer.Response("-1");
		}
		List<Object[]> found = new ArrayList<Object[]>();
		for (String[] s : StubServer.rows("subway/stations.txt")) {
			double km = StubServer.km(lat, lng, Double.parseDouble(s[6]), Double.parseDouble(s[7]));
			if (km <= d) {
				found.add(new Object[] { km, s });
			}
		}
		found.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
		if (start >= found.size()) {
			return new StubServer.Response("-2");
		}
		StringBuilder docs = new StringBuilder();
		for (Object[] f : found.subList(start, Math.min(found.size(), start + rows))) {
			String[] s = (String[]) f[1];
			docs.append(docs.length() > 0 ? "," : "").append(String.format(Locale.ROOT,
					"{\"subway_cid\":\"%s\",\"subway_cname\":\"%s\",\"subway_metro\":\"%s\",\"subway_lname\":\"%s\","
							+ "\"subway_staid\":\"%s\",\"subway_sname\":\"%s\",\"subway_name\":\"%s\",\"coords\":\"%s,%s\","
							+ "\"subway_currency\":\"%s\",\"bbdtek_distance\":\"%.3f\"}",
					s[0], s[1], s[2], s[3], s[4], s[5], s[5], s[6], s[7], s[8], (Double) f[0]));
		}
		return new StubServer.Response("{\"response\":{\"numFound\":" + found.size() + ",\"docs\":[" + docs + "]}}");
	}

	static StubServer.Response site(StubServer.Request r) throws Exception {
		String[] p = r.path.substring("/subway/".length()).split("/");
		List<String[]> all = StubServer.rows("subway/stations.txt");
		StringBuilder b = new StringBuilder();
		String title = null;
		if (p.length == 1 && p[0].equals("selectCity.htm")) {
			title = "选择城市";
			Map<String, String> cities = new LinkedHashMap<String, String>();
			for (String[] s : all) {
				cities.put(s[0], s[1]);
			}
			for (Map.Entry<String, String> c : cities.entrySet()) {
				b.append("<li><a href=\"").append(c.getKey()).append("/route_map.htm\">").append(c.getValue()).append("</a></li>");
			}
		} else if (p.length == 2 && p[1].equals("route_map.htm")) {
			Map<String, StringBuilder> lines = new LinkedHashMap<String, StringBuilder>();
			for (String[] s : all) {
				if (s[0].equals(p[0])) {
					title = s[1] + "地铁线路图";
					lines.computeIfAbsent(s[2] + s[3], k -> new StringBuilder()).append(" <a href=\"stainfo/sta_")
							.append(s[4]).append(".htm\">").append(s[5]).append("</a>");
				}
			}
			for (Map.Entry<String, StringBuilder> l : lines.entrySet()) {
				b.append("<li>").append(l.getKey()).append("：").append(l.getValue()).append("</li>");
			}
		} else if (p.length == 3 && p[1].equals("stainfo")) {
			for (String[] s : all) {
				if (s[0].equals(p[0]) && p[2].equals("sta_" + s[4] + ".htm")) {
					title = s[5];
					b.append("<li>城市：").append(s[1]).append("</li><li>线路：").append(s[2]).append('-').append(s[3])
							.append("</li><li>票价：").append(s[8]).append("</li><li>坐标：").append(s[6]).append(',').append(s[7])
							.append("</li><li><a href=\"../route_map.htm\">").append(s[1]).append("地铁线路图</a></li>");
				}
			}
		}
		if (title == null) {
			StubServer.Response none = StubServer.Response.html("<html><body>没有这个页面</body></html>");
			none.status = 404;
			return none;
		}
		return StubServer.Response.html("<html><head><meta charset=\"UTF-8\"/><title>" + title + "</title></head><body><h2>"
				+ title + "</h2><ul>" + b + "</ul></body></html>");
	}
}
