package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (the hosts under .example and the fixed addresses the app calls).
 * The app reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=port()), so
 * requests carry absolute URIs; one context routes them by host+path, else by path. Handlers run
 * one at a time on the server thread, so the Store needs no further locking. Each area's routes
 * live in their own class registered in start().
 */
public final class StubServer {
	private static StubServer running;
	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<>();
	public final Store store;
	/** Files served as they are, by host+path (e.g. uploaded photos). */
	public final Map<String, byte[]> files = new HashMap<>();
	/** The one placeholder picture (stubs/server/picture.jpg, plain grey) served for each picture seed.json names. */
	private final byte[] picture = Files.readAllBytes(Paths.get("stubs/server/picture.jpg"));

	private StubServer(Store store) throws IOException {
		this.store = store;
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::handle);
	}

	/** Starts the server once and returns it; later calls return the running one. */
	public static synchronized StubServer start() {
		if (running != null) return running;
		try {
			StubServer server = new StubServer(Store.load());
			ConfigRoutes.register(server);
			PageRoutes.register(server);
			BookingRoutes.register(server);
			WalletRoutes.register(server);
			OrderRoutes.register(server);
			HomeRoutes.register(server);
			RatingRoutes.register(server);
			AccountRoutes.register(server);
			PayRoutes.register(server);
			DriverRoutes.register(server);
			ShowRoutes.register(server);
			// started from a daemon thread, so the server's thread is a daemon and never keeps the JVM alive
			Thread t = new Thread(server.http::start);
			t.setDaemon(true);
			t.start();
			t.join();
			running = server;
			log("listening on 127.0.0.1:" + server.port());
			return server;
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** path is "/x/y" for any host, or "host/x/y" (e.g. "service.example/c/general/savecall") for one host. */
	public synchronized void route(String path, Route route) {
		routes.put(path, route);
	}

	/** Serves the placeholder picture at each http:// address of a comma-separated list. */
	void pictures(String urls) {
		for (String u : String.valueOf(urls).split(",")) if (u.matches("http://[^/]+/.*[^/]")) files.put(u.substring(7), picture);
	}

	public static void log(String line) {
		System.out.println("[stub] " + line);
	}

	private void handle(HttpExchange ex) throws IOException {
		int status = 200;
		String body;
		byte[] file = null;
		try {
			Request req = new Request(ex);
			log(req.toString());
			Route route;
			synchronized (this) {
				route = routes.containsKey(req.host + req.path) ? routes.get(req.host + req.path) : routes.get(req.path);
			}
			body = route == null ? null : route.answer(req);
			if (body == null && (file = files.get(req.host + req.path)) != null) body = "";
			if (body == null) {
				status = 404;
				body = "";
				log("404 " + req.host + req.path);
			}
		} catch (Exception e) {
			status = 500;
			body = "";
			log("500 " + e);
			e.printStackTrace(System.out);
		}
		byte[] bytes = file != null ? file : body.getBytes(UTF_8);
		boolean json = body.startsWith("{") || body.startsWith("[");
		ex.getResponseHeaders().set("Content-Type", file != null ? "image/jpeg" : (json ? "application/json" : "text/html") + "; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}
}
