/*
 * Stores the ad in a private field and declares no ContainerCallback methods itself.
 */
package com.adsdk.android.ads.nativead;

import com.admarvel.ui.ContainerCallback;

class NativeAdRef implements ContainerCallback {

    private NativeAd nativeAd;

    public NativeAdRef(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
