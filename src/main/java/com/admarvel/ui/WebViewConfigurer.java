/*
 * Applies fixed WebView settings: JavaScript on, file access off, initial scale of 100 percent,
 * and built-in zoom controls only when the caller's flag is set.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;

class WebViewConfigurer {
	@SuppressLint("SetJavaScriptEnabled")
	static void applySettings(WebView wv, Context ctx, AtomicBoolean isZoomEnabled) {
		wv.getSettings().setJavaScriptEnabled(true);
		wv.getSettings().setAllowFileAccess(false);
		wv.setInitialScale(100);
		if(isZoomEnabled.get()) {
			wv.getSettings().setBuiltInZoomControls(true);
			wv.getSettings().setSupportZoom(true);
		}		
	}
}
