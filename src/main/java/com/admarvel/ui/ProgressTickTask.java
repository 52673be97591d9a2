/*
 * Runs on each progress tick of the video player. It updates the remaining-time display and the
 * progress value from the player's position, and starts tracking on the first tick. It does
 * nothing once the player is null or released.
 */
package com.admarvel.ui;

class ProgressTickTask implements Runnable {
    
    final VideoAdHostActivity owner;
    
    ProgressTickTask(VideoAdHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        
        int progress = 0;
        
        if (owner.mediaPlayer != null && !owner.released) {
        
            int currentMs = 0;
            // A reported position of 0 is replaced by the player's last known position.
            if( owner.mediaPlayer.getCurrentPosition()==0 )
            	{
            		// fall back to the last known position when the player reports 0
        					currentMs = owner.mediaPlayer.getLastCurrentPosition( );
            	}
            else
            	{
            		currentMs = owner.mediaPlayer.getCurrentPosition();
            	}
        		
            // Remaining time is owner.duration minus the position converted by toSeconds.
            owner.setTimeRemaining(owner.duration - owner.toSeconds(currentMs), owner.progressBar);
            
            progress = owner.toSeconds(currentMs);
            owner.setProgress(progress);
            
            // The started flag makes startTracking run only once per playback.
            if (!owner.started) {
                owner.startTracking();
                owner.started = true;
            }
             
        }
        
    }

}
