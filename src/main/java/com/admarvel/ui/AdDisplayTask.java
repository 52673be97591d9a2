/*
 * Shows a freshly loaded ad in its container on the UI side. When the container has a view tagged
 * PENDING, it either swaps that view in at once or hands it to the container's own transition,
 * renders the ad through the container's renderer, and may schedule a DeferredAdTask one second
 * later to record the impression. Afterwards it either starts a new AdRequest load or registers
 * the ad with AdUtils, depending on the shared loaderEnabled flag. The container is reached only
 * through a weak reference, and any exception is logged rather than thrown.
 */
package com.admarvel.ui;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.ads.sdk.util.Logger;
import com.mobile.ads.util.request.AdRequest;

import java.lang.ref.WeakReference;

class AdDisplayTask implements Runnable {
	
	private final AdData ad;
	
	/**
	 * Held weakly so a queued task does not keep a discarded container alive; run() does nothing
	 * once it is cleared.
	 */
	private final WeakReference containerRef;
	
	public AdDisplayTask(AdContainer container, AdData ad) {
		this.ad = ad;
		this.containerRef = new WeakReference(container);
	}

	@Override
	public void run() {
		try {
			AdContainer container = (AdContainer) this.containerRef.get();
			if (container != null) {
				Context context = container.getContext();
				if (context != null) {
					// Without a PENDING view there is nothing to show, so the whole task is
					// skipped.
					View pending = container.findViewWithTag("PENDING");
					if (pending != null) {
						if ((AdConfig.isEnabled()) && (this.ad != null)) {
							this.ad.prepare();
						}
						View current = container.findViewWithTag("CURRENT");
						// Swaps immediately when there is no current view, the container is
						// already transitioning, or the current view is not on screen; otherwise
						// the animated transitionTo path below is taken.
						if ((current == null) || (container.isTransitioning) || (!current.isShown())) {
							container.detachView(current);
							container.clearState();
							// Retagging makes the pending view the one later lookups for CURRENT
							// find, including ContainerCleanupTask.
							pending.setTag("CURRENT");
							pending.setVisibility(View.VISIBLE);
							container.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
							// Clearing all children first leaves the pending view as the
							// container's only child.
							container.removeAllViews();
							container.addView(pending);
							// The old view is destroyed only after it has been removed from the
							// layout, and is kept when retainPrevious is set.
							if (!container.retainPrevious) {
								container.destroyView(current);
							}
							if (this.ad != null) {
								if (container.hasCustomRenderer()) {
									container.renderer.renderWithTracking(context, container, this.ad.getAdType(), this.ad.getClickUrl(), this.ad.getImpressionUrl(), this.ad.getDurationMs());
								}
								else {
									container.renderer.render(context, container, this.ad.getAdType(), this.ad.getClickUrl(), this.ad.getImpressionUrl(), this.ad.getDurationMs());
								}
							}
							// The one-second delay gives the newly shown view time on screen
							// before the impression is recorded.
							if ((AdConfig.isEnabled()) && (this.ad != null) && (this.ad.isDelayed())) {
								new Handler().postDelayed(new DeferredAdTask(this.ad, context), 1000L);
							}
						} else
							container.transitionTo(pending, this.ad);
						AdUtils adUtils = new AdUtils(context);
						// Loads the next ad only while the container is not released; when the
						// loader is enabled but the container is released, neither branch runs.
						if ((AdContainer.loaderEnabled) && (!container.released))
							new AdRequest().load(this.ad, context, new Handler());
						else if (!AdContainer.loaderEnabled)
							adUtils.register(this.ad);
					}
				}
			}
		} catch (Exception e) {
			Logger.log(Log.getStackTraceString(e));
		}
	}

}
