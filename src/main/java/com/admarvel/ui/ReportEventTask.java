/*
 * Reports one ad event by starting a TrackingTask. On Honeycomb (API 11) and later it queues a
 * ReportEventExecutorTask on the shared TaskExecutor, which then starts the TrackingTask on the
 * AsyncTask thread pool. On older versions it calls execute directly, since executeOnExecutor is
 * not available there. The context and container are held weakly, and the event is dropped if
 * either is gone.
 */
package com.admarvel.ui;

import android.content.Context;
import android.os.Build;

import com.ads.sdk.util.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.Map;

class ReportEventTask implements Runnable {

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

    public ReportEventTask(Context context, Map params, String baseUrl, String adId, String eventName, int eventCode, String extra, AdContainer container, int sequence, String token) {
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
    }

    @Override
    public void run() {
        Context context = (Context) this.contextRef.get();
        AdContainer container = (AdContainer) this.containerRef.get();
        if (context != null && container != null) {
            // Both branches pass the same 13-slot array, with supportsVideo and
            // supportsInterstitial in the last two slots; the executor path carries them as its
            // replay and cached arguments.
            if (AndroidVersion.getSdkInt() >= Build.VERSION_CODES.HONEYCOMB) {
                TaskExecutor.getInstance().getExecutor().execute(new ReportEventExecutorTask(context, this.params, this.baseUrl, this.adId, this.eventName, this.eventCode, this.extra, container, this.sequence, this.token, container.supportsVideo, container.supportsInterstitial));
            } else {
                new TrackingTask(context).execute(new Object[] { this.params, this.baseUrl, this.adId, this.eventName, Integer.valueOf(this.eventCode), this.extra, container, Integer.valueOf(this.sequence), this.token, Boolean.valueOf(container.isFullscreen()), Boolean.valueOf(container.allowRedirect), Boolean.valueOf(container.supportsVideo), Boolean.valueOf(container.supportsInterstitial) });
            }
        }
    }

}
