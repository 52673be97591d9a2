/*
 * Same resume and pause signatures as WebViewLifecycle, but both do nothing.
 */
package com.admarvel.ui;

import android.webkit.WebView;

class WebViewNoOp {
	static void resume(WebView wv) {
	}
	static void pause(WebView wv) {
	}
}
