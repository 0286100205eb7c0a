/*
 * Stand-in for the listings server that R.string.url names (the real one is unknown and can't be
 * had here): a small HTTP server on the JDK's com.sun.net.httpserver at localhost:8853, serving the
 * listings of stubs/listings.json.
 *   ?action=PL&page=N&loadtype=&saletype=&propertype=&area=&shoujia=&zhujia=&jianzhu=&keyword=&Userid=
 *     answers {"Go853":{"PL":[rows]}}: the listings whose field of the same name equals each code
 *     that is not empty, and whose PropertyName or Street contains each word of the keyword (words
 *     are split at spaces), 30 to a page.
 *     An area code picks the listings' place by itself: loadtype is then not compared, as the app
 *     sends loadtype=2 with every filtered search.
 *   ?action=PI&ID=X answers {"PI":{detail fields}}, or {} for an unknown ID.
 * The tests and the README's start command start it.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class ListingServer implements HttpHandler {
	static final int PAGE_SIZE = 30;
	static final String[] ROW = { "PID", "PN", "CN", "ST", "PropertyName", "Street", "P" };
	static final String[] CODES = { "loadtype", "saletype", "propertype", "area", "shoujia",
			"zhujia", "jianzhu" };
	static final String[] DETAIL = { "HXusername", "PN", "WY", "LX", "DQ", "ZM", "LC", "DW", "JD",
			"CWBH", "ZS", "ZSZJ", "ZSXJ", "SYMJ", "IJG", "CW", "DT", "XJ", "JG", "JGMS", "DIZX",
			"DEZX", "ZXMS", "FS" };

	private static HttpServer server;
	/** The decoded parameters of the last request, for the tests to read. */
	public static volatile Map<String, String> lastQuery;

	private final JSONArray listings;

	ListingServer(JSONArray listings) {
		this.listings = listings;
	}

	/** Starts the server once in this process. */
	public static synchronized void start() throws IOException, JSONException {
		if (server != null) {
			return;
		}
		String data = new String(Files.readAllBytes(Paths.get("stubs/listings.json")),
				StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("localhost", 8853), 0);
		server.createContext("/", new ListingServer(new JSONArray(data)));
		server.start();
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			lastQuery = query;
			String action = query.get("action");
			JSONObject answer;
			if ("PL".equals(action)) {
				answer = new JSONObject().put("Go853", new JSONObject().put("PL", page(query)));
			} else if ("PI".equals(action)) {
				answer = detail(query.get("ID"));
			} else {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (JSONException | RuntimeException e) {
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	private JSONArray page(Map<String, String> query) throws JSONException {
		int first = (Integer.parseInt(query.get("page")) - 1) * PAGE_SIZE;
		String[] words = query.getOrDefault("keyword", "").trim().split("\\s+");
		JSONArray rows = new JSONArray();
		int matched = 0;
		for (int i = 0; i < listings.length() && rows.length() < PAGE_SIZE; i++) {
			JSONObject listing = listings.getJSONObject(i);
			if (!matches(listing, query) || !hasWords(listing, words)) {
				continue;
			}
			if (matched++ >= first) {
				rows.put(copy(listing, ROW));
			}
		}
		return rows;
	}

	private static boolean hasWords(JSONObject listing, String[] words) throws JSONException {
		for (String word : words) {
			if (!listing.getString("PropertyName").contains(word)
					&& !listing.getString("Street").contains(word)) {
				return false;
			}
		}
		return true;
	}

	private static boolean matches(JSONObject listing, Map<String, String> query) {
		boolean byArea = !query.getOrDefault("area", "").isEmpty();
		for (String code : CODES) {
			String wanted = query.get(code);
			if (byArea && code.equals("loadtype")) {
				continue;
			}
			if (wanted != null && !wanted.isEmpty() && !wanted.equals(listing.optString(code))) {
				return false;
			}
		}
		return true;
	}

	private JSONObject detail(String id) throws JSONException {
		for (int i = 0; i < listings.length(); i++) {
			JSONObject listing = listings.getJSONObject(i);
			if (listing.getString("PID").equals(id)) {
				return new JSONObject().put("PI", copy(listing, DETAIL));
			}
		}
		return new JSONObject();
	}

	private static JSONObject copy(JSONObject listing, String[] fields) throws JSONException {
		JSONObject out = new JSONObject();
		for (String field : fields) {
			out.put(field, listing.optString(field));
		}
		return out;
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				String name = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				query.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
						URLDecoder.decode(value, StandardCharsets.UTF_8));
			}
		}
		return query;
	}
}
