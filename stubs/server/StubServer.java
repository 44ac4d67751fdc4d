/*
 * Stand-in for the app's own server (https://www.app-server.example/), which can't be had. The tests
 * and the run command start it on 127.0.0.1 (https on port 443, plain http on port 80 for the other
 * hosts that the code names) and point the host names at it with -Djdk.net.hosts.file=stubs/hosts.
 *
 * It answers index.php?r=api/<Controller>/<action>&json=<json>&page=<json> in the form the app's
 * parsers read, {"status":{"succeed":"1","message":"..."},"data":{...}}, with succeed "0" and a
 * message on a refusal; a page that the app shows in a WebView comes as HTML. Its data lives in
 * memory, seeded from stubs/server/data.json: lists are filtered by the json fields that name
 * stored fields and paged by page; create, update and delete change the stored rows. It answers
 * only the endpoints that the app's jobs call: the start and login here, each area's in its own
 * *Endpoints file beside this one. Any other path (images under /uploads/...) gets one plain
 * placeholder image.
 *
 * It reads requests itself rather than through com.sun.net.httpserver: the app puts its json into
 * the URL unencoded (quotes, braces), which that server refuses.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

	/** the seed data, relative to the project folder */
	public static final String DATA_FILE = "stubs/server/data.json";
	/**
	 * A self-signed certificate for www.app-server.example with its key (PKCS12, made with keytool);
	 * the tests and the run command trust it as their trust store (-Djavax.net.ssl.trustStore in pom.xml).
	 */
	public static final String TLS_FILE = "stubs/server/tls.p12";
	private static final String TLS_PASSWORD = "stubserver";

	private static StubServer instance;

	final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private JsonObject tables;
	private final byte[] placeholder;
	/** posted files by their stored name */
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();

	/** one endpoint: json and page are the request's parameters ({} when absent) */
	interface Endpoint {
		JsonObject handle(JsonObject json, JsonObject page) throws Refusal;
	}

	/** a refusal: the reply has succeed "0" and this message */
	static class Refusal extends Exception {
		Refusal(String message) {
			super(message);
		}
	}

	/**
	 * Starts the server once in this process and returns it: https on port 443 for the app's own
	 * host (its certificate in TLS_FILE), plain http on port 80 for the other hosts, both on
	 * 127.0.0.1.
	 */
	public static synchronized StubServer start() throws IOException {
		if (instance == null) {
			StubServer server = new StubServer();
			server.listen(new ServerSocket(), 80);
			server.listen(tlsContext().getServerSocketFactory().createServerSocket(), 443);
			instance = server;
		}
		return instance;
	}

	private void listen(final ServerSocket socket, int port) throws IOException {
		socket.setReuseAddress(true);
		socket.bind(new java.net.InetSocketAddress(InetAddress.getByAddress(new byte[] { 127, 0, 0, 1 }), port));
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket client = socket.accept();
					Thread serve = new Thread(() -> serve(client));
					serve.setDaemon(true);
					serve.start();
				} catch (IOException e) {
					return;
				}
			}
		}, "stub-server-" + port);
		accept.setDaemon(true);
		accept.start();
	}

	/** The server side of https, with the key and certificate in TLS_FILE. */
	private static SSLContext tlsContext() throws IOException {
		char[] password = TLS_PASSWORD.toCharArray();
		try (InputStream in = Files.newInputStream(Paths.get(TLS_FILE))) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(in, password);
			KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			keys.init(store, password);
			SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("stub server on https://127.0.0.1:443/ and http://127.0.0.1:80/");
		Thread.currentThread().join();
	}

	private StubServer() throws IOException {
		reset();
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0xB0BEC5));
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		placeholder = png.toByteArray();
		registerEndpoints();
	}

	/** Puts the stored rows back to the seed data. */
	public synchronized void reset() throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
			tables = JsonParser.parseReader(reader).getAsJsonObject();
		}
	}

	/** A copy of the stored rows of one table. */
	public synchronized List<JsonObject> rows(String table) {
		List<JsonObject> copy = new ArrayList<JsonObject>();
		for (JsonElement row : table(table)) {
			copy.add(row.getAsJsonObject().deepCopy());
		}
		return copy;
	}

	// ---- the app's endpoints ----

	private void registerEndpoints() {
		// 启动：注册设备
		endpoints.put("versionupgrademobile/create", (json, page) -> {
			JsonObject row = find("mobile", "mobile_IMEI", string(json, "mobile_IMEI"));
			if (row == null) {
				create("mobile", "mobile_id", json);
			} else {
				copyFields(json, row);
			}
			return reply("添加成功", new JsonObject());
		});
		// 轮播图
		endpoints.put("slide/getslides", (json, page) -> list("slide", "slidelist", json, page));
		// 会员信息
		endpoints.put("site/getmembers", (json, page) -> {
			JsonObject member = find("member", "member_id", string(json, "member_id"));
			if (member == null) {
				throw new Refusal("用户不存在");
			}
			JsonArray list = new JsonArray();
			list.add(withoutPassword(member));
			JsonObject data = new JsonObject();
			data.add("memberlist", list);
			return reply("获取成功", data);
		});
		// 登录
		endpoints.put("site/login", (json, page) -> {
			JsonObject member = find("member", "member_username", string(json, "member_username"));
			if (member == null || !string(member, "member_password").equals(string(json, "member_password"))) {
				throw new Refusal("用户名或密码错误");
			}
			return reply("登录成功", withoutPassword(member));
		});
		AllianceEndpoints.register(this);
		MeEndpoints.register(this);
		CoursesEndpoints.register(this);
		RecruitEndpoints.register(this);
		PostsEndpoints.register(this);
		MallEndpoints.register(this);
		HomeEndpoints.register(this);
	}

	// ---- table operations ----

	JsonArray table(String name) {
		if (!tables.has(name)) {
			tables.add(name, new JsonArray());
		}
		return tables.getAsJsonArray(name);
	}

	JsonObject find(String table, String field, String value) {
		for (JsonElement row : table(table)) {
			if (string(row.getAsJsonObject(), field).equals(value)) {
				return row.getAsJsonObject();
			}
		}
		return null;
	}

	/** Stores a new row with the next id in idField; the row holds the given fields. */
	JsonObject create(String table, String idField, JsonObject fields) {
		int max = 0;
		for (JsonElement row : table(table)) {
			max = Math.max(max, Integer.parseInt(string(row.getAsJsonObject(), idField)));
		}
		JsonObject row = new JsonObject();
		row.addProperty(idField, String.valueOf(max + 1));
		copyFields(fields, row);
		table(table).add(row);
		return row;
	}

	/**
	 * The rows whose stored fields equal the json fields that name them, paged by page
	 * (pagenumber from 1, pagesize), under listKey, with page.total the count before paging.
	 */
	JsonObject list(String table, String listKey, JsonObject json, JsonObject page) {
		List<JsonObject> matched = new ArrayList<JsonObject>();
		for (JsonElement element : table(table)) {
			JsonObject row = element.getAsJsonObject();
			boolean match = true;
			for (String field : json.keySet()) {
				if (row.has(field) && !string(row, field).equals(string(json, field))) {
					match = false;
				}
			}
			if (match) {
				matched.add(row);
			}
		}
		return paged(matched, listKey, page);
	}

	/** The given rows paged by page (pagenumber from 1, pagesize), under listKey, with page.total. */
	static JsonObject paged(List<JsonObject> matched, String listKey, JsonObject page) {
		int size = page.has("pagesize") ? Integer.parseInt(string(page, "pagesize")) : matched.size();
		int number = page.has("pagenumber") ? Integer.parseInt(string(page, "pagenumber")) : 1;
		JsonArray list = new JsonArray();
		for (int i = (number - 1) * size; i < Math.min(matched.size(), number * size); i++) {
			list.add(matched.get(i).deepCopy());
		}
		JsonObject paging = new JsonObject();
		paging.addProperty("total", matched.size());
		JsonObject data = new JsonObject();
		data.add(listKey, list);
		data.add("page", paging);
		return reply("获取成功", data);
	}

	static void copyFields(JsonObject from, JsonObject to) {
		for (String field : from.keySet()) {
			to.add(field, from.get(field).deepCopy());
		}
	}

	static JsonObject withoutPassword(JsonObject member) {
		JsonObject copy = member.deepCopy();
		copy.remove("member_password");
		return copy;
	}

	static String string(JsonObject object, String field) {
		JsonElement value = object.get(field);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}

	static JsonObject reply(String message, JsonObject data) {
		JsonObject reply = new JsonObject();
		reply.add("status", status("1", message));
		reply.add("data", data);
		return reply;
	}

	private static JsonObject status(String succeed, String message) {
		JsonObject status = new JsonObject();
		status.addProperty("succeed", succeed);
		status.addProperty("message", message);
		return status;
	}

	// ---- HTTP ----

	private void serve(Socket socket) {
		try (Socket client = socket) {
			InputStream in = client.getInputStream();
			String requestLine = readLine(in);
			Map<String, String> headers = new HashMap<String, String>();
			for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
				int colon = header.indexOf(':');
				if (colon > 0) {
					headers.put(header.substring(0, colon).trim().toLowerCase(), header.substring(colon + 1).trim());
				}
			}
			String target = requestLine.substring(requestLine.indexOf(' ') + 1, requestLine.lastIndexOf(' '));
			int question = target.indexOf('?');
			String path = question < 0 ? target : target.substring(0, question);
			byte[] body;
			String type;
			if (path.equals("/index.php")) {
				Map<String, String> parameters = parameters(target.substring(question + 1));
				JsonObject form = form(headers, readBody(in, headers));
				JsonObject reply = answer(parameters, form);
				// a page that the app shows in a WebView is answered as {"html": ...}
				boolean html = reply.has("html");
				body = (html ? reply.get("html").getAsString() : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
				type = html ? "text/html; charset=utf-8" : "application/json; charset=utf-8";
			} else {
				byte[] upload = uploads.get(path.substring(path.lastIndexOf('/') + 1));
				body = upload != null ? upload : placeholder;
				type = upload != null ? "application/octet-stream" : "image/png";
			}
			OutputStream out = client.getOutputStream();
			out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			out.write(body);
			out.flush();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
		}
	}

	/** A POST's body (Content-Length or chunked), empty for a GET. */
	private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
			for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
					size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
				body.write(in.readNBytes(size));
				readLine(in);
			}
		} else if (headers.containsKey("content-length")) {
			body.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
		}
		return body.toByteArray();
	}

	/**
	 * The fields of a posted form (urlencoded or multipart). A posted file is kept under a new name,
	 * served back at any path that ends with it, and the field holds that name.
	 */
	private JsonObject form(Map<String, String> headers, byte[] body) {
		JsonObject form = new JsonObject();
		String type = headers.getOrDefault("content-type", "");
		if (type.startsWith("application/x-www-form-urlencoded")) {
			for (Map.Entry<String, String> field : parameters(new String(body, StandardCharsets.ISO_8859_1)).entrySet()) {
				form.addProperty(field.getKey(), field.getValue());
			}
		} else if (type.startsWith("multipart/form-data")) {
			byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
			byte[] text = new byte[body.length + 2];
			text[0] = '\r';
			text[1] = '\n';
			System.arraycopy(body, 0, text, 2, body.length);
			int start = indexOf(text, boundary, 0);
			while (start >= 0) {
				int partStart = start + boundary.length + 2;
				int end = indexOf(text, boundary, partStart);
				if (end < 0) {
					break;
				}
				int headerEnd = indexOf(text, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
				String partHeaders = new String(text, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
				// the part's own name, not the name in filename="..."
				String name = partHeaders.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
				byte[] value = java.util.Arrays.copyOfRange(text, headerEnd + 4, end);
				if (partHeaders.contains("filename=")) {
					String file = partHeaders.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
					String stored = "upload" + (uploads.size() + 1) + file.substring(Math.max(0, file.lastIndexOf('.')));
					uploads.put(stored, value);
					form.addProperty(name, stored);
				} else {
					form.addProperty(name, new String(value, StandardCharsets.UTF_8));
				}
				start = end;
			}
		}
		return form;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = from; i <= data.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The reply to r=api/<Controller>/<action> with its json and page parameters; the query's other
	 * parameters (a page's &id=) and a posted form's fields join json.
	 */
	private JsonObject answer(Map<String, String> parameters, JsonObject form) {
		String route = parameters.getOrDefault("r", "").replaceFirst("^api/", "").toLowerCase();
		Endpoint endpoint = endpoints.get(route);
		JsonObject reply = new JsonObject();
		if (endpoint == null) {
			reply.add("status", status("0", "没有这个接口：" + route));
			return reply;
		}
		try {
			synchronized (this) {
				JsonObject json = object(parameters.get("json"));
				for (Map.Entry<String, String> parameter : parameters.entrySet()) {
					if (!parameter.getKey().matches("r|json|page")) {
						json.addProperty(parameter.getKey(), parameter.getValue());
					}
				}
				copyFields(form, json);
				return endpoint.handle(json, object(parameters.get("page")));
			}
		} catch (Refusal refusal) {
			reply.add("status", status("0", refusal.getMessage()));
			return reply;
		}
	}

	private static JsonObject object(String text) {
		return text == null || text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
	}

	/** The query's parameters, split at '&' and the first '=', with %XX escapes and '+' (a space) decoded. */
	private static Map<String, String> parameters(String query) {
		Map<String, String> parameters = new HashMap<String, String>();
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				parameters.put(pair.substring(0, equals), percentDecode(pair.substring(equals + 1)));
			}
		}
		return parameters;
	}

	private static String percentDecode(String text) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] raw = text.getBytes(StandardCharsets.UTF_8);
		for (int i = 0; i < raw.length; i++) {
			if (raw[i] == '%' && i + 2 < raw.length) {
				bytes.write(Integer.parseInt(new String(raw, i + 1, 2, StandardCharsets.US_ASCII), 16));
				i += 2;
			} else {
				bytes.write(raw[i] == '+' ? ' ' : raw[i]);
			}
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/** One line of the request, read as UTF-8 bytes up to CRLF. */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != -1 && b != '\n') {
			if (b != '\r') {
				line.write(b);
			}
		}
		return new String(line.toByteArray(), StandardCharsets.UTF_8);
	}
}
