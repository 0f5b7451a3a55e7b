package shortlinks;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the short-link service that the share button posts to, which can't be had here.
 * An HTTPS server on this machine's loopback, port 443, with a certificate for the service's host
 * name from stubs/shortlinks.p12; stubs/hosts points that name at this machine. POST /v1/shortLinks
 * with {"longDynamicLink": "...?link=URL&..."} issues a short link on the long link's scheme and
 * host; anything else gets a 400 with a JSON error object.
 * Run on its own from the project's root: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=shortlinks.ShortLinkService
 */
public class ShortLinkService {
	
	public static final String KEY_STORE = "stubs/shortlinks.p12";
	private static final char[] PASSWORD = "stubpass".toCharArray();
	
	private final HttpsServer server;
	private final Map<String, String> issued = new HashMap<>();
	
	public ShortLinkService(int port) throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(KEY_STORE)) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, PASSWORD);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/v1/shortLinks", this::handle);
		server.start();
	}
	
	public void stop() {
		server.stop(0);
	}
	
	/** The short link for a long link: the same one each time it is asked for. */
	public synchronized String shorten(String longLink) throws Exception {
		URI uri = new URI(longLink);
		String link = null;
		for (String pair : String.valueOf(uri.getRawQuery()).split("&")) {
			if (pair.startsWith("link=")) {
				link = URLDecoder.decode(pair.substring(5), "UTF-8");
			}
		}
		if (uri.getScheme() == null || uri.getHost() == null || link == null) {
			throw new IllegalArgumentException("longDynamicLink needs a scheme, a host and a link parameter");
		}
		URI target = new URI(link);
		if (target.getScheme() == null || target.getHost() == null) {
			throw new IllegalArgumentException("link is not a URL: " + link);
		}
		String code = issued.get(longLink);
		if (code == null) {
			code = Integer.toString(issued.size() + 1000, 36);
			issued.put(longLink, code);
		}
		return uri.getScheme() + "://" + uri.getHost() + "/" + code;
	}
	
	private void handle(HttpExchange exchange) throws java.io.IOException {
		JsonObject reply = new JsonObject();
		int status = 200;
		try {
			if (!"POST".equals(exchange.getRequestMethod())) {
				throw new IllegalArgumentException("only POST is served");
			}
			JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
			String shortLink = shorten(body.get("longDynamicLink").getAsString());
			reply.addProperty("shortLink", shortLink);
			reply.addProperty("previewLink", shortLink + "?d=1");
		} catch (Exception e) {
			status = 400;
			JsonObject error = new JsonObject();
			error.addProperty("code", 400);
			error.addProperty("message", e.getMessage() != null ? e.getMessage() : e.toString());
			error.addProperty("status", "INVALID_ARGUMENT");
			reply.add("error", error);
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}
	
	public static void main(String[] args) throws Exception {
		new ShortLinkService(443);
		System.out.println("Short-link stand-in serving https on this machine's loopback, port 443");
	}
}
