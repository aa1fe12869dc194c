/*
 * Lazily builds one Apache HttpClient and hands the same object to every caller. getClient is
 * synchronized on the class, so concurrent first calls still create only one client. The client
 * speaks HTTP/1.1 with UTF-8 content and 30-second connect and read timeouts. A thread-safe pooled
 * connection manager serves http on port 80 and https on 443.
 */
package com.zalralin.eventdove.net;

import com.zalralin.eventdove.crash.EventDoveException;

import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * Gives every {@link HttpRequest} the one shared client. Its pooled connection manager serves up
 * to ten requests at once, as many as TaskManager runs in parallel; https sockets come from
 * {@link SystemTrustSSLSocketFactory}.
 */
public class HttpClientFactory {

	/**
	 * Caps both the whole pool and each route at this one number, so a single host can take all
	 * ten connections.
	 */
	private static final int MAX_CONNECTIONS = 10;

	/**
	 * Milliseconds: 30 * 1000 = 30000, used both for connecting and for waiting on socket reads.
	 */
	private static final int TIMEOUT = 30 * 1000;

	private static HttpClient client;

	public static synchronized HttpClient getClient() {
		if (client == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT);
			ConnManagerParams.setMaxTotalConnections(params, MAX_CONNECTIONS);
			ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(MAX_CONNECTIONS));

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			try {
				// An empty store: the factory checks servers through SystemTrustManager.
				KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
				trustStore.load(null, null);
				registry.register(new Scheme("https", new SystemTrustSSLSocketFactory(trustStore), 443));
			} catch (Exception e) {
				// The exception is thrown before client is set, so the next getClient call runs
				// the whole setup again.
				throw new EventDoveException("SSL setup failed: " + e);
			}

			ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
			client = new DefaultHttpClient(manager, params);
		}
		return client;
	}
}
