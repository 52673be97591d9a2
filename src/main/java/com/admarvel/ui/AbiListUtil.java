/*
 * Builds a comma-separated list of the device's supported ABIs, preferring the 32-bit list and
 * using the 64-bit list only when the 32-bit one is empty; any exception, including an empty
 * 64-bit list making deleteCharAt(-1) throw, is logged and yields null.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;

import com.ads.sdk.util.Logger;

class AbiListUtil {
	
	@SuppressLint({ "InlinedApi", "NewApi" })
	public static String getSupportedAbis() {
		String abis = null;
		try {
			String[] array = Build.SUPPORTED_32_BIT_ABIS;
			// Example: a 32-bit list of armeabi-v7a and armeabi is joined as
			// "armeabi-v7a,armeabi".
			if (array.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (String abi : array) {
                    sb.append(abi).append(",");
                }
                // Drops the trailing comma the loop left after the last entry.
                sb.deleteCharAt(sb.length() - 1);
                abis = sb.toString();
            } else {
            	array = Build.SUPPORTED_64_BIT_ABIS;
            	 StringBuilder sb = new StringBuilder();
	                for (String abi : array) {
	                    sb.append(abi).append(",");
	                }
                sb.deleteCharAt(sb.length() - 1);
                abis = sb.toString();
            }
		}
		catch (Exception e) {
			Logger.log(Log.getStackTraceString(e));
			abis = null;
		}
		
		return abis;
		
	}
	
}
