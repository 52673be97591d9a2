package com.admarvel.ui;

import android.content.Context;

/**
 * Stand-in for the ad SDK's core, which isn't here: told of a banner's events.
 */
interface AdContainerListener {
    void onReceiveAd(Context context, AdContainer container, String siteId, String partnerId, String adType, String requestId);

    void onRefreshAd(Context context, AdContainer container, String siteId, String partnerId, String adType, String requestId);

    void onFailedToReceiveAd(Context context, AdContainer container, int errorCode, AdErrorCode error, String siteId,
            String partnerId, String adType, String requestId);

    void onAdRedirect(Context context, AdContainer container, String url, String siteId, String partnerId, String adType,
            String requestId);

    void onAdReady(AdContainer container);

    void onAdClicked(AdContainer container);
}
