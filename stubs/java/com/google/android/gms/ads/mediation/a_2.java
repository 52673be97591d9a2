package com.google.android.gms.ads.mediation;

import android.location.Location;
import java.util.Collection;
import java.util.Date;

/**
 * Stand-in for Google Mobile Ads' MediationAdRequest (the targeting of a request), under the name the app's code uses: a plain stand-in for an ad
 * service that can't be had here.
 */
public interface a_2 {
    // birthday
    Date a();

    // gender: 1 male, 2 female
    int b();

    Collection<String> c();

    Location d();
}
