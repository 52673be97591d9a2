/*
 * Records an impression for an ad after a delay, assigning the ad its next tracking id;
 * AdDisplayTask posts it one second after showing a delayed ad.
 */
package com.admarvel.ui;

import android.app.Activity;
import android.content.Context;

import com.ads.sdk.util.AdTracker;

class DeferredAdTask implements Runnable {
	private final Context context;
	private final AdData ad;

	public DeferredAdTask(AdData ad, Context context) {
		this.ad = ad;
		// Keeps the given context when it is null, an Activity, or no cached context is available;
		// otherwise it switches to the cached context.
		if ((context == null) || ((context instanceof Activity)) || (AdContainer.cachedContextRef == null) || (AdContainer.cachedContextRef.get() == null))
			this.context = context;
		else
			this.context = ((Context) AdContainer.cachedContextRef.get());
	}

	@Override
	public void run() {
		AdTracker tracker;
		// With no usable context or ad, nothing is recorded.
		if ((this.context != null) && (this.ad != null)) {
			tracker = AdTracker.getInstance(this.context);
			if (tracker != null) {
				int slot = tracker.nextTrackingId(this.context);
				this.ad.setIndex(slot);
				tracker.trackImpression(this.ad.getAdId(), slot, this.ad.getSessionId());
			}
		}
	}
}
