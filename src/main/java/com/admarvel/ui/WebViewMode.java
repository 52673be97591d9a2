/*
 * Display modes of an ad web view; ViewabilityEndTask branches on BANNER, INTERSTITIAL and
 * TWOPARTEXPAND.
 */
package com.admarvel.ui;

public enum WebViewMode {
    BANNER,
    INTERSTITIAL,
    INAPPBROWSER,
    TWOPARTEXPAND
}
