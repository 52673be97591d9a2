package com.admarvel.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.adsdk.android.ads.nativead.VideoListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Stand-in for the ad SDK's core, which isn't here: an interstitial. It is received when stubs/data/ads holds an ad for the site id, and
 * otherwise fails with no fill (error 204); display tells the listener it is shown.
 */
public class InterstitialAd {
    WeakReference adDataRef;
    String webViewGuid;
    String requestTag;
    InterstitialListener listener;
    boolean clickRedirect;
    private final InterstitialDispatcher dispatcher = new InterstitialDispatcher();

    public InterstitialAd(Context context, int backgroundColor, int textBackgroundColor, int textColor, int borderColor) {
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void setEnableClickRedirect(boolean enabled) {
        clickRedirect = enabled;
    }

    public void requestNewInterstitialAd(final Context context, Map targetParams, final String partnerId, final String siteId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (new File("stubs/data/ads", siteId + ".html").isFile()) {
                    AdData ad = new AdData(siteId, partnerId);
                    ad.adType = "interstitial";
                    adDataRef = new WeakReference(ad);
                    dispatcher.notifyReceived(context, AdProvider.ADMARVEL, requestTag, ad, siteId, partnerId, null, null, InterstitialAd.this);
                } else {
                    dispatcher.notifyFailed(context, AdProvider.ADMARVEL, 204, AdUtils.toErrorCode(204), siteId, partnerId, null, null, InterstitialAd.this);
                }
            }
        });
    }

    public void displayInterstitial(Activity activity, AdProvider provider, AdData ad) {
        dispatcher.notifyDisplayed(this);
    }

    InterstitialDispatcher getDispatcher() {
        return dispatcher;
    }

    void unregisterReceiver(String guid) {
    }

    VideoListener getAudioListener() {
        return null;
    }

    static AdActivityWebView findAdContainer(String guid) {
        return null;
    }
}
