/*
 * Changes the player state when the screen turns off, using the owner's one-shot resumeOnScreenOn
 * and pauseOnScreenOff flags. Either flag acts only on a player that the system paused and clears
 * itself once used.
 */
package com.admarvel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenOffReceiver extends BroadcastReceiver {
    
    final VideoAdHostActivity owner;

    ScreenOffReceiver(VideoAdHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        
        String action = intent.getAction();
        // Every other broadcast action is ignored.
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            if (owner.resumeOnScreenOn) {
                if (owner.playerState == PlayerState.PausedBySystem && owner.mediaPlayer != null) {
                    owner.mediaPlayer.start();
                    owner.playerState = PlayerState.Playing;
                    owner.resumeOnScreenOn = false;
                }
            }
            // If the resume step above just ran, the state is now Playing, so this pause step does
            // not also fire on the same broadcast.
            if (owner.pauseOnScreenOff) {
                if (owner.playerState == PlayerState.PausedBySystem && owner.mediaPlayer != null) {
                    owner.mediaPlayer.pause();
                    owner.playerState = PlayerState.Paused;
                    owner.pauseOnScreenOff = false;
                }
            }
        }
        
    }

}
