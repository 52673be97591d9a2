/*
 * Reports whether the screen is on, and treats a missing PowerManager as on.
 */
package com.admarvel.ui;

import android.os.PowerManager;

class ScreenOnUtil {
    
    static Boolean isScreenOn(PowerManager powerManager) {
        Boolean result = null;
        
        if (powerManager != null) {
            result = powerManager.isScreenOn();
        } else {
            result = true;
        }
        
        return result;
    }

}
