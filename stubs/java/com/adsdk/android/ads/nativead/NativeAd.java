package com.adsdk.android.ads.nativead;

import android.app.Activity;
import android.content.Context;
import com.adsdk.android.ads.AdUtils;
import java.io.File;
import java.util.Map;

/**
 * Stand-in for the ad SDK's core, which isn't here: a native ad. It is received when stubs/data/ads holds an ad for the slot id, and
 * otherwise fails with no fill (error 204), through its NativeAdDispatcher.
 */
public class NativeAd {
    NativeAdDispatcher dispatcher = new NativeAdDispatcher();
    private NativeAdConfig config;
    public boolean destroyed;
    public boolean paused;

    public void setListener(NativeAdListener listener) {
        dispatcher.setListener(listener);
    }

    public void loadAd(NativeAdConfig config) {
        this.config = config;
        dispatcher.requestNativeAd(this);
        if (new File("stubs/data/ads", config.getSlotId() + ".html").isFile()) {
            dispatcher.receiveNativeAd(this);
        } else {
            dispatcher.failNativeAd(this, 204, AdUtils.errorForCode(204));
        }
    }

    public void destroy() {
        destroyed = true;
    }

    public void pause(Activity activity) {
        paused = true;
    }

    public void resume(Activity activity) {
        paused = false;
    }

    public Context getContext() {
        return config.context;
    }

    public String getSlotId() {
        return config.getSlotId();
    }

    public int getNativeAdType() {
        return 0;
    }

    public String getRequestId() {
        return null;
    }

    public Map getExtras() {
        return config.getExtras();
    }
}
