/*
 * Turns a visible percentage into viewability changes for the page, where 50 percent or more
 * counts as viewable. Each run compares that result with the web view's viewable flag. It injects
 * the callback with true or false only on a change, keeping the flag in step. When the expand
 * activity's visibility listener is active, every visible run also notifies that listener, even
 * with no change. Nothing happens unless all three referents are alive and the ad is neither
 * closed nor hidden.
 */
package com.admarvel.ui;

import android.content.Context;

import java.lang.ref.WeakReference;

class VisibilityCheckTask implements Runnable {
    /**
     * Written by ViewTickListener before each run and read here without synchronization.
     */
    public int percentVisible;
    private long delayMs=500;
    private WeakReference webViewRef;
    private WeakReference viewRef;
    private WeakReference contextRef;

    public VisibilityCheckTask(AdWebView adWebView, Context context, AdExpandActivity expandView) {
        this.webViewRef = new WeakReference(adWebView);
        this.viewRef = new WeakReference(expandView);
        this.contextRef = new WeakReference(context);
    }

    @Override
    public void run() {
        AdExpandActivity adExpandActivity = (AdExpandActivity) this.viewRef.get();
        AdWebView webView = (AdWebView) this.webViewRef.get();
        Context context = (Context) this.contextRef.get();
        if (webView != null && adExpandActivity != null && context != null) {
            // An interrupted thread skips the update entirely.
            if (!webView.closed && !webView.hidden && !Thread.currentThread().isInterrupted()) {
                // E.g. 50 counts as visible and 49 does not.
                boolean isVisible = this.percentVisible >= 50;
                // When the activity's visibility listener is active, a visible ad notifies that
                // listener; the page is told the first time.
                if (adExpandActivity.visibilityListenerActive) {
                    // The ad is already viewable, so no script is injected and only the listener
                    // hears true again.
                    if (isVisible && webView.viewable) {
                        if (adExpandActivity.getVisiblityListener() != null) {
                            adExpandActivity.getVisiblityListener().onVisibilityChanged(true);
                        }
                    } else if (isVisible && !webView.viewable) {
                        webView.injectJavaScript(webView.viewableCallback + "(true)");
                        webView.viewable = true;
                        if (adExpandActivity.getVisiblityListener() != null) {
                            adExpandActivity.getVisiblityListener().onVisibilityChanged(true);
                        }
                    } else if (!isVisible && webView.viewable) {
                        webView.injectJavaScript(webView.viewableCallback + "(false)");
                        webView.viewable = false;
                    }
                } else if (isVisible && !webView.viewable) {
                    webView.injectJavaScript(webView.viewableCallback + "(true)");
                    webView.viewable = true;
                } else if (!isVisible && webView.viewable) {
                    webView.injectJavaScript(webView.viewableCallback + "(false)");
                    webView.viewable = false;
                }
            }

        }
    }
}
