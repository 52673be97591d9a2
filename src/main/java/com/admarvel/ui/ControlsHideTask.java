/*
 * Hides the video controls once at least three seconds have passed since the last user
 * interaction, then stops the controls timer whether or not it hid them.
 */
package com.admarvel.ui;

import android.view.View;
import android.widget.LinearLayout;

class ControlsHideTask implements Runnable {

    final VideoAdHostActivity owner;

    ControlsHideTask(VideoAdHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LinearLayout layout = (LinearLayout) owner.findViewById(VideoAdHostActivity.controlsLayoutId);
        if (owner.controlsVisible && layout != null && layout.getVisibility() == View.VISIBLE) {
            // Example: last interaction at 10000 ms and a run at 12500 ms gives 2500, so the
            // controls stay visible.
            if (System.currentTimeMillis() - owner.lastInteractionTime >= 3000) {
                owner.setControlsVisible(false);
            }
        }
        owner.controlsTimer.stop();
    }

}
