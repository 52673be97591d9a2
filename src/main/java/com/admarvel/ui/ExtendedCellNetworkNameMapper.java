package com.admarvel.ui;

import android.telephony.TelephonyManager;

	/**
	 * Same names as CellNetworkNameMapper, but with named constants and with HSPAP (15) added. Any
	 * other type, including NETWORK_TYPE_UNKNOWN (0), returns "". The named constants need an SDK
	 * that defines them.
	 */
	class ExtendedCellNetworkNameMapper {
		static String getNetworkTypeName(TelephonyManager tm) {
			String networkName = "";
				int networkType = tm.getNetworkType();
				switch (networkType) {
				case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
					networkName = "1xRTT";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA: // 4
					/** 
					 * Current CDMA networks type  : 
					 * Either IS95A or IS95B*/
					networkName = "CDMA";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE: // 2
					networkName = "EDGE";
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
                case TelephonyManager.NETWORK_TYPE_EVDO_B: // 12
                    networkName = "EVDO_B";
                    break;
				case TelephonyManager.NETWORK_TYPE_GPRS: // 1
					/** 
					 * Current network type :
					 * GPRS */
					networkName = "GPRS";
					break;
                // HSPAP is mapped only here; every other mapper returns "" for it.
                case TelephonyManager.NETWORK_TYPE_HSPAP: // 15
                    networkName = "HSPAP";
                    break;
				case TelephonyManager.NETWORK_TYPE_HSDPA: // 8
					/**
					 * Current network type : High Speed Downlink Packet Access */
					networkName = "HSDPA";
					break;
				case TelephonyManager.NETWORK_TYPE_HSPA: // 10
					/**
					 * Current network type : HSDPA and HSUPA */
					networkName = "HSPA";
					break;
				case TelephonyManager.NETWORK_TYPE_HSUPA: // 9
					/**
					 * Current network type : High Speed Uplink Packet Access */
					networkName = "HSUPA";
					break;
				case TelephonyManager.NETWORK_TYPE_IDEN: // 11
					/**
					 * Current network type : iDen */
					networkName = "IDEN";
					break;
				// Lower-case "lte" matches the name CellNetworkNameMapper gives for type 13.
				case TelephonyManager.NETWORK_TYPE_LTE: // 0xd
	                networkName = "lte";
	                break;
				case TelephonyManager.NETWORK_TYPE_EHRPD: // 14
	                networkName = "EHRPD";
	                break;
				case TelephonyManager.NETWORK_TYPE_UMTS: // 3
					/** 
					 * Current network type : 
					 * UMTS */
					networkName = "UMTS";
					break;
				}
			return networkName;
		}	
}
