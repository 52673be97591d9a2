/*
 * Replaces the view tagged "CURRENT" in an AdContainer with an incoming view and spins the
 * container in with a 3D rotation. When ad data is present, it then tells the container's listener
 * that an ad was received or refreshed. Both views are held weakly, so nothing happens once either
 * has been collected.
 */
package com.admarvel.ui;

import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ads.sdk.util.Rotate3dAnimation;

import java.lang.ref.WeakReference;

class ViewFlipRunnable implements Runnable
{

    private final WeakReference viewRef;
    private final WeakReference containerRef;
    private final AdData adData;

    public ViewFlipRunnable(View incoming, AdContainer av, AdData adData)
    {
        this.viewRef = new WeakReference(incoming);
        this.containerRef = new WeakReference(av); // Use WeakReferences wherever necessary to prevent leaks
        this.adData = adData;
    }

    @Override
    public void run()
    {
        if (viewRef!= null && viewRef.get() != null && this.containerRef != null)
        {
            View incoming = (View) viewRef.get();
            AdContainer av = (AdContainer) this.containerRef.get();
            if (av != null)
            {
                View current = av.findViewWithTag("CURRENT");
                // Without a current view there is nothing to swap, and no listener call is made.
                if (current != null)
                {
                    AdContainer.detachView(av, current);
                    av.prepareSwap();
                    incoming.setVisibility(View.VISIBLE);
                    // The new tag lets the next swap find this view as the one to replace.
                    incoming.setTag("CURRENT");
                    av.removeAllViews();
                    av.addView(incoming);
                    // When keepPreviousView is set, the outgoing view is not passed to
                    // onViewSwapped.
                    if (!av.keepPreviousView)
                    {
                        AdContainer.onViewSwapped(av, current);
                    }

                    // Rotate the new view in around the container's vertical axis
                    final float width = av.getWidth();
                    final float height = av.getHeight();
                    float depth = -(0.3f) * av.getWidth();
                    // Turns from 90 to 0 degrees about the centre. For a 320 by 50 container the
                    // pivot is (160, 25) and the depth is -96.
                    final Rotate3dAnimation anim = new Rotate3dAnimation(90, 0, width/2, height/2, depth, false);
                    anim.setDuration(700);
                    anim.setFillAfter(true);
                    anim.setInterpolator(new DecelerateInterpolator());
                    av.startAnimation(anim);

                    if (adData != null)
                    {
                        // A refresh reports through onRefreshAd and a first load through
                        // onReceiveAd, with the same ad identifiers.
                        if (av.isRefresh())
                        {
                        	av.adListener.onRefreshAd(av.getContext(), av, adData.getSiteId(),
                        	     adData.getPartnerId(), adData.getAdType(), adData.getRequestId());
                        }
                        else
                        {
                            av.adListener.onReceiveAd(av.getContext(), av, adData.getSiteId(),
                                adData.getPartnerId(), adData.getAdType(), adData.getRequestId());
                        }
                        // Runs the deferred task one second later, only when the global setting
                        // allows it and the ad has one. The Handler is bound to the calling
                        // thread's Looper.
                        if (AdSettings.isDeferredTaskEnabled() && adData.hasDeferredTask())
                        {
                            final DeferredAdTask deferredTask = new DeferredAdTask(adData, av.getContext());
                            new Handler().postDelayed(deferredTask, 1000);
                        }
                    }
                }

            }

        }
    }


}
