/*
 * Runs one banner request end to end through a listener that prints each outcome instead of
 * asserting. The first site id, "site-none", fails and the adapter falls back to "sid2". Nothing
 * is checked, so the test passes whatever the outcome, and the printed line is the only sign of
 * which callback ran.
 */
package com.synovan.adapter;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The README's example (mvn -B test -Dtest=MediationExample): plays the Google ads SDK's part. */
@RunWith(RobolectricTestRunner.class)
public class MediationExample {

    @Test
    public void requestABanner() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediationAdapter adapter = new MediationAdapter();
        adapter.requestBannerAd(activity, new CustomEventBannerListener() {
            public void onAdFailedToLoad(int errorCode) {
                System.out.println("banner failed: " + errorCode);
            }

            public void onAdClicked() {
                System.out.println("banner clicked");
            }

            public void onAdLoaded(View view) {
                System.out.println("banner loaded: " + view);
            }
        }, "{\"pid\":\"p1\",\"sid\":\"site-none\",\"sid2\":\"site-banner-2\"}", new AdSize(320, 50), null, null);
        // Runs the load work queued on the main looper, so a callback can print before the test
        // method returns.
        ShadowLooper.idleMainLooper();
    }
}
