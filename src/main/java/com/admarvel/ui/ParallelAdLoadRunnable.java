/*
 * Like AdLoadRunnable, it captures request values, holding the ad and context weakly, and on run
 * starts an AdLoadTask unless either referent has been collected. It differs in running the task
 * on AsyncTask's thread pool executor, so loads can overlap rather than queue behind each other.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.Map;

class ParallelAdLoadRunnable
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

	public ParallelAdLoadRunnable(Map requestParams, String format, String zone, String adType, int requestType, String url, InterstitialAd ad, int flags, String adId, Context context, Map extras, String locale, boolean testMode)
	{
		this.requestParams = requestParams;
		this.format = format;
		this.zone = zone;
		this.adType = adType;
		this.requestType = requestType;
		this.url = url;
		this.adRef = new WeakReference(ad);
		this.flags = flags;
		this.adId = adId;
		this.contextRef = new WeakReference(context);
		this.extras = extras;
		this.locale = locale;
		this.testMode = testMode;
	}

	/**
	 * The NewApi lint check is suppressed for executeOnExecutor, which exists only from API level
	 * 11.
	 */
	@SuppressLint({"NewApi"})
	public void run()
	{
		InterstitialAd ad = (InterstitialAd)this.adRef.get();
		Context context = (Context)this.contextRef.get();

		if ((ad == null) || (context == null)) {
			return;
		}

		// Arguments use the same twelve-slot order as AdLoadRunnable.
		new AdLoadTask(context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[] { this.requestParams, this.format, this.zone, this.adType, Integer.valueOf(this.requestType), this.url, ad, Integer.valueOf(this.flags), this.adId, this.extras, this.locale, Boolean.valueOf(this.testMode) });
	}
}
