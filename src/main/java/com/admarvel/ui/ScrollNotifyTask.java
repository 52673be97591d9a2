/*
 * Reports the position in pendingPosition to the web view only when it has moved at least minDelta
 * from the last position seen.
 */
package com.admarvel.ui;

class ScrollNotifyTask implements Runnable {
    final ScrollTickListener owner;

    ScrollNotifyTask(ScrollTickListener listener) { this.owner = listener; }

    @Override
    public void run() {
        int delta = owner.pendingPosition;
        if(Math.abs(delta-owner.lastPosition) >= owner.minDelta) {
            owner.webView.onScrollChanged(delta);
        }
        // lastPosition is updated even when nothing is reported, so small steps never add up: with
        // minDelta 10, moves 0→6→12 send nothing.
        owner.lastPosition=delta;
    }
}
