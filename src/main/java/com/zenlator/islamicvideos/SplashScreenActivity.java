/*
 * Launcher screen that shows the splash layout and, after SPLASH_TIME, passes control to
 * SplashNavigationRunnable.
 */
package com.zenlator.islamicvideos;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The launcher screen; it opens MainActivity after a short delay.
 */
public class SplashScreenActivity extends Activity {

    /**
     * Delay in milliseconds: 1.5 seconds.
     */
    private static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A Handler created in onCreate is bound to the main looper, so the navigation task runs
        // on the UI thread.
        new Handler().postDelayed(new SplashNavigationRunnable(this), SPLASH_TIME);
    }
}
