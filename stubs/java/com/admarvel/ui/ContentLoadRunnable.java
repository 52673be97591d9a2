package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: loads an ad page's tracking URL.
 */
class ContentLoadRunnable implements Runnable {
    final String trackingUrl;
    final AdWebView webView;

    ContentLoadRunnable(String trackingUrl, AdHostActivity activity, AdWebView webView) {
        this.trackingUrl = trackingUrl;
        this.webView = webView;
    }

    @Override
    public void run() {
        webView.setTrackUrl(trackingUrl);
    }
}
