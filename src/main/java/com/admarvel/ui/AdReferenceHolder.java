/*
 * Holds weak references to an ad web view container, fixed at construction, and to an activity
 * that setActivity can replace later.
 */
package com.admarvel.ui;

import java.lang.ref.WeakReference;

public class AdReferenceHolder {


    private final WeakReference containerRef;


    private WeakReference activityRef;

    public AdReferenceHolder(AdActivityWebView adContainer) {
        this.containerRef = new WeakReference(adContainer);

    }

    public void setActivity(AdActivity activity) {
        this.activityRef = new WeakReference(activity);
    }
}
