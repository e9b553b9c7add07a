package stubserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stub server's endpoints for push device info, counters and recommended apps. */
class PullApi {
	/** Device-info JSON posts (StartupHook/CloseHook), oldest first. */
	static final List<Map> DEVICES = Collections.synchronizedList(new ArrayList<Map>());
	/** view_num / url_num counts, keyed counter/app_id/msg_id. */
	static final Map<String, Integer> COUNTS = new ConcurrentHashMap<String, Integer>();

	static void register() {
		// form field msg: the device info; the answer is the number of posts so far
		StubServer.mod("pull_device", request -> {
			Map info = new Gson().fromJson(request.params.get("msg"), Map.class);
			if (info == null || info.get("source") == null) {
				return new StubServer.Response("-1");
			}
			DEVICES.add(info);
			return new StubServer.Response(String.valueOf(DEVICES.size()));
		});
		// counter=view_num|url_num&app_id=&msg_id= : the new count
		StubServer.mod("pull_num", request -> {
			String counter = request.params.get("counter");
			if (!"view_num".equals(counter) && !"url_num".equals(counter)) {
				return new StubServer.Response("-1");
			}
			String key = counter + "/" + request.params.get("app_id") + "/" + request.params.get("msg_id");
			return new StubServer.Response(String.valueOf(COUNTS.merge(key, 1, Integer::sum)));
		});
		// start=&rows= : {"empty":..., "applist":[{app_img, app_name, app_des, app_url}]} from pull/apps.json (app_img: its own or icon.png)
		StubServer.mod("pull_apps", request -> {
			List<Map<String, Object>> apps = new Gson().fromJson(StubServer.readData("pull/apps.json"), List.class);
			int start = Integer.parseInt(request.params.getOrDefault("start", "0"));
			int rows = Integer.parseInt(request.params.getOrDefault("rows", "10"));
			List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
			for (int i = Math.max(start, 0); i < Math.min(apps.size(), start + rows); i++) {
				Map<String, Object> app = new LinkedHashMap<String, Object>(apps.get(i));
				app.putIfAbsent("app_img", "http://127.0.0.1:" + StubServer.PORT + "/pull/icon.png");
				page.add(app);
			}
			Map<String, Object> answer = new LinkedHashMap<String, Object>();
			answer.put("empty", page.isEmpty());
			answer.put("applist", page);
			return new StubServer.Response(new Gson().toJson(answer));
		});
		StubServer.path("/pull/icon.png", request -> StubServer.file("pull/icon.png", "image/png"));
	}
}
