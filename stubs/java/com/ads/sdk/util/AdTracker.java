package com.ads.sdk.util;

import android.content.Context;

/**
 * Stand-in for the ad SDK's core, which isn't here: its impression tracker, which numbers the ads shown.
 */
public class AdTracker {
    private static AdTracker instance;
    private int lastId;

    public static synchronized AdTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AdTracker();
        }
        return instance;
    }

    public synchronized int nextTrackingId(Context context) {
        return ++lastId;
    }

    public void trackImpression(String url, int trackingId, String adId) {
        Logger.log("impression " + trackingId + " of " + adId);
    }
}
