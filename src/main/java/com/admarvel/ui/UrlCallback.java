package com.admarvel.ui;

/**
 * Callback through which a caller is handed a final URL string.
 */
public interface UrlCallback {

	public void onUrlReceived(String finalURL);
}
