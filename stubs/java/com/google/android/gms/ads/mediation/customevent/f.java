package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

/**
 * Stand-in for Google Mobile Ads' CustomEventBannerListener, under the name the app's code uses: a plain stand-in for an ad
 * service that can't be had here.
 */
public interface f {
    // failed to load, with an error code
    void a(int errorCode);

    // clicked
    void a();

    // loaded, with the ad's view
    void a(View view);
}
