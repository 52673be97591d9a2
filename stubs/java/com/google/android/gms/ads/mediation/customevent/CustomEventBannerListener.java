package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

/**
 * Stand-in for Google Mobile Ads' CustomEventBannerListener: a plain stand-in for an ad service
 * that can't be had here.
 */
public interface CustomEventBannerListener {
    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdLoaded(View view);
}
