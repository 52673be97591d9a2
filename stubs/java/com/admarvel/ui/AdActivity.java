package com.admarvel.ui;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's core, which isn't here: the activity that shows an interstitial.
 */
public class AdActivity extends Activity {
    String closeCallback;
    boolean busy;
    int stackDepth;

    boolean isStandalone() {
        return false;
    }

    void cleanUp() {
    }

    int getStackDepth() {
        return stackDepth;
    }

    void closeAd() {
        finish();
    }
}
