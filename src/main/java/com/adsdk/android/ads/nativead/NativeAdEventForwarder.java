package com.adsdk.android.ads.nativead;

import com.admarvel.ui.AdContainer;
import com.admarvel.ui.AdErrorCode;
import com.admarvel.ui.AdEventListener;
import com.adsdk.android.ads.AdUtils;

/**
 * Turns container events into dispatcher calls. Events from a null dispatcher are dropped.
 */
class NativeAdEventForwarder implements AdEventListener {
    final NativeAd nativeAd;

    NativeAdEventForwarder(NativeAd nativeAd) {
	this.nativeAd = nativeAd;
    }

    @Override
    public void onAdStarted(AdContainer adContainer) {
	if (nativeAd.dispatcher != null)
	    nativeAd.dispatcher.receiveNativeAd(nativeAd);
    }

    /**
     * Progress is reported as a failure. The int argument becomes the error code and is mapped
     * through AdUtils.errorForCode.
     */
    @Override
    public void onAdProgress(AdContainer adContainer, int i, AdErrorCode adErrorCode) {
	if (nativeAd.dispatcher != null)
	    nativeAd.dispatcher.failNativeAd(nativeAd, i, AdUtils.errorForCode(i));
    }

    /**
     * Close, pause, complete and error events are not forwarded.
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
    public void onAdError(AdContainer adContainer, String s) {

    }
}
