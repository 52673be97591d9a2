/*
 * When run, it closes the ad through AdActivity.closeAd only if the context is still an AdActivity
 * and the web view is alive, not destroyed, and has not set inAppBrowserPageFinished. Both
 * references are weak, so a pending task holds neither the activity nor the view.
 */
package com.admarvel.ui;

import android.content.Context;

import com.ads.sdk.util.Logger;

import java.lang.ref.WeakReference;

// Closes the in-app browser if its page never finished loading.
class InAppBrowserCloseTask implements Runnable {
    private final WeakReference contextRef;
    private final WeakReference webViewRef;

    public InAppBrowserCloseTask(AdWebView webView, Context context) {
        this.contextRef = new WeakReference(context);
        this.webViewRef = new WeakReference(webView);
    }

    @Override
    public void run() {
        Context context = null;
        if(this.contextRef != null) {
            context = (Context)this.contextRef.get();
        }

        // A collected context, or one that is not an AdActivity, makes the task do nothing.
        if(context != null && context instanceof AdActivity) {
            AdActivity activity = (AdActivity)context;
            AdWebView webView = null;
            if(this.webViewRef.get() != null) {
                webView = (AdWebView)this.webViewRef.get();
            }

            if(webView != null && !webView.isDestroyed() && !webView.inAppBrowserPageFinished) {
                Logger.log("Closing In-App Browser as onPageFinished is not called");
                activity.closeAd();
            }
        }

    }
}
