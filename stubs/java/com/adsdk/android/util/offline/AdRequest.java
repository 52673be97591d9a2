package com.adsdk.android.util.offline;

/**
 * Stand-in for the ad SDK's core, which isn't here: its offline ads, none here.
 */
public class AdRequest {
    public static String loadOfflineHtml(String folder, String url) {
        return null;
    }
}
