/*
 * Reports whether the device is interactive, and treats a missing PowerManager as interactive.
 */
package com.admarvel.ui;

import android.os.PowerManager;

class PowerInteractiveUtil {

	static Boolean isInteractive(PowerManager powerManager) {
		Boolean result = null;
		if (powerManager != null) {
			result = powerManager.isInteractive();
		}
		else {
			result = true;
		}
		return result;
	}

}
