package com.admarvel.ui;

import android.content.Context;

/**
 * Stand-in for the ad SDK's core, which isn't here: relays an interstitial's events to its listener.
 */
class InterstitialDispatcher {
    static boolean isRunning;

    void dispatch() {
    }

    void notifyReceived(Context context, AdProvider provider, String requestTag, AdData ad, String siteId, String partnerId,
            String zoneId, String requestId, InterstitialAd interstitial) {
        interstitial.listener.onAdReceived(provider, interstitial, ad);
    }

    void notifyClicked(Context context, String url, String siteId, String partnerId, String zoneId, String requestId,
            InterstitialAd interstitial) {
        interstitial.listener.onAdClicked(url, interstitial);
    }

    void notifyClosed(AdData ad, InterstitialAd interstitial) {
        interstitial.listener.onAdClosed(interstitial);
    }

    void notifyDisplayed(InterstitialAd interstitial) {
        interstitial.listener.onAdDisplayed(interstitial);
    }

    void notifyFailed(Context context, AdProvider provider, int errorCode, AdErrorCode error, String siteId, String partnerId,
            String zoneId, String requestId, InterstitialAd interstitial) {
        interstitial.listener.onAdFailed(provider, interstitial, errorCode, error);
    }

    void notifyActivityLaunched(AdActivity activity, InterstitialAd interstitial) {
        interstitial.listener.onActivityLaunched(activity, interstitial);
    }

    void notifyVideoActivityLaunched(VideoAdHostActivity activity, InterstitialAd interstitial) {
        interstitial.listener.onVideoActivityLaunched(activity, interstitial);
    }
}
