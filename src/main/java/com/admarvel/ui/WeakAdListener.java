/*
 * Adapts fetch callbacks to the listener of an AdContainer held through a weak reference, so a
 * fetch in flight does not keep the container alive. Every callback does nothing once the
 * container has been collected.
 */
package com.admarvel.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

class WeakAdListener implements AdFetchListener
{

    private final WeakReference viewRef;

    public WeakAdListener(final AdContainer av)
    {
        viewRef = new WeakReference(av);
    }

    @Override
    public void onAdReady()
    {
        AdContainer av = (AdContainer) viewRef.get();
        if (av != null)
        {
            av.adListener.onAdReady(av);
        }
    }

    @Override
    public void onAdFetched(AdExpandActivity host, AdData data)
    {
        AdContainer av = (AdContainer) viewRef.get();
        if (av != null)
        {
            // Display is posted to the main looper, so it runs on the UI thread whichever thread
            // delivers the fetch result.
            new Handler(Looper.getMainLooper()).post(new AdDisplayTask(av, data));
        }
    }

    @Override
    public void onAdFailed(AdExpandActivity host, AdData data, int posiPlay, AdErrorCode errorCode)
    {
        AdContainer av = (AdContainer) viewRef.get();
        if (av != null)
        {
        	
        	// Remove any pending view
			View pendingInterstitial = av.findViewWithTag("PENDING");
			// A leftover "PENDING" child is dropped before the failure is reported.
			if (pendingInterstitial != null)
				av.removeView(pendingInterstitial);
        	
            // Without ad data no failure callback is made, but the view cleanup above still
            // happens.
            if (data != null)
            {
                av.adListener.onFailedToReceiveAd(av.getContext(), av, posiPlay, errorCode, data.getSiteId(), data.getPartnerId(), data.getAdType(), data.getRequestId());
            }
        }
    }

    @Override
    public void onAdRedirect(AdData data, String url)
    {
        AdContainer av = (AdContainer) viewRef.get();
        if (av != null)
        {
            av.adListener.onAdRedirect(av.getContext(), av, url, data.getSiteId(), data.getPartnerId(), data.getAdType(), data.getRequestId());
        }
    }

    @Override
    public void onAdClicked()
    {
        AdContainer av = (AdContainer) viewRef.get();
        if (av != null)
        {
            av.adListener.onAdClicked(av);
        }
    }

}
