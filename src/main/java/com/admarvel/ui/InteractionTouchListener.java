/*
 * Reports each touch-down to the owner as user interaction and never consumes the event.
 */
package com.admarvel.ui;

import android.view.MotionEvent;
import android.view.View;

class InteractionTouchListener implements View.OnTouchListener {
    
    final VideoAdHostActivity owner;
    
    InteractionTouchListener(VideoAdHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.onUserInteraction();
        }
        
        // Returning false lets the view still handle the touch itself.
        return false;
        
    }


}
