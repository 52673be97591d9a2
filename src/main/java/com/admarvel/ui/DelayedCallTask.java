/*
 * Calls dispatch on its InterstitialDispatcher, but only if the static isRunning flag is still set
 * when the task runs.
 */
package com.admarvel.ui;

class DelayedCallTask implements Runnable {
    final InterstitialDispatcher owner;

    DelayedCallTask(InterstitialDispatcher dispatcher) { this.owner = dispatcher; }

    @Override
    public void run() {
        if(InterstitialDispatcher.isRunning) {
            owner.dispatch();
        }
    }
}
