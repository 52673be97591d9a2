/*
 * Declares three ad-type constants with ordinals 0, 1 and 2.
 */
package com.adsdk.android.ads.nativead;

public enum NativeAdType {
	
	ADMARVEL_NATIVEAD_TYPE_DEFAULT, ADMARVEL_NATIVEAD_TYPE_APPINSTALL, ADMARVEL_NATIVEAD_TYPE_CONTENT
}
