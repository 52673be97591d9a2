/*
 * Starts a TrackingTask on the AsyncTask thread pool for one ad event. ReportEventTask queues it
 * on a shared executor, and it passes the event's parameters, URL, ids, code, extra text,
 * container, sequence and token as one positional array. The container's fullscreen and
 * allowRedirect states are read when the task runs, not when it is built.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.Map;

class ReportEventExecutorTask implements Runnable {

	private final WeakReference contextRef;
	private final Map params;
	private final String baseUrl;
	private final String adId;
	private final String eventName;
	private final int eventCode;
	private final String extra;
	private final WeakReference containerRef;
	private final int sequence;
	private final String token;
	/**
	 * ReportEventTask fills cached and replay from the container's supportsInterstitial and
	 * supportsVideo.
	 */
	boolean cached;
	boolean replay;

	public ReportEventExecutorTask(Context context, Map params, String baseUrl, String adId, String eventName, int eventCode, String extra, AdContainer container, int sequence, String token,
			boolean replay, boolean cached) {
		this.contextRef = new WeakReference(context);
		this.params = params;
		this.baseUrl = baseUrl;
		this.adId = adId;
		this.eventName = eventName;
		this.eventCode = eventCode;
		this.extra = extra;
		this.containerRef = new WeakReference(container);
		this.sequence = sequence;
		this.token = token;
		this.cached = cached;
		this.replay = replay;
	}

	@Override
	@SuppressLint({ "NewApi" })
	public void run() {
		// Skipped when the context or container has been collected.
		if ((this.contextRef.get() != null) && (this.containerRef.get() != null))
			new TrackingTask((Context) this.contextRef.get()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[] { this.params, this.baseUrl, this.adId, this.eventName,
					Integer.valueOf(this.eventCode), this.extra, (AdContainer) this.containerRef.get(), Integer.valueOf(this.sequence), this.token, Boolean.valueOf(((AdContainer) this.containerRef.get())
							.isFullscreen()), Boolean.valueOf(((AdContainer) this.containerRef.get()).allowRedirect), Boolean.valueOf(this.replay), Boolean.valueOf(this.cached) });
	}

}
