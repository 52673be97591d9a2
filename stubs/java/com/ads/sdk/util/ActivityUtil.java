package com.ads.sdk.util;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
public class ActivityUtil {
    private static final ActivityUtil instance = new ActivityUtil();

    public static ActivityUtil getInstance() {
        return instance;
    }

    public static void checkActivity(Activity activity) {
    }
}
