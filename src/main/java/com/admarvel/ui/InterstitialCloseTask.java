/*
 * Makes the same checks as the in-app browser task, but tests interstitialPageFinished instead. It
 * calls closeAd only when the page has not finished, the web view is alive and not destroyed, and
 * the context is an AdActivity. Weak references keep a pending task from holding either object.
 */
package com.admarvel.ui;

import android.content.Context;

import com.ads.sdk.util.Logger;

import java.lang.ref.WeakReference;

// Closes the interstitial if its page never finished loading.
class InterstitialCloseTask implements Runnable {
    private final WeakReference contextRef;
    private final WeakReference webViewRef;

    public InterstitialCloseTask(AdWebView webView, Context context) {
        this.contextRef = new WeakReference(context);
        this.webViewRef = new WeakReference(webView);
    }

    @Override
    public void run() {
        Context context = null;
        if(this.contextRef != null) {
            context = (Context)this.contextRef.get();
        }

        // Any other kind of context, or one already collected, leaves the ad open.
        if(context != null && context instanceof AdActivity) {
            AdActivity activity = (AdActivity)context;
            AdWebView webView = null;
            if(this.webViewRef.get() != null) {
                webView = (AdWebView)this.webViewRef.get();
            }

            if(webView != null && !webView.isDestroyed() && !webView.interstitialPageFinished) {
                Logger.log("Closing Interstitial as onpagefinished is not called");
                activity.closeAd();
            }
        }

    }
}
