/*
 * Keeps a weak reference to an interstitial ad and, after setAd, the ad data both as a plain field
 * and as a weak reference.
 */
package com.admarvel.ui;

import java.lang.ref.WeakReference;

class AdCallbackHolder
implements AdCallback
{
	private final WeakReference interstitialRef;

	private WeakReference adRef;
	private AdData ad;

	public AdCallbackHolder(InterstitialAd interstitial)
	{
		this.interstitialRef = new WeakReference(interstitial);
	}

	public void setAd(AdData ad)
	{
		this.ad = ad;
		this.adRef = new WeakReference(ad);
	}
}
