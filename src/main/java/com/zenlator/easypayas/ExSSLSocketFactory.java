/*
 * Apache SSLSocketFactory subclass that hands every socket creation to an SSLContext it holds. One
 * constructor builds that context from the trust managers of a given trust store. The other
 * constructor takes a ready context, which is how HttpsClient registers it for https on port 443.
 */
package com.zenlator.easypayas;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * This class is responsible for supporting SSL socket factory
 */
public class ExSSLSocketFactory extends SSLSocketFactory{
	/**
	 * The initializer runs before either constructor body; the SSLContext constructor replaces it.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public ExSSLSocketFactory (KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
											KeyStoreException, UnrecoverableKeyException 
	{

		  super(truststore);

		  // Validate server certificates against the given trust store (system default when null)
		  TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		  tmf.init(truststore);
		  sslContext.init(null, tmf.getTrustManagers(), null);
	}

	public ExSSLSocketFactory (SSLContext context) throws KeyManagementException, KeyStoreException,
											 NoSuchAlgorithmException, UnrecoverableKeyException 
	{
	  // The parent is built with no key store because sockets come from the given context.
	  super((KeyStore) null);
	  sslContext = context;
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException{
	  // Layers TLS over an already connected socket, such as one opened through a proxy.
	  return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
	  return sslContext.getSocketFactory().createSocket();
	}

}
