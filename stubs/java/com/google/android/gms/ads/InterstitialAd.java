package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd: a plain stand-in for an ad service that can't be
 * had here. loadAd "loads" at once and tells the listener on the main thread; show() marks the ad
 * shown.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    private boolean shown;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isShown() {
        return shown;
    }

    public void show() {
        if (loaded) {
            shown = true;
        }
    }
}
