/*
 * Prepares an ad, then has the shared AdTracker hand out the next tracking id, stores it as the
 * ad's index and records an impression with the ad id, that id and the session id.
 */
package com.admarvel.ui;

import android.content.Context;

import com.ads.sdk.util.AdTracker;

public class AdPrepareTask implements Runnable {

	private final AdData ad;

	private final Context context;

	public AdPrepareTask(AdData ad, Context context) {
		this.ad = ad;
		this.context = context;
	}

	@Override
	public void run() {
		if (ad != null) {
			ad.prepare();
		}
		AdTracker tracker = AdTracker.getInstance(context);
		// Without a tracker or an ad, only the preparation step happens.
		if (tracker != null && ad != null) {
			int slot = tracker.nextTrackingId(context);
			ad.setIndex(slot);
			tracker.trackImpression(ad.getAdId(), slot, ad.getSessionId());
		}
	}
}
