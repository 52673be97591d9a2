package com.admarvel.ui;

import android.content.Context;
import android.webkit.WebView;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for the ad SDK's core, which isn't here: the web view an ad page runs in.
 */
class AdWebView extends WebView {
    static final Map<String, AdWebView> byGuid = new HashMap<>();

    boolean closed;
    String instanceId;
    String guid;
    boolean inAppBrowserPageFinished;
    boolean interstitialPageFinished;
    WebViewMode mode;
    String viewableCallback;
    boolean viewable, viewabilityEnded, hidden;
    ViewabilityConfig viewabilityConfig = new ViewabilityConfig();
    boolean viewabilityArea;
    WeakReference contextRef;
    Executor scrollExecutor, timerExecutor, visibilityExecutor;
    boolean hasTimer;
    long timerDelay;
    String primaryText, secondaryText, impressionUrl, closeUrl, skipUrl, responseXml, replayUrl, clickUrl, videoUrl,
            trackingUrl;
    boolean hasVideo, closable, muted, shouldTrack, shouldApplyOrientation;
    int orientation;
    boolean destroyed;

    AdWebView(Context context, String xml, String adId, Object unused1, Object unused2, AdHostConfig config,
            WebViewMode mode, String guid) {
        super(context);
        this.responseXml = xml;
        this.instanceId = adId;
        this.mode = mode;
        this.guid = guid;
        this.contextRef = new WeakReference(context);
        if (guid != null) {
            byGuid.put(guid, this);
        }
    }

    static AdWebView findWebView(String guid) {
        return byGuid.get(guid);
    }

    void close(String guid) {
        closed = true;
        byGuid.remove(guid);
    }

    static AdCloseListener getAdListener(String instanceId) {
        return null;
    }

    static void notifyPosition(AdWebView webView, int position) {
    }

    static void bindAd(String adId, String trackingId) {
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void injectJavaScript(String script) {
        loadUrl("javascript:" + script);
    }

    void stopTimers() {
        hasTimer = false;
    }

    void onScrollChanged(int position) {
    }

    void attachHost(AdHostActivity activity) {
        attachHost(activity, false);
    }

    void attachHost(AdHostActivity activity, boolean keep) {
        contextRef = new WeakReference(activity);
    }

    void prepare() {
    }

    void loadContent() {
        if (responseXml != null) {
            loadDataWithBaseURL(null, responseXml, "text/html", "UTF-8", null);
        }
    }

    void setTrackUrl(String url) {
        trackingUrl = url;
    }
}
