/*
 * Declares three constants whose ordinals are 0, 1 and 2, in listed order.
 */
package com.adsdk.android.ads.nativead;

public enum CallOrigin {
    SDKCALL, ERROR, NATIVE
};
