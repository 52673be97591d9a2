package com.admarvel.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's core, which isn't here: its cache of ad web views.
 */
class WebViewCache {
    static boolean offlineSdkEnabled;
    static final Map<String, AdWebView> views = new HashMap<>();

    static AdWebView get(String guid) {
        return views.get(guid);
    }

    static void release(String guid) {
        views.remove(guid);
    }
}
