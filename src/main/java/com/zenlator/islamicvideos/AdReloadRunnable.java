package com.zenlator.islamicvideos;

class AdReloadRunnable implements Runnable {
    final InterstitialAdListener listener;

    AdReloadRunnable(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.interstitialAd.show();
    }
}
