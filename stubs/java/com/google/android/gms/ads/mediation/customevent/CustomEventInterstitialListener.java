package com.google.android.gms.ads.mediation.customevent;

/**
 * Stand-in for Google Mobile Ads' CustomEventInterstitialListener: a plain stand-in for an ad
 * service that can't be had here.
 */
public interface CustomEventInterstitialListener {
    void onAdClicked();

    void onAdOpened();

    void onAdClosed();

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);
}
