/*
 * Runs on the main thread, where a WebView can be constructed, and writes that WebView's default
 * user agent into the first slot of the shared array.
 */
package com.admarvel.ui;

import android.content.Context;
import android.webkit.WebView;

final class WebViewAgentFallbackTask implements Runnable {

		final Context context;
		final String[] agents;

		WebViewAgentFallbackTask(String[] agents, Context ctx) {
			this.agents = agents;
			this.context = ctx;
		}

    @Override
    public void run() {
			WebView webSettings = new WebView(context);
			agents[0] = webSettings.getSettings().getUserAgentString();
		}
}
