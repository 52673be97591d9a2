package com.admarvel.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Stand-in for the ad SDK's core, which isn't here: a banner view. requestNewAd fills when stubs/data/ads holds an ad for the site id, and
 * otherwise reports no fill (error 204).
 */
public class AdContainer extends LinearLayout {
    static boolean loaderEnabled;
    static WeakReference cachedContextRef;

    boolean isTransitioning;
    public boolean released;
    boolean retainPrevious;
    boolean keepPreviousView;
    boolean allowRedirect;
    boolean supportsVideo;
    boolean supportsInterstitial;
    String cacheKey;
    Executor executor;
    AdContainerListener adListener;
    AdRenderer renderer;
    AdEventListener listener;
    AdData ad;
    public boolean paused;

    public AdContainer(Context context, AdHeight height) {
        super(context);
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public void setEnableClickRedirect(boolean enabled) {
        allowRedirect = enabled;
    }

    /**
     * The targetParams map is ignored and no ad server is contacted, unlike the SDK, which
     * requests the ad over the network; the result is posted to the main looper, so it arrives
     * after this call returns and reaches whichever listener is set by then.
     */
    public void requestNewAd(Map targetParams, String partnerId, String siteId) {
        final boolean filled = new File("stubs/data/ads", siteId + ".html").isFile();
        ad = filled ? new AdData(siteId, partnerId) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.onAdReceived(AdContainer.this);
                } else {
                    listener.onAdFailed(AdContainer.this, 204, AdUtils.toErrorCode(204));
                }
            }
        });
    }

    public void destroy() {
        released = true;
        removeAllViews();
    }

    public void pause(Activity activity) {
        paused = true;
    }

    public void resume(Activity activity) {
        paused = false;
    }

    public void attach(Activity activity) {
    }

    public void start(Activity activity) {
    }

    void detachView(View view) {
        removeView(view);
    }

    static void detachView(AdContainer container, View view) {
        container.detachView(view);
    }

    void clearState() {
        isTransitioning = false;
    }

    void prepareSwap() {
        clearState();
    }

    void destroyView(View view) {
        removeView(view);
    }

    static void onViewSwapped(AdContainer container, View view) {
        container.destroyView(view);
    }

    void releaseContainer(AdContainer container) {
        container.released = true;
    }

    boolean hasCustomRenderer() {
        return renderer != null;
    }

    void transitionTo(View view, AdData ad) {
        addView(view);
        this.ad = ad;
    }

    boolean isRefresh() {
        return false;
    }

    boolean isFullscreen() {
        return false;
    }

    void onViewabilityChanged(int percent) {
    }
}
