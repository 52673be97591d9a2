/*
 * Defers an ad load: it captures request values, holding the ad and context only weakly, and on
 * run starts an AdLoadTask with them; if either referent has been collected, nothing happens.
 */
package com.admarvel.ui;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

class AdLoadRunnable
implements Runnable
{
	private final WeakReference adRef;
	private final WeakReference contextRef;
	private final Map requestParams;
	private final String format;
	private final String zone;
	private final String adType;
	private final int requestType;
	private final String url;
	private final int flags;
	private final String adId;
	private final Map extras;
	private final String locale;
	private final boolean testMode;

	public AdLoadRunnable(Map requestParams, String format, String zone, String adType, int requestType, String url, InterstitialAd ad, int flags, String adId, Context context, Map extras, String locale, boolean testMode)
	{
		this.requestParams = requestParams;
		this.format = format;
		this.zone = zone;
		this.adType = adType;
		this.requestType = requestType;
		this.url = url;
		// Weak references keep a queued runnable from holding the ad or an Activity context alive.
		this.adRef = new WeakReference(ad);
		this.flags = flags;
		this.adId = adId;
		this.contextRef = new WeakReference(context);
		this.extras = extras;
		this.locale = locale;
		this.testMode = testMode;
	}

	public void run()
	{
		InterstitialAd ad = (InterstitialAd)this.adRef.get();
		Context context = (Context)this.contextRef.get();

		if ((ad == null) || (context == null)) {
			return;
		}

		// Twelve values go in one positional array with int and boolean boxed, so their order must
		// match what AdLoadTask reads; the context goes to its constructor instead.
		new AdLoadTask(context).execute(new Object[] { this.requestParams, this.format, this.zone, this.adType, Integer.valueOf(requestType), this.url, ad, Integer.valueOf(this.flags), this.adId, this.extras, this.locale, Boolean.valueOf(this.testMode) });
	}
}
