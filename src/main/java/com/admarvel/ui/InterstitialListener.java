/*
 * Callbacks an interstitial ad's owner receives over its lifecycle: load, receipt, failure with
 * numeric and enum error codes, clicks, display, close and activity launches.
 */
package com.admarvel.ui;

public interface InterstitialListener 
 {
    void onAdLoaded(InterstitialAd ad);


    void onAdFailed(AdProvider provider, InterstitialAd ad, int errorCode, AdErrorCode adErrorCode);

    void onAdReceived(AdProvider provider, InterstitialAd ad, AdData adData);

    void onVideoActivityLaunched(VideoAdHostActivity activity, InterstitialAd ad);

    void onActivityLaunched(AdActivity activity, InterstitialAd ad);

    public void onAdClicked(String url, InterstitialAd ad);

    void onAdDisplayed(InterstitialAd ad);

    void onAdClosed(InterstitialAd ad);
}
