/*
 * Declares an empty public class with no fields or methods.
 */
package com.adsdk.android.ads.nativead;

public class NativeAdFallback {
}
