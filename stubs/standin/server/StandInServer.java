/*
 * Serves each request on a daemon thread of a cached pool, so open connections never keep the JVM
 * alive. The constructor binds and starts serving before start() sets the properties, so clients
 * must read the URLs only after start() returns.
 */
package standin.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's own server (www.eventdove.com), Weibo's web API (api.weibo.com/2) and
 * LinkedIn's API (api.linkedin.com, OAuth 1.0a and v1 REST) on one local HTTP server, answering
 * from the in-memory State seeded from seed.json.
 *
 * start() binds 127.0.0.1 on the port named by the system property standin.port (default 0, a free
 * port) and sets the system properties eventdove.server and eventdove.weibo to its base URL.
 * LinkedIn is reached through the "standin:" URLs that stubs/com/google/code/linkedinapi/client/
 * constant/LinkedInApiUrls.properties names; start() registers their handler
 * (standin.server.standin.Handler) through java.protocol.handler.pkgs.
 */
public class StandInServer {
	private final HttpServer server;
	private final ExecutorService executor;
	private final State state;
	private final String baseUrl;

	private StandInServer(int port) throws IOException {
		state = State.load();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin-server");
			t.setDaemon(true);
			return t;
		});
		server.createContext("/", new Api(state, baseUrl));
		server.setExecutor(executor);
		server.start();
	}

	public static StandInServer start() throws IOException {
		StandInServer s = new StandInServer(Integer.getInteger("standin.port", 0));
		System.setProperty("eventdove.server", s.baseUrl);
		System.setProperty("eventdove.weibo", s.baseUrl);
		String pkgs = System.getProperty("java.protocol.handler.pkgs", "");
		if (!pkgs.contains("standin.server")) {
			System.setProperty("java.protocol.handler.pkgs", pkgs.isEmpty() ? "standin.server" : pkgs + "|standin.server");
		}
		return s;
	}

	public String baseUrl() {
		return baseUrl;
	}

	public State state() {
		return state;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}
}
