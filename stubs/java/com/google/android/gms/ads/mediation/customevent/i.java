package com.google.android.gms.ads.mediation.customevent;

/**
 * Stand-in for Google Mobile Ads' CustomEventInterstitialListener, under the name the app's code uses: a plain stand-in for an ad
 * service that can't be had here.
 */
public interface i {
    // clicked
    void a();

    // opened
    void b();

    // closed
    void c();

    // loaded
    void d();

    // failed to load, with an error code
    void a(int errorCode);
}
