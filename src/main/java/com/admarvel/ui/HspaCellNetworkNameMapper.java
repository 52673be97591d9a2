/*
 * Maps the telephony manager's current network type code to a short name for GPRS, EDGE, UMTS,
 * HSDPA, HSUPA, HSPA, CDMA, EVDO revisions 0 and A, and 1xRTT.
 */
package com.admarvel.ui;

import android.telephony.TelephonyManager;

class HspaCellNetworkNameMapper {
	static String getNetworkTypeName(TelephonyManager tm) {
		// Stays empty for any other code, so callers receive "" rather than null.
		String networkName = "";
		
			int networktype = tm.getNetworkType();
			switch (networktype) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
				networkName = "GPRS";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				networkName = "EDGE";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				networkName = "UMTS";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				networkName = "HSDPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				networkName = "HSUPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				networkName = "HSPA";
				break;
				
				// CDMA
			case TelephonyManager.NETWORK_TYPE_CDMA:
				networkName = "CDMA";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				networkName = "EVDO_0";
				break; 
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				networkName = "EVDO_A";
				break; 
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				networkName = "1xRTT";
				break;
			}
		
		return networkName;
	}
}
