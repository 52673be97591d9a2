/*
 * Keeps the ad it was built for and declares no methods itself.
 */
package com.adsdk.android.ads.nativead;

class NativeAdBridge implements NativeAdHandler {
    final NativeAd nativeAd;

    NativeAdBridge(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
