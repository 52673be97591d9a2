/*
 * Shows the skip layout and updates its text with the seconds left before the ad can be skipped.
 * The count comes from the owner's skipAfterSeconds, skipStartTime and skipText.
 */
package com.admarvel.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ads.sdk.util.Logger;

class SkipCountdownTask implements Runnable {
    
    final VideoAdHostActivity owner;
    
    SkipCountdownTask(VideoAdHostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        
        // Stops early once the countdown has been ended, for example by SkipButtonTask, or when
        // there is no skip layout.
        if (!owner.skipCountdownActive || owner.skipLayout == null) {
            return;
        }
        
        try {

            owner.skipLayout.setVisibility(View.VISIBLE);

            // Counts down from skipAfterSeconds by the converted time passed since skipStartTime.
            int remaining = owner.skipAfterSeconds - owner.toSeconds(System.currentTimeMillis() - owner.skipStartTime);

            String skipText;
            // A custom text is used only if it contains @seconds; for example "Skip in @seconds s"
            // with 4 seconds left becomes "Skip in 4 s".
            if (owner.skipText != null && owner.skipText.length() > 0 && owner.skipText.contains("@seconds")) {
                skipText = owner.skipText.replace("@seconds", String.valueOf(remaining));
            } else {
                skipText = "You Can Skip Ad in " + remaining + " seconds";
            }

            ((TextView) owner.skipLayout.getChildAt(0)).setText(skipText);

        }
        catch (Exception e) {
            // Also catches the case where the layout's first child is not a TextView.
            Logger.log(Log.getStackTraceString(e));
        }
    }

}
