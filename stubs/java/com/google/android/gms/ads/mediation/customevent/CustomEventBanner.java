package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;

/**
 * Stand-in for Google Mobile Ads' CustomEventBanner: a plain stand-in for an ad service that can't
 * be had here.
 */
public interface CustomEventBanner {
    void onDestroy();

    void onPause();

    void onResume();

    void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize size, MediationAdRequest request, Bundle extras);
}
