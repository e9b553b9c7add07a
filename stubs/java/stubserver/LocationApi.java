package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stub server's endpoints for the cell/Wi-Fi network position look-up (stands in for the
 * retired Gears service the app posted to, now the setting R.string.location_url): POST /loc/json
 * with {cell_towers:[{cell_id, location_area_code, mobile_country_code, mobile_network_code}],
 * wifi_towers:[{mac_address,...}]}. Answers {"location":{latitude, longitude, accuracy}} of the
 * most accurate known tower of the request (data/location/towers.txt), or {} when none is known.
 */
class LocationApi {
	static void register() {
		StubServer.path("/loc/json", LocationApi::locate);
	}

	static StubServer.Response locate(StubServer.Request request) throws Exception {
		List<String> keys = new ArrayList<String>();
		Matcher cell = Pattern.compile("\\{[^{}]*\"cell_id\"[^{}]*\\}").matcher(request.body);
		while (cell.find()) {
			String t = cell.group();
			keys.add("cell " + num(t, "mobile_country_code") + " " + num(t, "mobile_network_code") + " "
					+ num(t, "location_area_code") + " " + num(t, "cell_id"));
		}
		Matcher wifi = Pattern.compile("\"mac_address\"\\s*:\\s*\"([^\"]+)\"").matcher(request.body);
		while (wifi.find()) {
			keys.add("wifi " + wifi.group(1).toLowerCase(Locale.ROOT));
		}
		String[] best = null;
		for (String line : StubServer.readData("location/towers.txt").split("\n")) {
			String[] f = line.trim().split(" ");
			if (line.startsWith("#") || f.length < 5) {
				continue;
			}
			String key = f[0].equals("cell") ? String.join(" ", f[0], f[1], f[2], f[3], f[4]) : f[0] + " " + f[1].toLowerCase(Locale.ROOT);
			String[] pos = f[0].equals("cell") ? new String[] { f[5], f[6], f[7] } : new String[] { f[2], f[3], f[4] };
			if (keys.contains(key) && (best == null || Double.parseDouble(pos[2]) < Double.parseDouble(best[2]))) {
				best = pos;
			}
		}
		if (best == null) {
			return new StubServer.Response("{}");
		}
		return new StubServer.Response(String.format(Locale.ROOT,
				"{\"location\":{\"latitude\":%.6f,\"longitude\":%.6f,\"accuracy\":%s}}",
				Double.parseDouble(best[0]), Double.parseDouble(best[1]), best[2]));
	}

	private static String num(String json, String name) {
		Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(-?\\d+)").matcher(json);
		return m.find() ? String.valueOf(Integer.parseInt(m.group(1))) : "";
	}
}
