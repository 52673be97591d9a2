package com.adsdk.android.ads;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
public class AdUtils {
    public static AdError errorForCode(int code) {
        return new AdError(code);
    }
}
