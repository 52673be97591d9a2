package com.google.android.gms.ads.mediation;

import android.location.Location;
import java.util.Collection;
import java.util.Date;

/**
 * Stand-in for Google Mobile Ads' MediationAdRequest (the targeting of a request): a plain
 * stand-in for an ad service that can't be had here.
 */
public interface MediationAdRequest {
    Date getBirthday();

    // 1 male, 2 female
    int getGender();

    Collection<String> getKeywords();

    Location getLocation();
}
