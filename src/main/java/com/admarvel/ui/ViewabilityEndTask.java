/*
 * Ends viewability tracking for a target web view that is alive and not destroyed. In interstitial
 * and two-part-expand modes, a viewable page is told it no longer is. A banner with a callback is
 * measured first, and gets the same signal only while at least half of it is visible. Timers then
 * stop, and a positive measured percent also posts a StopLoadingTask to the main thread.
 */
package com.admarvel.ui;

import android.os.Handler;
import android.os.Looper;

import com.ads.sdk.util.Logger;

import java.lang.ref.WeakReference;

class ViewabilityEndTask implements Runnable {
    final AdWebView webView;
    private final WeakReference webViewRef;

    public ViewabilityEndTask(AdWebView webView, AdWebView target) {
        this.webView = webView;
        this.webViewRef = new WeakReference(target);
    }

    @Override
    public void run() {
        if(this.webViewRef != null) {
            AdWebView target = (AdWebView)this.webViewRef.get();
            if(target != null && !target.isDestroyed()) {
                boolean configEnabled = true;
                int visiblePercent = 0;
                // BANNER and INAPPBROWSER reach this branch; only a BANNER with a callback is
                // measured, so INAPPBROWSER just has its timers stopped.
                if(target.mode != WebViewMode.INTERSTITIAL && target.mode != WebViewMode.TWOPARTEXPAND) {
                    if(target.mode == WebViewMode.BANNER && target.viewableCallback != null) {
                        if(target.viewabilityConfig != null) {
                            // With no config, the measurement runs with enabled set to true.
                            configEnabled = target.viewabilityConfig.enabled;
                        }

                        visiblePercent = (int) NetworkUtils.getVisiblePercent(target, this.webView.getContext(), configEnabled, target.viewabilityArea, false);
                        // E.g. 49 percent sends nothing, while 50 or more sends "(false)" if
                        // viewable was set.
                        boolean isViewable = visiblePercent >= 50;
                        if(target.viewableCallback != null && target.viewable && isViewable) {
                            String script = target.viewableCallback + "(false)";
                            Logger.log("javascript:" + script);
                            target.injectJavaScript(script);
                            target.viewable = false;
                        }
                    }
                } else if(target.viewableCallback != null && target.viewable) {
                    target.injectJavaScript(target.viewableCallback + "(false)");
                    target.viewable = false;
                    if(target.mode == WebViewMode.INTERSTITIAL) {
                        // Only interstitials record viewabilityEnded; a two-part expand just
                        // clears viewable.
                        target.viewabilityEnded = true;
                    }
                }

                target.stopTimers();
                // visiblePercent stays 0 outside the banner branch, so only a banner measured
                // above 0 percent is stopped and paused.
                if(visiblePercent > 0) {
                    (new Handler(Looper.getMainLooper())).post(new StopLoadingTask(this, target));
                }

            }
        }
    }
}
