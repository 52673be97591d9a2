/*
 * Runs a script in the target web view by loading it as a javascript: URL, e.g. "foo()" becomes
 * "javascript:foo()", and logs it. Nothing happens if the target has been collected or destroyed.
 * The target is held weakly, so a queued task does not keep it alive.
 */
package com.admarvel.ui;

import com.ads.sdk.util.Logger;

import java.lang.ref.WeakReference;

class JsInjectTask implements Runnable {
    final AdWebView webView;
    private String script;
    private final WeakReference webViewRef;

    public JsInjectTask(AdWebView webView, AdWebView target, String script) {
        this.webView = webView;
        this.script = null;
        this.webViewRef = new WeakReference(target);
        this.script = script;
    }

    @Override
    public void run() {
        if(this.webViewRef != null) {
            AdWebView target = (AdWebView)this.webViewRef.get();
            if(target != null && !target.isDestroyed()) {
                target.loadUrl("javascript:" + this.script);
                Logger.log("Inject JS:" + this.script);
            }
        }

    }
}
