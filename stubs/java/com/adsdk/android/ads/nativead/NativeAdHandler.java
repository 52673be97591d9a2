package com.adsdk.android.ads.nativead;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
interface NativeAdHandler {
}
