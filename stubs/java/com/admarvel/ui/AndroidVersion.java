package com.admarvel.ui;

import android.os.Build;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
public class AndroidVersion {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }
}
