/*
 * One tick of a RepeatingTask: posts the callback and either reschedules itself or, with runOnce,
 * clears the running flag.
 */
package com.admarvel.ui;

class RepeatingTickTask implements Runnable {
    
    final RepeatingTask owner;
    
    RepeatingTickTask(RepeatingTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A tick still queued after stop() finds running false and does nothing.
        if (this.owner.running) {
            this.owner.handler.post(this.owner.callback);
            if (this.owner.runOnce) {
                this.owner.running = false;
            } else {
                this.owner.handler.postDelayed(this.owner.tickRunnable, this.owner.intervalMs);
            }
        }
    }

}
