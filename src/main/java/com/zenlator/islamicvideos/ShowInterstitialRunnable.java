/*
 * When run, shows the activity's interstitial; interstitialAd must not be null by then.
 */
package com.zenlator.islamicvideos;

class ShowInterstitialRunnable implements Runnable {
    final InterstitialAdListener listener;

    ShowInterstitialRunnable(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.interstitialAd.show();
    }
}
