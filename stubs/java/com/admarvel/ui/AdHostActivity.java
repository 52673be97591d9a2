package com.admarvel.ui;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the ad SDK's core, which isn't here: the activity that hosts an ad page.
 */
class AdHostActivity extends Activity {
    String webViewGuid;
    boolean broadcastOnClose;
    int closeCount;
    String closeCallback;
    int rootLayoutId;
    String tagPrefix;
    int layoutId;
    boolean useCache;
    Handler handler = new Handler();
    Runnable timerRunnable;
    boolean timerActive;
    String primaryText, secondaryText, xmlResponse, adId, impressionUrl, closeUrl, skipUrl, responseXml, replayUrl,
            clickUrl, videoUrl, contentUrl, landingUrl, offlineHtml, clickTrackUrl, trackUrl, trackingId;
    boolean hideControls, hasVideo, closable, muted, keepLoading;
    AdHostConfig adConfig = new AdHostConfig();

    boolean isBroadcastMode() {
        return broadcastOnClose;
    }

    void closeActivity() {
        finish();
    }

    boolean isTwoPartExpand() {
        return false;
    }

    void applyOrientation(int orientation) {
        setRequestedOrientation(orientation);
    }

    void trackClick(String url) {
    }

    void notifyReady() {
    }
}
