/*
 * Runnable that marks an ad as displayed and, when a tracker is available, tags the ad with a
 * fresh tracking id and reports its impression.
 */
package com.admarvel.ui;

import android.content.Context;

import com.ads.sdk.util.AdTracker;

class AdDisplayRunnable
implements Runnable
{
	private final AdData ad;
	private final Context context;

	public AdDisplayRunnable(AdData ad, Context context)
	{
		this.ad = ad;
		this.context = context;
	}

	public void run()
	{
		if (this.ad != null) {
			this.ad.markDisplayed();
		}

		AdTracker tracker = AdTracker.getInstance(this.context);

		if ((tracker != null) && (this.ad != null)) {
			int UID = tracker.nextTrackingId(this.context);

			// The id is stored before reporting, so the ad carries the same id as the impression.
			this.ad.setTrackingId(UID);

			tracker.trackImpression(this.ad.getImpressionUrl(), UID, this.ad.getAdId());
		}
	}
}
