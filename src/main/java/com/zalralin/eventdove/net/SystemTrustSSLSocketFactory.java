package com.zalralin.eventdove.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * This class checks server certificates against the system trust store. It can be used for HTTPS requests.
 * 
 */
public class SystemTrustSSLSocketFactory extends SSLSocketFactory {

	/**
	 * Field initializers run after super(truststore) and before the constructor body. This is why
	 * the constructor declares NoSuchAlgorithmException.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public SystemTrustSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
			UnrecoverableKeyException {
		super(truststore);

		// The manager only stores this reference, so passing a partly built factory is harmless.
		TrustManager trustManager = new SystemTrustManager(this);

		// Null key managers mean no client certificate is offered. A null random source selects
		// the default one.
		sslContext.init(null, new TrustManager[] { trustManager }, null);
	}

	@Override
	public Socket createSocket() throws IOException {
		// Both overrides make sockets come from sslContext, so the system trust manager checks
		// every connection.
		return sslContext.getSocketFactory().createSocket();
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		// The host name is checked as the base class checks it on the plain path.
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}
}
