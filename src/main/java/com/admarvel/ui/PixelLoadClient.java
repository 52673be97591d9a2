/*
 * WebViewClient for the pixel-loading WebView that logs when a page finishes loading, after the
 * superclass handling runs.
 */
package com.admarvel.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.sdk.util.Logger;

class PixelLoadClient extends WebViewClient
{
	
	final PixelLoadRunnable loader;
	
	PixelLoadClient(final PixelLoadRunnable loader)
	{
		super();
		this.loader = loader;
	}
	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		Logger.log("Pixel successfully fired.");
	}

}
