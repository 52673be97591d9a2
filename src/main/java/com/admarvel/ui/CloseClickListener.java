/*
 * Handles a close tap when no callback was given, and acts only if the layout's activity is still
 * alive and is an AdActivity. A standalone activity notifies the ad listener registered for this
 * web view's instanceId, then finishes. Otherwise the page's close function runs, two broadcasts
 * carry the web view's guid, and the activity cleans up and finishes.
 */
package com.admarvel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CloseButtonLayout owner;
    final AdWebView webView;

    CloseClickListener(CloseButtonLayout layout, AdWebView webView) {
        this.owner = layout;
        this.webView = webView;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity)owner.activityRef.get();
        if(activity != null && activity instanceof AdActivity) {
            AdActivity adActivity = (AdActivity)activity;
            if(adActivity.isStandalone()) {
                // The listener lookup is keyed by instanceId; with no listener, the activity still
                // finishes.
                if(AdWebView.getAdListener(this.webView.instanceId) != null) {
                    AdWebView.getAdListener(this.webView.instanceId).onAdClosed();
                }

                activity.finish();
            } else {
                // Calls the page's named close function, e.g. "onClose" becomes "onClose()"; it is
                // skipped when the name is null or empty.
                if(adActivity.closeCallback != null && adActivity.closeCallback.length() > 0) {
                    webView.injectJavaScript(adActivity.closeCallback + "()");
                }

                // Both broadcasts carry the guid so their receivers can tell which web view
                // closed; only the listener intent adds the "close" callback extra.
                Intent stateIntent = new Intent();
                stateIntent.setAction("com.admarvel.adreceiver.STATE");
                stateIntent.putExtra("WEBVIEW_GUID", webView.guid);
                activity.getApplicationContext().sendBroadcast(stateIntent);
                Intent listenerIntent = new Intent();
                listenerIntent.setAction("com.admarvel.adreceiver.LISTENER");
                listenerIntent.putExtra("WEBVIEW_GUID", webView.guid);
                listenerIntent.putExtra("callback", "close");
                adActivity.sendBroadcast(listenerIntent);
                adActivity.cleanUp();
                adActivity.finish();
                // finish is called a second time when getStackDepth is above 2.
                if(adActivity.getStackDepth() > 2) {
                    adActivity.finish();
                }
            }

        }
    }
}
