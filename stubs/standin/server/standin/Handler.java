/*
 * Host and port of the standin URL are ignored, and the property is read again on every
 * connection.
 */
package standin.server.standin;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Stands in for the network route to LinkedIn: a "standin://host/path?query" URL (as named by the
 * stand-in LinkedInApiUrls.properties) opens an HTTP connection to the same path and query on the
 * base URL in the system property eventdove.server, so linkedin-j follows the stand-in server
 * whatever its port. Found by the JDK through java.protocol.handler.pkgs=standin.server.
 */
public class Handler extends URLStreamHandler {
	@Override
	protected URLConnection openConnection(URL u) throws IOException {
		String base = System.getProperty("eventdove.server");
		if (base == null) {
			throw new IOException("eventdove.server is not set: no stand-in server for " + u);
		}
		return new URL(base + u.getFile()).openConnection();
	}
}
