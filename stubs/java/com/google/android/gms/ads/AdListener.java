package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener; a plain stand-in for an ad service that can't be had
 * here.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
