/*
 * Holds one TLS client socket to an AIM host through the tomcat-native APR bindings. As a daemon
 * thread, it marks the socket for renewal every refreshInterval milliseconds (default 3600000, one
 * hour, overridable with the refreshInterval system property). The constructor only sets
 * refreshIsRequired, so the first send connects and starts the timer, and later sends reconnect
 * whenever the flag is set. receive uses the current socket handle as is, so a send must come
 * first.
 */
package com.dralenia.sdk.sender.simple.util;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.apache.hc.client5.http.ssl.DefaultHostnameVerifier;
import org.apache.tomcat.jni.Address;
import org.apache.tomcat.jni.Library;
import org.apache.tomcat.jni.Pool;
import org.apache.tomcat.jni.SSL;
import org.apache.tomcat.jni.SSLContext;
import org.apache.tomcat.jni.SSLSocket;
import org.apache.tomcat.jni.Socket;

class TLSConnection extends Thread {

	private static final int HTTPS_PORT = 443;

	private static final int REFRESH_INTERVAL_DEFAULT_VALUE = 3600000;

	private static final int VERIFY_DEPTH = 10;

	private URL aimUrl = null;
	private boolean threadIsRunning = false;
	private boolean refreshIsRequired = false;

	/**
	 * Native APR socket handle; 0 means not connected, which lets disconnect close a handle at
	 * most once.
	 */
	private long socket = 0;
	private int refreshInterval = 0;

	public TLSConnection(URL aimUrl) {
		this.aimUrl = aimUrl;
		initRefreshInterval();
		refreshIsRequired = true;
		setDaemon(true);
	}

	public void run() {
		System.out.println("thread started");
		threadIsRunning = true;
		while (threadIsRunning) {
			try {
				sleep(refreshInterval);
				refreshIsRequired = true;
				System.out.println("refresh connection");
			} catch (InterruptedException e) {
				System.out.println("thread stopped");
				return;
			}
		}
	}

	public int send(byte[] buffer) throws Exception {
		if (refreshIsRequired) {
			refreshConnection();
		}
		if (!threadIsRunning) {
			// Starts the refresh timer on the first send; as a daemon thread it does not keep the
			// JVM alive.
			start();
		}
		System.out.println("data sent");
		return Socket.send(socket, buffer, 0, buffer.length);
	}

	public int receive(byte[] buffer) {
		System.out.println("data received");
		// Returns the number of bytes received, possibly fewer than buffer.length, or a negative
		// APR code such as -APR_EOF when the peer closed the socket.
		return Socket.recv(socket, buffer, 0, buffer.length);
	}

	public void refreshConnection() throws Exception {
		disconnect();
		connect();
		refreshIsRequired = false;
	}

	public void closeConnection() {
		disconnect();
		refreshIsRequired = true;
	}

	private void connect() throws Exception {
		Library.initialize(null);
		SSL.initialize(null);
		long pool = Pool.create(0);
		// Accepts only TLS 1.2 and 1.3, in client mode.
		long context = SSLContext.make(pool, SSL.SSL_PROTOCOL_TLSV1_2 | SSL.SSL_PROTOCOL_TLSV1_3, SSL.SSL_MODE_CLIENT);
		// the chain must lead to a CA that OpenSSL trusts (its default paths, SSL_CERT_FILE and SSL_CERT_DIR)
		SSLContext.setVerify(context, SSL.SSL_CVERIFY_REQUIRE, VERIFY_DEPTH);
		pool = Pool.create(pool);
		// Resolves the host as IPv4 only and always uses port 443, whatever port the URL names.
		long address = Address.info(aimUrl.getHost(), Socket.APR_INET, HTTPS_PORT, 0, pool);
		socket = Socket.create(Socket.APR_INET, Socket.SOCK_STREAM, Socket.APR_PROTO_TCP, pool);
		SSLSocket.attach(context, socket);
		int rc = Socket.connect(socket, address);
		if (rc != 0) {
			throw new Exception(org.apache.tomcat.jni.Error.strerror(rc));
		}
		rc = SSLSocket.handshake(socket);
		if (rc != 0) {
			throw new Exception(SSL.getLastError());
		}
		// the AIM's certificate must name its host
		byte[] serverCertificate = SSLSocket.getInfoB(socket, SSL.SSL_INFO_CLIENT_CERT);
		new DefaultHostnameVerifier().verify(aimUrl.getHost(),
				(X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(serverCertificate)));
		System.out.println("connect finished");
	}

	private void disconnect() {
		if (socket > 0) {
			Socket.close(socket);
			socket = 0;
			System.out.println("disconnect finished");
		}
	}

	/**
	 * A value that is not an integer falls back to the default; any integer, including zero, is
	 * taken as given.
	 */
	private void initRefreshInterval() {
		String refreshIntervalAsString = System.getProperty("refreshInterval");
		if (refreshIntervalAsString != null) {
			try {
				refreshInterval = Integer.valueOf(refreshIntervalAsString);
			} catch (NumberFormatException e) {
				refreshInterval = REFRESH_INTERVAL_DEFAULT_VALUE;
			}
		} else {
			refreshInterval = REFRESH_INTERVAL_DEFAULT_VALUE;
		}
	}
}
