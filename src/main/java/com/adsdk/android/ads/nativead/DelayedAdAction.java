/*
 * Attaches the container to the activity and then starts it; both fields must be assigned before
 * run() executes.
 */
package com.adsdk.android.ads.nativead;

import android.app.Activity;

import com.admarvel.ui.AdContainer;

class DelayedAdAction implements Runnable {

    AdContainer adContainer;
    Activity activity;

    @Override
    public void run() {

        adContainer.attach(activity);
        adContainer.start(activity);
    }

}
