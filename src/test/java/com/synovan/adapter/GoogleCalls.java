/*
 * Implements both the banner and the interstitial listener interfaces, so one object can be passed
 * to either request method. Tests then compare calls against an expected list of tags.
 */
package com.synovan.adapter;

import android.view.View;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.ArrayList;
import java.util.List;

/** Plays the Google ads SDK's listener: records each callback the adapter makes. */
public class GoogleCalls implements CustomEventBannerListener, CustomEventInterstitialListener {
    public final List<String> calls = new ArrayList<>();
    /**
     * Banner views in load order, so a test can cast views.get(0) to the concrete view class; the
     * interstitial onAdLoaded adds nothing here.
     */
    public final List<View> views = new ArrayList<>();

    @Override
    public void onAdFailedToLoad(int errorCode) {
        calls.add("failed " + errorCode);
    }

    @Override
    public void onAdClicked() {
        calls.add("clicked");
    }

    @Override
    public void onAdLoaded(View view) {
        // The simple class name, for example "loaded AdContainer" or "loaded NativeAdView", tells
        // tests which kind of view the adapter built.
        calls.add("loaded " + view.getClass().getSimpleName());
        views.add(view);
    }

    @Override
    public void onAdOpened() {
        calls.add("opened");
    }

    @Override
    public void onAdClosed() {
        calls.add("closed");
    }

    @Override
    public void onAdLoaded() {
        calls.add("loaded");
    }
}
