package com.admarvel.ui;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
class ActivityStateMonitor {
    static void onPaused(Activity activity) {
    }

    static void onResumed(Activity activity) {
    }
}
