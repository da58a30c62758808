/*
 * Stand-in for the bus data server that the app talks to over HTTP; not part of the app. A small
 * JDK HttpServer on this machine's loopback that computes every answer from the request and the
 * stand-in city (City): 100 the update check, 101 lines, 102 stations, 103 transfer plans, 105
 * real-time arrivals. An unknown code or a missing parameter gets status 400.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BusServer {
	/** The newest version of the app that the server offers; a run may set another. */
	public static final String NEWEST_VERSION_PROPERTY = "standin.newest_version";
	static final int NEWEST_VERSION = 1;
	/** How far one walks to a station, in metres. */
	static final double WALK_RADIUS = 1000;

	private BusServer() {
	}

	/** Serves the address the app's setting names (http://127.0.0.1:PORT/PATH), once per JVM. */
	public static void ensureStarted(String url) throws IOException {
		URI uri = URI.create(url);
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
			server.createContext(uri.getPath(), BusServer::handle);
			server.start();
		} catch (BindException alreadyServing) {
			// Started earlier in this JVM, by another class loader of the test host.
		}
	}

	static final class BadRequest extends Exception {
		BadRequest(String message) {
			super(message);
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			body = answer(exchange.getRequestURI().getRawQuery(), "http://" + exchange.getLocalAddress().getHostString() + ":"
					+ exchange.getLocalAddress().getPort() + exchange.getHttpContext().getPath());
		} catch (BadRequest | JSONException | RuntimeException e) {
			status = 400;
			body = String.valueOf(e.getMessage());
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static Map<String, String> params(String rawQuery) {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	static String need(Map<String, String> params, String... names) throws BadRequest {
		for (String name : names) {
			String value = params.get(name);
			if (value != null && !value.isEmpty()) {
				return value;
			}
		}
		throw new BadRequest("missing parameter " + names[0]);
	}

	static String answer(String rawQuery, String base) throws BadRequest, JSONException {
		Map<String, String> p = params(rawQuery);
		switch (need(p, "code")) {
		case "100": {
			int newest = Integer.getInteger(NEWEST_VERSION_PROPERTY, NEWEST_VERSION);
			return new JSONObject().put("version", newest).put("url", base + "/wxbus-" + newest + ".apk").toString();
		}
		case "101":
			return lines(need(p, "q"));
		case "102":
			return stations(need(p, "q"));
		case "103":
			return plans(p);
		case "105":
			need(p, "Attion");
			return arrivals(Integer.parseInt(need(p, "busid", "Lid")), Integer.parseInt(need(p, "kind", "Lkind")),
					Integer.parseInt(need(p, "lpm", "Lpm")));
		default:
			throw new BadRequest("unknown code");
		}
	}

	static String xys(List<City.Station> stops) {
		StringBuilder xys = new StringBuilder();
		for (City.Station s : stops) {
			xys.append(xys.length() > 0 ? ";" : "").append(s.lng).append(',').append(s.lat);
		}
		return xys.toString();
	}

	static String names(List<City.Station> stops) {
		StringBuilder names = new StringBuilder();
		for (City.Station s : stops) {
			names.append(names.length() > 0 ? ";" : "").append(s.name);
		}
		return names.toString();
	}

	/** Lines whose name holds q, an exact name first. */
	static String lines(final String q) throws JSONException {
		List<City.Line> found = new ArrayList<City.Line>();
		for (City.Line line : City.LINES) {
			if (line.name.contains(q)) {
				found.add(line);
			}
		}
		found.sort(Comparator.comparing((City.Line line) -> !line.name.equals(q)));
		JSONArray array = new JSONArray();
		for (City.Line line : found) {
			List<City.Station> stops = Arrays.asList(line.stops);
			array.put(new JSONObject().put("name", line.name).put("info", line.info).put("stats", names(stops))
					.put("stat_xys", xys(stops)).put("xys", xys(stops)));
		}
		return new JSONObject().put("lines", new JSONObject().put("line", array)).toString();
	}

	static String stations(String q) throws JSONException {
		JSONArray array = new JSONArray();
		for (City.Station s : City.matching(q)) {
			array.put(new JSONObject().put("name", s.name).put("xy", s.lng + "," + s.lat).put("dist", 0)
					.put("line_names", City.linesThrough(s)));
		}
		return new JSONObject().put("stats", new JSONObject().put("stat", array)).toString();
	}

	/** The stations within walking distance of a place, with the walk to each; null for an unknown name. */
	static Map<City.Station, Integer> reach(Map<String, String> p, String end) throws BadRequest {
		double lng, lat;
		String addr = p.get(end + "_addr");
		if (addr != null && !addr.isEmpty()) {
			City.Station s = City.station(addr);
			if (s == null) {
				List<City.Station> like = City.matching(addr);
				if (like.isEmpty()) {
					return null;
				}
				s = like.get(0);
			}
			lng = s.lng;
			lat = s.lat;
		} else {
			lng = Double.parseDouble(need(p, end + "_lng"));
			lat = Double.parseDouble(need(p, end + "_lat"));
		}
		Map<City.Station, Integer> walks = new LinkedHashMap<City.Station, Integer>();
		City.Station nearest = null;
		for (City.Station s : City.STATIONS) {
			double d = City.distance(lng, lat, s.lng, s.lat);
			if (d <= WALK_RADIUS) {
				walks.put(s, (int) Math.round(d));
			}
			if (nearest == null || d < City.distance(lng, lat, nearest.lng, nearest.lat)) {
				nearest = s;
			}
		}
		if (walks.isEmpty()) {
			walks.put(nearest, (int) Math.round(City.distance(lng, lat, nearest.lng, nearest.lat)));
		}
		return walks;
	}

	/** One ride: the stops of a line from one station to another, in either direction. */
	static List<City.Station> ride(City.Line line, City.Station from, City.Station to) {
		int a = line.indexOf(from), b = line.indexOf(to);
		List<City.Station> stops = new ArrayList<City.Station>();
		for (int i = a; ; i += a < b ? 1 : -1) {
			stops.add(line.stops[i]);
			if (i == b) {
				return stops;
			}
		}
	}

	static final class Plan {
		final List<City.Line> lines = new ArrayList<City.Line>();
		final List<List<City.Station>> rides = new ArrayList<List<City.Station>>();
		int startWalk, endWalk, rideDist, stations, time;

		Plan add(City.Line line, List<City.Station> stops) {
			lines.add(line);
			rides.add(stops);
			for (int i = 1; i < stops.size(); i++) {
				rideDist += (int) Math.round(City.distance(stops.get(i - 1), stops.get(i)));
			}
			stations += stops.size() - 1;
			return this;
		}

		Plan walks(int start, int end) {
			startWalk = start;
			endWalk = end;
			// 20 km/h on the bus, 80 m a minute on foot, 5 minutes for each change.
			time = (int) Math.ceil(rideDist / 333.0 + (start + end) / 80.0) + 5 * (lines.size() - 1);
			return this;
		}

		int walk() {
			return startWalk + endWalk;
		}

		String route() {
			StringBuilder route = new StringBuilder();
			for (City.Line line : lines) {
				route.append(line.name).append('>');
			}
			return route.toString();
		}

		JSONObject toJson() throws JSONException {
			JSONArray segments = new JSONArray();
			for (int i = 0; i < lines.size(); i++) {
				List<City.Station> stops = rides.get(i);
				segments.put(new JSONObject().put("name", lines.get(i).name).put("station_count", stops.size() - 1)
						.put("dist", i == 0 ? startWalk : 0).put("info", lines.get(i).info).put("stats", names(stops))
						.put("stat_xys", xys(stops)).put("xys", xys(stops)).put("remark", ""));
			}
			return new JSONObject().put("transfer_count", lines.size() - 1).put("station_count", stations)
					.put("dist", rideDist + walk()).put("walk_dist", walk()).put("end_walk_dist", endWalk)
					.put("time", time).put("segments", new JSONObject().put("segment", segments));
		}
	}

	/** Direct rides and rides with one change at a shared station, ordered by rc. */
	static String plans(Map<String, String> p) throws BadRequest, JSONException {
		int rc = Integer.parseInt(need(p, "rc"));
		Map<City.Station, Integer> starts = reach(p, "start"), ends = reach(p, "end");
		Map<String, Plan> plans = new HashMap<String, Plan>();
		for (Map.Entry<City.Station, Integer> s : starts == null || ends == null ? new ArrayList<Map.Entry<City.Station, Integer>>() : starts.entrySet()) {
			for (Map.Entry<City.Station, Integer> e : ends.entrySet()) {
				if (s.getKey() == e.getKey()) {
					continue;
				}
				for (City.Line first : City.LINES) {
					if (first.indexOf(s.getKey()) < 0) {
						continue;
					}
					if (first.indexOf(e.getKey()) >= 0) {
						keep(plans, new Plan().add(first, ride(first, s.getKey(), e.getKey())).walks(s.getValue(), e.getValue()));
						continue;
					}
					for (City.Line second : City.LINES) {
						if (second == first || second.indexOf(e.getKey()) < 0) {
							continue;
						}
						for (City.Station change : first.stops) {
							if (change != s.getKey() && change != e.getKey() && second.indexOf(change) >= 0) {
								keep(plans, new Plan().add(first, ride(first, s.getKey(), change))
										.add(second, ride(second, change, e.getKey())).walks(s.getValue(), e.getValue()));
							}
						}
					}
				}
			}
		}
		List<Plan> ordered = new ArrayList<Plan>(plans.values());
		ordered.sort(order(rc));
		JSONArray array = new JSONArray();
		for (int i = 0; i < ordered.size() && i < 10; i++) {
			array.put(ordered.get(i).toJson());
		}
		return new JSONObject().put("buses", new JSONObject().put("bus", array)).toString();
	}

	/** Keeps the quickest plan for each sequence of lines. */
	static void keep(Map<String, Plan> plans, Plan plan) {
		String key = plan.route();
		Plan old = plans.get(key);
		if (old == null || plan.time < old.time) {
			plans.put(key, plan);
		}
	}

	/** rc 1 fewest changes, 2 least walking, 3 shortest time, 4 shortest distance; then time, then lines. */
	static Comparator<Plan> order(int rc) throws BadRequest {
		Comparator<Plan> byTime = Comparator.comparingInt((Plan plan) -> plan.time).thenComparing(Plan::route);
		switch (rc) {
		case 1:
			return Comparator.comparingInt((Plan plan) -> plan.lines.size()).thenComparing(byTime);
		case 2:
			return Comparator.comparingInt(Plan::walk).thenComparing(byTime);
		case 3:
			return Comparator.comparingInt((Plan plan) -> plan.time).thenComparingInt(plan -> plan.rideDist + plan.walk()).thenComparing(Plan::route);
		case 4:
			return Comparator.comparingInt((Plan plan) -> plan.rideDist + plan.walk()).thenComparing(byTime);
		default:
			throw new BadRequest("unknown order " + rc);
		}
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	/** The buses before stop lpm of a line in one direction (0 the line's order, 1 back). */
	static String arrivals(int lineId, int kind, int lpm) throws BadRequest {
		City.Line line = null;
		for (City.Line l : City.LINES) {
			if (l.id == lineId) {
				line = l;
			}
		}
		if (line == null || (kind != 0 && kind != 1) || lpm < 0 || lpm >= line.stops.length) {
			throw new BadRequest("no such line, direction or stop");
		}
		List<City.Station> stops = new ArrayList<City.Station>(Arrays.asList(line.stops));
		if (kind == 1) {
			java.util.Collections.reverse(stops);
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<BusInfo select_site=\"")
				.append(escape(stops.get(lpm).name)).append("\">\n");
		SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
		boolean coming = false;
		for (int[] bus : line.buses[kind]) {
			if (bus[0] < lpm) {
				coming = true;
				xml.append("<busnow Time=\"").append(clock.format(new Date(System.currentTimeMillis() - bus[1] * 60000L)))
						.append("\" Location=\"").append(escape(stops.get(bus[0]).name)).append("\" Distance=\"")
						.append(lpm - bus[0]).append("\"/>\n");
			}
		}
		if (!coming) {
			xml.append("<busnow Location=\"").append(escape(line.name + (kind == 0 ? "去程" : "返程")))
					.append("暂无车辆驶向该站\"/>\n");
		}
		return xml.append("</BusInfo>\n").toString();
	}
}
