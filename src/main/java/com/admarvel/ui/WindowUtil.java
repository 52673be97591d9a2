/*
 * Turns on hardware acceleration for an activity's window.
 */
package com.admarvel.ui;

import android.app.Activity;
import android.view.WindowManager;

class WindowUtil {
	
	static void enableHardwareAcceleration(Activity activity) {
        // The same value is passed as flag and mask, so no other window flag changes.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}

}
