package com.zenlator.easypayas;

import android.app.Activity;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.NameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * This class is responsible for sending and receiving data from server
 */
public class HttpsClient {

	/**
	 * This method configures the HttpClient to support SSL protocol
	 * @param UrlHttpClient
	 * @return httpclient
	 */
	public static HttpClient getHttpsClient(HttpClient UrlHttpClient) {
		// Returns null if any setup step throws; sendData would then hit a NullPointerException at
		// execute, which its catches do not cover.
		HttpClient httpclient = null;
		try {

			// Use the system default trust managers to validate server certificates
			SSLContext ctx = SSLContext.getInstance("TLS");
			// Null managers and random source make TLS use the platform defaults, including
			// default certificate trust.
			ctx.init(null, null, null);

			org.apache.http.conn.ssl.SSLSocketFactory ssf = new ExSSLSocketFactory(ctx);
			// The certificate name must match the requested host exactly.
			ssf.setHostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
			ClientConnectionManager ccm = UrlHttpClient.getConnectionManager();
			SchemeRegistry sr = ccm.getSchemeRegistry();
			// Replaces the https scheme in the passed client's connection manager; the new client
			// shares that manager and its params.
			sr.register(new Scheme("https", ssf, 443));
			httpclient = new DefaultHttpClient(ccm, UrlHttpClient.getParams());

		} catch (Exception uhe) {
		}

		return httpclient;
	}

	/**
	 * This method is responsible for sending request to server and getting response
	 * @param nvps
	 * @param url
	 * @return response from server
	 */
	public static String sendData(List<? extends NameValuePair> nvps, String url) {

		// Stays "" for a non-200 status or an I/O failure, so callers cannot tell an empty body
		// from a failure.
		String responseString = "";
		StringBuilder builderStr = new StringBuilder();

		HttpClient httpclient = getHttpsClient(new DefaultHttpClient());
		
		HttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		
		try {

			HttpPost httppost = new HttpPost(url);
			// These params replace the request's own: HTTP/1.1 with a UTF-8 content charset.
			httppost.setParams(params);
			UrlEncodedFormEntity uefe = new UrlEncodedFormEntity(nvps);

			httppost.setEntity(uefe);

			HttpResponse response = httpclient.execute(httppost);

			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();

			if (statusCode == 200) {
				HttpEntity entity = response.getEntity();
				InputStream content = entity.getContent();
				// No charset is given, so the reply is decoded with the platform default.
				BufferedReader reader = new BufferedReader(new InputStreamReader(content));

				String line;
				
				while ((line = reader.readLine()) != null) {
					// Every line, including the last, ends with "\n".
					builderStr.append(line + "\n");
					
				}

				reader.close();
				responseString = builderStr.toString();
				

			}

		} catch (ConnectTimeoutException ce) {
		} catch (ClientProtocolException e) {
			
		} catch (SocketException e) {
			
		} catch (IOException e) {
			
		}

		return responseString;
	}

	/**
	 * Tells the user, on the given field, that a request got no usable reply, such as the "" of a
	 * failed sendData. Callable from any thread.
	 */
	public static void showFailure(final Activity activity, final int fieldId) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EditText field = (EditText) activity.findViewById(fieldId);
				field.requestFocus();
				field.setError("Request failed. Please try again.");
			}
		});
	}
}
