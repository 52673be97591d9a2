package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Google Mobile Ads' CustomEventInterstitial, under the name the app's code uses: a plain stand-in for an ad
 * service that can't be had here.
 */
public interface h {
    // destroy
    void a();

    // pause
    void b();

    // resume
    void c();

    void a(Context context, i listener, String serverParameter, com.google.android.gms.ads.mediation.a_2 request, Bundle extras);

    // show
    void d();
}
