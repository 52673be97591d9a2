/*
 * Empty package-private interface, implemented here by NativeAdSink.
 */
package com.adsdk.android.ads.nativead;

interface NativeAdTag {
}
