/*
 * Wraps the platform's default X509 trust manager so the TLS context built by
 * SystemTrustSSLSocketFactory checks certificate chains against the system trust store. The
 * constructor takes the first X509TrustManager the default TrustManagerFactory yields and fails at
 * once if there is none. Each check method then forwards to it unchanged, so any
 * CertificateException it throws aborts the handshake.
 */
package com.zalralin.eventdove.net;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {

    final SystemTrustSSLSocketFactory factory;

    // Trust manager backed by the platform's default trust store
    private final X509TrustManager systemTrustManager;

    SystemTrustManager(SystemTrustSSLSocketFactory factory) throws NoSuchAlgorithmException, KeyStoreException {
        super();
        this.factory = factory;
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the platform's default trust anchors instead of a
        // custom store.
        trustManagerFactory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        // With no X509 manager to delegate to, construction stops with KeyStoreException, which
        // the socket factory's constructor declares.
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        systemTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(certificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        systemTrustManager.checkServerTrusted(certificates, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
