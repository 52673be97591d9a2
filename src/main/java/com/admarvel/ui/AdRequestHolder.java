/*
 * Bundles an ad's data with weak references to its web view and to the context, activity or host
 * it was requested from, so keeping a request does not keep those objects alive. Which constructor
 * runs decides which references are set and the value of hasActivity.
 */
package com.admarvel.ui;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AdRequestHolder
{
    final WeakReference adViewRef;
    final AdData adData;
    private WeakReference contextRef;
    private WeakReference activityRef;
    private final WeakReference hostRef;
    /**
     * Copied from getRequestedOrientation() when an activity is supplied; stays 0 otherwise.
     */
    private int orientation; // Only relevant for activity case
    private boolean hasActivity = false;

    private String pendingUrl = null;

     public AdRequestHolder(final AdWebView adView, final AdData data, final Context context)
     {
        this.adViewRef = new WeakReference(adView);
        this.hostRef = null;
        this.contextRef = new WeakReference(context);
        this.adData = data;
        this.activityRef = null;
        this.hasActivity = true;
     }

    public AdRequestHolder(final AdWebView adView, final AdData data, AdActivity activity)
    {
        this.adViewRef = new WeakReference(adView);
        this.hostRef = null;
        this.contextRef = new WeakReference(activity);
        this.adData = data;
        this.activityRef = new WeakReference(activity);
        this.hasActivity = true;
        // Captures the activity's requested orientation now; setActivity refreshes it later.
        orientation = activity.getRequestedOrientation();
    }

    /**
     * Replaces both the activity and the context reference, so later context lookups resolve to
     * the new activity.
     */
    public void setActivity(AdActivity activity)
    {
        this.activityRef = new WeakReference(activity);
        this.contextRef = new WeakReference(activity);
        orientation = activity.getRequestedOrientation();
    }

    public AdRequestHolder(final AdWebView adView, final AdData data, AdExpandActivity host, final Context context)
    {
        this.adViewRef = new WeakReference(adView);
        // Only this constructor sets hostRef, and it marks the request as having no activity.
        this.hostRef = new WeakReference(host);
        this.contextRef = new WeakReference(context);
        this.adData = data;
        this.activityRef = null;
        this.hasActivity = false;
    }
}
