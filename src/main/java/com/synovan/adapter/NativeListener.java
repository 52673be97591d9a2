/*
 * Relays native-ad events from the ad SDK to the host's custom-event banner listener. On failure
 * it follows the same path as BannerListener: if the MediationAdapter reports another configured
 * slot, it advances requestIndex and calls requestAd() again. Only when no further slot is
 * configured does it map the SDK code to the host's failure code. A received ad is wrapped in a
 * NativeAdView built from the request context, which is held weakly.
 */
package com.synovan.adapter;

import android.content.Context;

import com.adsdk.android.ads.AdError;
import com.adsdk.android.ads.nativead.NativeAd;
import com.adsdk.android.ads.nativead.NativeAdListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import java.lang.ref.WeakReference;

public class NativeListener implements NativeAdListener {
    private final CustomEventBannerListener listener;
    private MediationAdapter adapter = null;
    /**
     * Weak so that a pending native load does not keep the context alive; onAdReceived checks that
     * it is still there.
     */
    private WeakReference contextRef = null;
    
    public NativeListener(CustomEventBannerListener listener, MediationAdapter adapter, Context context){
        this.listener = listener;
        this.adapter = adapter;
        this.contextRef = new WeakReference(context);
    }
    
    @Override
    public void onAdFailed(int errorCode, AdError errorMessage, NativeAd nativeAd) {
        // hasAdSlot(requestIndex + 1) looks at the next slot; because requestAd() skips 1, a
        // failure at slot 0 tries sid2, then sid3.
        if(adapter != null && adapter.hasAdSlot(adapter.requestIndex + 1))
        {
            adapter.requestIndex++;
            adapter.requestAd();
        }
        else if(listener != null)
        {
            // Codes 201–203 and 206–208 give 1, 204 and 205 give 3, and 301 and 302 give 2. Codes
            // 303–307 give 0 at once, and 308 or any unlisted code breaks out to the 0 below.
            switch(errorCode)
            {
                case 201:
                    listener.onAdFailedToLoad(1);
                    return;
                case 202:
                    listener.onAdFailedToLoad(1);
                    return;
                case 203:
                    listener.onAdFailedToLoad(1);
                    return;
                case 204:
                    listener.onAdFailedToLoad(3);
                    return;
                case 205:
                    listener.onAdFailedToLoad(3);
                    return;
                case 206:
                    listener.onAdFailedToLoad(1);
                    return;
                case 207:
                    listener.onAdFailedToLoad(1);
                    return;
                case 208:
                    listener.onAdFailedToLoad(1);
                    return;
                case 301:
                    listener.onAdFailedToLoad(2);
                    return;
                case 302:
                    listener.onAdFailedToLoad(2);
                    return;
                case 303:
                    listener.onAdFailedToLoad(0);
                    return;
                case 304:
                    listener.onAdFailedToLoad(0);
                    return;
                case 305:
                    listener.onAdFailedToLoad(0);
                    return;
                case 306:
                    listener.onAdFailedToLoad(0);
                    return;
                case 307:
                    listener.onAdFailedToLoad(0);
                    return;
                case 308:
                    break;
                default:
                    break;
            }
            listener.onAdFailedToLoad(0);
        }
    }

    @Override
    public void onAdReceived(NativeAd ad) {
        // If the context has been collected or there is no listener, the ad is neither wrapped nor
        // reported, so the host hears of neither a load nor a failure.
        if(contextRef != null && contextRef.get() != null)
        {
            if(listener != null)
            {
                NativeAdView nativeAdView = new NativeAdView((Context)contextRef.get());
                nativeAdView.setAdMarvelNativeAd(ad);
                listener.onAdLoaded(nativeAdView);
            }
        }
    }
    
    /**
     * Nothing is reported to the host when the request is sent.
     */
    @Override
    public void onAdRequested(NativeAd nativeAd) {
    }

}
