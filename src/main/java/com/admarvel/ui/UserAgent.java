/*
 * Looks up the WebView user agent string. getUserAgent asks WebSettings.getDefaultUserAgent and,
 * if that throws or the method is absent on older platforms, posts a task to the main thread that
 * builds a WebView and stores its agent. getUserAgentFallback tries a reflective route first and
 * then posts the same kind of main-thread task.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import java.lang.reflect.Constructor;

class UserAgent {
	@SuppressLint("NewApi")
	static String getUserAgent(Context ctx) {
		final String[] userAgent = new String[1];
		try {
			userAgent[0] = WebSettings.getDefaultUserAgent(ctx);
		} catch (Exception | NoSuchMethodError e) {
			new Handler(Looper.getMainLooper()).post(new WebViewAgentTask(userAgent, ctx));

		}
		// When the task was posted, this returns before it runs, so the caller gets null unless
		// the direct lookup succeeded; the task's later write to the array is not seen here.
		return userAgent[0];
	}

	static String getUserAgentFallback(Context ctx) {
		final String[] userAgent = new String[1];
		try {
			Class<?> settingsClass = Class.forName("android.webkit.WebSettingsClassic");
			Class webView = Class.forName("android.webkit.WebViewClassic");
			Constructor<?> constructor = settingsClass.getDeclaredConstructor(Context.class, webView);
			constructor.setAccessible(true);
			try {
				WebSettings settings = (WebSettings) constructor.newInstance(ctx, null);
				userAgent[0] = settings.getUserAgentString();
				// always falls through to the main-thread WebView lookup below
				throw new Exception("Exception thrown");
			} finally {
				constructor.setAccessible(false);
			}
		} catch (Exception e) {
			// The posted task writes into this same one-slot array after the method has already
			// returned.
			new Handler(Looper.getMainLooper()).post(new WebViewAgentFallbackTask(userAgent, ctx));
		}
		return userAgent[0];
	}
}
