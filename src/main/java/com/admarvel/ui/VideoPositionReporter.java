/*
 * Pushes the embedded video's playback position, divided by 1000, to the ad page through the
 * host's videoPositionCallback JavaScript function. The activity and the web view are held weakly.
 * Rescheduling stops once either reference is cleared; otherwise host.videoPositionTask is
 * reposted on the main looper every 500 ms.
 */
package com.admarvel.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ads.sdk.util.Logger;

import java.lang.ref.WeakReference;

class VideoPositionReporter implements Runnable {
    /**
     * Weak references, so a pending post does not keep the activity or its web view reachable.
     */
    private WeakReference hostRef;
    
    private WeakReference viewRef;

    VideoPositionReporter(AdExpandActivity host, AdActivityWebView view) {
        this.hostRef = new WeakReference(host);
        this.viewRef = new WeakReference(view);
    }

    public void run() {
        try {
            AdExpandActivity host = (AdExpandActivity)this.hostRef.get();
            AdActivityWebView view = (AdActivityWebView)this.viewRef.get();
            if(host == null || view == null) {
                return;
            }
            
            EmbeddedVideoView videoView = (EmbeddedVideoView)host.findViewWithTag(host.guid + "EMBEDDED_VIDEO");

            if(view != null && videoView != null) {
                try {
                    if (host.videoPositionCallback != null
                            && host.videoPositionCallback.length() > 0) {
                        // For example, 12500 gives 12.5, and the injected script becomes
                        // callback(12.5).
                        float pos = videoView.getCurrentPositionToDisplay() / 1000.0f;
                        view.injectJavaScript(host.videoPositionCallback + "(" + pos + ")");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Reposts even when the video view is missing or no callback is set. The chain ends
            // when a reference is cleared or an exception reaches the outer catch.
            new Handler(Looper.getMainLooper())
                    .postDelayed(host.videoPositionTask, 500);
        } catch (Exception exception) {
            Logger.log(Log.getStackTraceString(exception));
        }
    }
}
