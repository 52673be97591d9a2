package com.admarvel.ui;

import android.telephony.TelephonyManager;

/**
 * Covers types 1 to 11, so iDEN is included. EVDO_B (12), LTE (13) and every later type return "",
 * like any unknown type.
 */
class EvdoCellNetworkNameMapper {
	static String getNetworkTypeName(TelephonyManager tm) {
		String networkName = "";
		int networkType = tm.getNetworkType();
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS: // 1
			/** 
			 * Current network type :
			 * GPRS */
			networkName = "GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_EDGE: // 2
			networkName = "EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS: // 3 
			/** 
			 * Current network type : 
			 * UMTS */
			networkName = "UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA: // 4
			/** 
			 * Current CDMA networks type  : 
			 * Either IS95A or IS95B*/
			networkName = "CDMA";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5
			/** 
			 * Current CDMA networks type  : 
			 * EVDO revision 0*/
			networkName = "EVDO_0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6
			/** 
			 * Current CDMA networks type  : 
			 * EVDO revision A */
			networkName = "EVDO_A";
			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
			networkName = "1xRTT";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA: // 8 
			/**
			 * Current network type : High Speed Downlink Packet Access */
			networkName = "HSDPA";
			break;
			
		case TelephonyManager.NETWORK_TYPE_HSUPA: // 9 
			/**
			 * Current network type : High Speed Uplink Packet Access */
			networkName = "HSUPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA: // 10 
			/**
			 * Current network type : HSDPA and HSUPA */
			networkName = "HSPA";
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN: // 11 
			/**
			 * Current network type : iDen */
			networkName = "IDEN";
			break;
		}
			
		return networkName;
	}
}
