/*
 * Counts a touch-down as user interaction only while the controls are visible and enabled and
 * playback is not stopped or finished.
 */
package com.admarvel.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

class PlaybackTouchListener implements View.OnTouchListener {
    
    final VideoAdHostActivity owner;
    
    PlaybackTouchListener(VideoAdHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            
            LinearLayout layout = (LinearLayout) owner.findViewById(VideoAdHostActivity.controlsLayoutId);
            // The controls layout must also be found; without it the touch is ignored.
            if ( owner.controlsVisible && (layout != null) && owner.controlsEnabled && owner.playerState != PlayerState.Stopped && owner.playerState != PlayerState.Finished) {
                owner.onUserInteraction();
        	}
        }
        
        // Never consumes the touch, so the view below still receives it.
        return false;
        
    }
    
}
