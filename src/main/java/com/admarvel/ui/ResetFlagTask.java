/*
 * Clears the activity's busy flag when run; it holds a strong reference to that activity.
 */
package com.admarvel.ui;

class ResetFlagTask implements Runnable {
    final AdActivity activity;

    ResetFlagTask(AdActivity adActivity) { this.activity = adActivity; }

    @Override
    public void run() {
        activity.busy=false;
    }
}
