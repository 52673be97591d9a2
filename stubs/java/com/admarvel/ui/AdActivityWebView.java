package com.admarvel.ui;

import android.content.Context;
import android.webkit.WebView;
import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad SDK's core, which isn't here: an ad's web view inside its activity.
 */
class AdActivityWebView extends WebView {
    WeakReference activityRef;

    AdActivityWebView(Context context) {
        super(context);
    }

    void injectJavaScript(String script) {
        loadUrl("javascript:" + script);
    }
}
