/*
 * Builds one VisibilityCheckTask up front and reuses it. Each firing copies the latest percent
 * into it, then runs it on visibilityExecutor, or on a new thread when the web view or executor is
 * missing. elapsed goes back to zero on every firing.
 */
package com.admarvel.ui;

import android.content.Context;

/**
 * Runs a visibility check off this thread each time TrackingClock.visibilityCheckInterval has passed.
 */
class ViewTickListener implements TimerListener {
    private AdExpandActivity view;
    private AdWebView webView;
    private long elapsed=0;
    private VisibilityCheckTask visibilityTask=null;

    public ViewTickListener(AdExpandActivity view, AdWebView webView) {
        this.view=view;
        this.webView=webView;
        // webView must be non-null here, since its contextRef is read to build the task.
        visibilityTask=new VisibilityCheckTask(this.webView, (Context)this.webView.contextRef.get(), this.view);
    }

    @Override
    public void onResult(int percent, long delta) {
        elapsed+=delta;
        if(elapsed>= TrackingClock.visibilityCheckInterval) {
            elapsed=0;
            if(visibilityTask!=null) {
                // The task object is shared, so a run still pending may see a percent written by a
                // later firing.
                visibilityTask.percentVisible=percent;
                if(webView==null||webView.visibilityExecutor==null) {
                    new Thread(visibilityTask).start();
                } else {
                    webView.visibilityExecutor.execute(visibilityTask);
                }
            }

        }
    }
}
