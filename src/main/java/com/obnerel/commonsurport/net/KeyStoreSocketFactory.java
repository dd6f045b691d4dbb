/*
 * Builds its own TLS context from the key store's trust managers and sends Apache HttpClient's
 * socket creation through that context instead of the parent's, while keeping the parent's
 * hostname verifier for layered sockets.
 */
package com.obnerel.commonsurport.net;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * TLS sockets that trust the certificates of the given key store, or the platform's trusted
 * certificates when the store is empty.
 */
public class KeyStoreSocketFactory extends SSLSocketFactory {
	private final SSLContext sslContext;

	public KeyStoreSocketFactory(KeyStore keyStore) throws Exception {
		super(keyStore);
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init(keyStore.size() > 0 ? keyStore : null);
		sslContext = SSLContext.getInstance("TLS");
		sslContext.init(null, factory.getTrustManagers(), null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket. verify throws an IOException when the
		// certificate does not match host, so a mismatched socket is not returned.
		SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
		getHostnameVerifier().verify(host, sslSocket);
		return sslSocket;
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}
}
