/*
 * Leaves the splash screen by starting MainActivity and then finishing the splash activity, so
 * Back does not return to it.
 */
package com.zenlator.islamicvideos;

import android.content.Intent;

class SplashNavigationRunnable implements Runnable {
    final SplashScreenActivity activity;

    SplashNavigationRunnable(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }

    @Override
    public void run() {
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
