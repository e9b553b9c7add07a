package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: one small HTTP server on 127.0.0.1:18080 that answers each
 * endpoint the app calls, from the data files in stubs/data and from what earlier requests
 * stored. Requests to /api are routed by their "mod" parameter, other paths by their prefix;
 * each area registers its handlers in its own *Api class. Start: {@link #main} (the README's
 * command) or {@link #start()} (tests, in-process).
 */
public class StubServer {
	public static final int PORT = 18080;

	/** One request as the handlers see it: query and form parameters merged into params. */
	public static class Request {
		public String method;
		public String path;
		public final Map<String, String> params = new LinkedHashMap<String, String>();
		public String body = "";
	}

	/** One answer: a status, a content type and a body. */
	public static class Response {
		public int status = 200;
		public String type = "text/plain; charset=UTF-8";
		public byte[] body;

		public Response(String text) {
			body = text.getBytes(StandardCharsets.UTF_8);
		}

		public static Response html(String text) {
			Response r = new Response(text);
			r.type = "text/html; charset=UTF-8";
			return r;
		}
	}

	public interface Handler {
		Response handle(Request request) throws Exception;
	}

	private static final Map<String, Handler> MODS = new LinkedHashMap<String, Handler>();
	private static final Map<String, Handler> PATHS = new LinkedHashMap<String, Handler>();
	/** Every request received, oldest first, so tests can see what the app sent. */
	public static final List<Request> RECEIVED = Collections.synchronizedList(new ArrayList<Request>());
	private static HttpServer server;

	public static void mod(String name, Handler handler) {
		MODS.put(name, handler);
	}

	public static void path(String prefix, Handler handler) {
		PATHS.put(prefix, handler);
	}

	public static File data(String name) {
		return new File(System.getProperty("stubs.data", "stubs/data"), name);
	}

	public static String readData(String name) throws IOException {
		return new String(Files.readAllBytes(data(name).toPath()), StandardCharsets.UTF_8);
	}

	/** The lines of a tab-separated data file, split into fields; blank lines and # comments skipped. */
	public static List<String[]> rows(String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : readData(name).split("\n")) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	/** A file of stubs/data as the answer. */
	public static Response file(String name, String type) throws IOException {
		Response response = new Response("");
		response.type = type;
		response.body = Files.readAllBytes(data(name).toPath());
		return response;
	}

	/** Kilometres between two positions on the earth (haversine). */
	public static double km(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		AccountApi.register();
		PullApi.register();
		LocationApi.register();
		TrainApi.register();
		SubwayApi.register();
		TaxiApi.register();
		TripApi.register();
		FlightApi.register();
		HotelApi.register();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.createContext("/", StubServer::serve);
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("stub server on http://127.0.0.1:" + PORT);
	}

	static void parse(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (IllegalArgumentException e) {
				into.put(key, value);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private static void serve(HttpExchange exchange) throws IOException {
		Request request = new Request();
		request.method = exchange.getRequestMethod();
		request.path = exchange.getRequestURI().getPath();
		parse(exchange.getRequestURI().getRawQuery(), request.params);
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		request.body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			parse(request.body, request.params);
		}
		RECEIVED.add(request);
		Response response;
		try {
			Handler handler = null;
			if (request.path.equals("/api")) {
				handler = MODS.get(request.params.get("mod"));
			} else {
				for (Map.Entry<String, Handler> e : PATHS.entrySet()) {
					if (request.path.startsWith(e.getKey())) {
						handler = e.getValue();
						break;
					}
				}
			}
			if (handler == null) {
				response = new Response("not found");
				response.status = 404;
			} else {
				response = handler.handle(request);
			}
		} catch (Exception e) {
			e.printStackTrace();
			response = new Response("-1");
			response.status = 500;
		}
		exchange.getResponseHeaders().set("Content-Type", response.type);
		exchange.sendResponseHeaders(response.status, response.body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(response.body);
		out.close();
	}
}
