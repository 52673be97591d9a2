/*
 * Relays container open and close callbacks to the ad's dispatcher as audio start and stop
 * notices. These reach a video listener only if one is set.
 */
package com.adsdk.android.ads.nativead;

import com.admarvel.ui.ViewCallback;

class NativeAdCallbackForwarder implements ViewCallback {
    final NativeAd nativeAd;

    NativeAdCallbackForwarder(NativeAd nativeAd) {
	this.nativeAd = nativeAd;
    }

    @Override
    public void onOpen() {
	nativeAd.dispatcher.notifyVideoAudioStart();
    }

    @Override
    public void onClose() {
	nativeAd.dispatcher.notifyVideoAudioStop();
    }
}
