/*
 * Posted to the main looper by ViewabilityEndTask. It stops the web view's load, then pauses it
 * through WebViewLifecycle on Honeycomb or later and WebViewNoOp on older releases.
 */
package com.admarvel.ui;

import android.os.Build;

class StopLoadingTask implements Runnable {
    final ViewabilityEndTask parent;
    final AdWebView webView;

    StopLoadingTask(ViewabilityEndTask task, AdWebView webView) {
        this.parent = task;
        this.webView = webView;
    }

    @Override
    public void run() {
        this.webView.stopLoading();
        if(AndroidVersion.getSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {
            WebViewLifecycle.pause(this.webView);
        } else {
            WebViewNoOp.pause(this.webView);
        }

    }
}
