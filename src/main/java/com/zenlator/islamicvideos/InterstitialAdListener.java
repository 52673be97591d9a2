/*
 * When an interstitial ad finishes loading, posts a ShowInterstitialRunnable to run 9999 ms later.
 * The static MainActivity.interstitialScheduled flag is set after posting, so later loads schedule
 * nothing more.
 */
package com.zenlator.islamicvideos;

import android.os.Handler;

class InterstitialAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    InterstitialAdListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (!MainActivity.interstitialScheduled) {
            new Handler().postDelayed(new ShowInterstitialRunnable(this), 9999);
            MainActivity.interstitialScheduled = true;
        }
    }
}
