// Stand-in for the game's own servers (online config, strategy guide and redeem codes), which
// can't be had here. It listens on 127.0.0.1:80; stubs/hosts points the game's hosts at it.
// Run alone from the project's root: java stubs/server/gameserver/GameServer.java
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GameServer {
	static final String KEY = "REDEEM_SECRET_KEY";
	static final Path DATA = Paths.get("stubs/server/gameserver");
	static final Set<String> used = new HashSet<String>();
	static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
	}

	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/deploy/aac.php", ex -> reply(ex, Files.readString(DATA.resolve("config.json"))));
		server.createContext("/ayc2ac.php", ex -> reply(ex, Files.readString(DATA.resolve("gonglue.json"))));
		server.createContext("/redeemcode.php", ex -> reply(ex, redeem(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)))));
		server.start();
	}

	static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	static synchronized String redeem(Map<String, String> f) throws IOException {
		String hash = md5(f.get("appid") + f.get("code") + f.get("udid") + f.get("ts") + KEY);
		if (!hash.equals(f.get("hash")) || used.contains(f.get("code"))) {
			return "key wrong";
		}
		for (String line : Files.readAllLines(DATA.resolve("codes.txt"))) {
			String[] c = line.split(",");
			if (c.length == 3 && c[0].equals(f.get("code"))) {
				used.add(c[0]);
				String zip = md5(c[1] + c[2] + f.get("ts") + KEY + hash);
				return "{\"result\":\"" + c[2] + "\",\"type\":\"" + c[1] + "\",\"zip\":\"" + zip + "\"}";
			}
		}
		return "key wrong";
	}

	static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static void reply(HttpExchange ex, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
