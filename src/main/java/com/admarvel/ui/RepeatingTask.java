/*
 * Repeatedly posts a callback on a Handler at a fixed interval, or only once when runOnce is set.
 * start() schedules a RepeatingTickTask, each tick posts the callback and schedules the next tick,
 * and stop() removes both.
 */
package com.admarvel.ui;

import android.os.Handler;

class RepeatingTask {

    Handler handler;
    Runnable callback;
    Runnable tickRunnable = new RepeatingTickTask(this);
    int intervalMs;
    boolean running = false;
    boolean runOnce = false;

    public RepeatingTask(Handler handler, Runnable callback, int intervalMs) {
        this.handler = handler;
        this.callback = callback;
        this.intervalMs = intervalMs;
    }

    public RepeatingTask(Handler handler, Runnable callback, int intervalMs, boolean runOnce) {
        this(handler, callback, intervalMs);
        this.runOnce = runOnce;
    }

    public void start() {
        // An interval below 1 ms leaves the task unstarted, and calling start while running does
        // not queue a second tick.
        if (!this.running && intervalMs >= 1) {
            this.running = true;
            this.handler.postDelayed(this.tickRunnable, this.intervalMs);
        }
    }

    public void stop() {
        if (this.running) {
            this.running = false;
            // Also removes a callback that a tick posted but the Handler has not run yet.
            this.handler.removeCallbacks(this.callback);
            this.handler.removeCallbacks(this.tickRunnable);
        }
    }

    public boolean isRunning() {
        return this.running;
    }

}
