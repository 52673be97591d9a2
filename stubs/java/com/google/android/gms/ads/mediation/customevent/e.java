package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.g;

/**
 * Stand-in for Google Mobile Ads' CustomEventBanner, under the name the app's code uses: a plain stand-in for an ad
 * service that can't be had here.
 */
public interface e {
    // destroy
    void a();

    // pause
    void b();

    // resume
    void c();

    void a(Context context, f listener, String serverParameter, g size, com.google.android.gms.ads.mediation.a_2 request, Bundle extras);
}
