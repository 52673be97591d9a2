package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: the object an ad page's script calls.
 */
class WebViewJsBridge {
    final AdWebView webView;

    WebViewJsBridge(AdWebView webView, AdHostConfig config, AdHostActivity activity) {
        this.webView = webView;
    }
}
