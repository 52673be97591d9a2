/*
 * Passes the listener's lastPosition, read when the task runs, to AdWebView.notifyPosition for
 * that listener's web view.
 */
package com.admarvel.ui;

class TimerTickTask implements Runnable {
    final TimerTickListener owner;

    TimerTickTask(TimerTickListener listener) { this.owner = listener; }

    @Override
    public void run() {
        int delta = owner.lastPosition;
        AdWebView.notifyPosition(owner.webView, delta);
    }
}
