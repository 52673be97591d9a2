/*
 * Posted to the main thread so a WebView can be built there; its default user agent string is
 * stored in the array's first slot.
 */
package com.admarvel.ui;

import android.content.Context;
import android.webkit.WebView;

final class WebViewAgentTask implements Runnable {

		final Context context;
		final String[] agents;

		WebViewAgentTask(String[] agents, Context ctx) {
			this.agents = agents;
			this.context = ctx;
		}

    @Override
    public void run() {
			WebView webSettings = new WebView(context);
			agents[0] = webSettings.getSettings().getUserAgentString();
		}
}
