/*
 * Adapts container events to the ad's dispatcher: a received event becomes receiveNativeAd, and a
 * failure becomes failNativeAd with both the raw code and its mapped AdError. The dispatcher is
 * read fresh on every event and checked for null, so events that arrive before one is set are
 * dropped.
 */
package com.adsdk.android.ads.nativead;

import com.admarvel.ui.AdContainer;
import com.admarvel.ui.AdErrorCode;
import com.admarvel.ui.AdEventListener;
import com.adsdk.android.ads.AdUtils;

class NativeAdEventForwarder implements AdEventListener {
    final NativeAd nativeAd;

    NativeAdEventForwarder(NativeAd nativeAd) {
	this.nativeAd = nativeAd;
    }

    @Override
    public void onAdReceived(AdContainer adContainer) {
	if (nativeAd.dispatcher != null)
	    nativeAd.dispatcher.receiveNativeAd(nativeAd);
    }

    /**
     * The error code is mapped through AdUtils.errorForCode.
     */
    @Override
    public void onAdFailed(AdContainer adContainer, int errorCode, AdErrorCode errorReason) {
	if (nativeAd.dispatcher != null)
	    nativeAd.dispatcher.failNativeAd(nativeAd, errorCode, AdUtils.errorForCode(errorCode));
    }

    /**
     * Close, pause, complete and click events are not forwarded.
     */
    @Override
    public void onAdClosed(AdContainer adContainer) {

    }

    @Override
    public void onAdPaused(AdContainer adContainer) {

    }

    @Override
    public void onAdCompleted(AdContainer adContainer) {

    }

    @Override
    public void onAdClicked(AdContainer adContainer, String message) {

    }
}
