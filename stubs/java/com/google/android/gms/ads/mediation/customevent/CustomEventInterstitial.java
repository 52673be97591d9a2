package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.mediation.MediationAdRequest;

/**
 * Stand-in for Google Mobile Ads' CustomEventInterstitial: a plain stand-in for an ad service that
 * can't be had here.
 */
public interface CustomEventInterstitial {
    void onDestroy();

    void onPause();

    void onResume();

    void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest request, Bundle extras);

    void showInterstitial();
}
