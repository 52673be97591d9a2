/*
 * Returns the device's primary CPU ABI from Build.CPU_ABI, or null after logging if reading it
 * throws.
 */
package com.admarvel.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;

import com.ads.sdk.util.Logger;

class PrimaryAbiUtil {
	
	@TargetApi(4)
	public static String getPrimaryAbi() {
		String cpuInfo = null;
		try {
            cpuInfo = Build.CPU_ABI;
		}
		catch (Exception e) {
			Logger.log(Log.getStackTraceString(e));
			cpuInfo = null;
		}
		
		return cpuInfo;
	}

}
