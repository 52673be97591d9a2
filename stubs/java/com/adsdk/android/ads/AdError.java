package com.adsdk.android.ads;

/**
 * Stand-in for the ad SDK's core, which isn't here: a native ad error.
 */
public class AdError {
    final int code;

    AdError(int code) {
        this.code = code;
    }
}
