/*
 * Holds the adapter version string that is logged when the ad SDK is first initialized.
 */
package com.synovan.adapter;

class AdapterInfo {
	static String VERSION = "2.7.0";
}
