/*
 * Forwards resume and pause straight to WebView.onResume and WebView.onPause.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.webkit.WebView;

@SuppressLint("ViewConstructor")
class WebViewLifecycle {
	static void resume(WebView wv) {
		wv.onResume();
	}
	static void pause(WebView wv) {
		wv.onPause();
	}
}
