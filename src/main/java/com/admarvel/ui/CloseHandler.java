/*
 * Handles a close message for the ad host activity. When broadcastOnClose is set, it announces the
 * close with two broadcasts keyed by the web view GUID, finishes the activity, and calls the
 * page's JavaScript close callback on the tagged web view. Otherwise it only finishes the
 * activity.
 */
package com.admarvel.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.ads.sdk.util.Logger;

class CloseHandler extends Handler {
	final AdHostActivity host;
	
	CloseHandler(AdHostActivity adHostActivity)
	{
		host = adHostActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			if (host.broadcastOnClose) {
				host.closeCount++;
				Intent stateIntent = new Intent();
				stateIntent.setAction("com.admarvel.adreceiver.STATE");
				stateIntent.putExtra("WEBVIEW_GUID", host.webViewGuid);
				host.getApplicationContext().sendBroadcast(stateIntent);
				Intent listenerIntent = new Intent();
				listenerIntent.setAction("com.admarvel.adreceiver.LISTENER");
				listenerIntent.putExtra("WEBVIEW_GUID", host.webViewGuid);
				listenerIntent.putExtra("callback", "close");
				host.sendBroadcast(listenerIntent);
				host.finish();
				// With closeCallback "done", the URL loaded is javascript:done(); a null or empty
				// callback skips the lookup.
				if (host.closeCallback != null
						&& host.closeCallback.length() > 0) {
					RelativeLayout rLayout = (RelativeLayout) host
							.findViewById(host.rootLayoutId);
					if (rLayout != null) {
						AdActivityWebView adContainer = (AdActivityWebView) rLayout
								.findViewWithTag(host.tagPrefix
										+ "WEBVIEW");
						if (adContainer != null)
							adContainer.loadUrl("javascript:"
									+ host.closeCallback
									+ "()");
					}
				}
				// closeCount grows with each close message handled while broadcastOnClose is set,
				// so from the third message on, finish is called a second time.
				if (host.closeCount > 2)
					host.finish();
			} else
				host.finish();

		}

		catch (NullPointerException exception) {
			Logger.log("Nullpointer exception occured in close" + exception.getMessage());
		}
	}
}
