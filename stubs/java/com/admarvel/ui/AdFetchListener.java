package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
interface AdFetchListener {
    void onAdReady();

    void onAdFetched(AdExpandActivity view, AdData ad);

    void onAdFailed(AdExpandActivity view, AdData ad, int errorCode, AdErrorCode error);

    void onAdRedirect(AdData ad, String url);

    void onAdClicked();
}
