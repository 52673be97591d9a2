/*
 * Keeps the ad it was made for; NativeAdTag adds no methods.
 */
package com.adsdk.android.ads.nativead;

class NativeAdSink implements NativeAdTag {

    final NativeAd nativeAd;

    NativeAdSink(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
