/*
 * Ends the skip countdown of the video ad's controls. On a LinearLayout controls layout with the
 * controls visible, it enables each SkipButton labelled done in any letter case, stops the dim
 * timer and restores the button icon to full opacity. It then marks the owner as no longer
 * interactive and stops and hides the skip countdown. Any exception is logged.
 */
package com.admarvel.ui;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ads.sdk.util.Logger;

class SkipButtonTask implements Runnable {
    
    final VideoAdHostActivity owner;
    
    SkipButtonTask(VideoAdHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        
        try {
            if (owner.layoutRef != null) {
                AdLayout layout = (AdLayout) owner.layoutRef.get();
                // Only a layout that is also a LinearLayout is searched for its buttons.
                if (layout != null && layout instanceof LinearLayout) {
                    if ((layout != null) && owner.controlsVisible ) {
                        LinearLayout controls = (LinearLayout) layout;
                        for (int i = 0; i < controls.getChildCount(); i++) {
                            if (controls.getChildAt(i) instanceof SkipButton) {
                                SkipButton b = (SkipButton) controls.getChildAt(i);
                                if (b != null && b.label.equalsIgnoreCase("done")) {
                                    b.setClickable(true);
                                    b.setEnabled(true);
                                    if (b.getChildAt(0) instanceof ImageView) {
                                        if (owner.dimTimer != null && owner.dimTimer.isRunning()) {
                                            owner.dimTimer.stop();
                                        }
                                        ImageView view = (ImageView) b.getChildAt(0);
                                        if (view.getDrawable() != null) {
                                            // Alpha 255 undoes the 25 set by ImageDimTask.
                                            view.getDrawable().setAlpha(255);
                                            view.invalidate();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This runs even when the controls are hidden, as long as the layout was
                    // found.
                    owner.interactive = false;

                    if (owner.skipCountdown != null) {
                        owner.skipCountdown.stop();
                        // Clearing this flag makes any later SkipCountdownTask return at once.
                        owner.skipCountdownActive = false;
                        owner.skipLayout.setVisibility(View.GONE);
                        owner.updateSkipState();
                    }
                }
            }
        }
        catch (Exception e) {
            Logger.log(Log.getStackTraceString(e));
        }
                
    }

}
