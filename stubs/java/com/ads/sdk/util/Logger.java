package com.ads.sdk.util;

import android.util.Log;

/**
 * Stand-in for the ad SDK's core, which isn't here: its log.
 */
public class Logger {
    public static void log(String message) {
        Log.d("AdSDK", String.valueOf(message));
    }
}
