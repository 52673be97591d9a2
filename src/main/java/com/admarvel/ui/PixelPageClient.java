/*
 * WebViewClient tied to an AdUtils instance that logs each finished page load after the superclass
 * handling runs.
 */
package com.admarvel.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ads.sdk.util.Logger;

class PixelPageClient extends WebViewClient
{
	
	final AdUtils pixelFirer;
	
	PixelPageClient(final AdUtils pixelFirer)
	{
		super();
		this.pixelFirer = pixelFirer;
	}
	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		Logger.log("Pixel successfully fired.");
	}

}
