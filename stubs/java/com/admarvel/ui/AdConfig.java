package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: its settings; the SDK is off here.
 */
class AdConfig {
    static AdOrientation orientation = AdOrientation.SCREEN_ORIENTATION_CURRENT_ACTIVITY;

    static boolean isEnabled() {
        return false;
    }
}
