/*
 * Holds one impression URL and an array of click URLs; the array is stored by reference, not
 * copied.
 */
package com.adsdk.android.ads.nativead;

public class NativeAdTracking {
	private String impressionUrl;
	private String clickUrls[];
	public void setImpressionUrl(String impressionUrl) {
		this.impressionUrl = impressionUrl;
	}
	public void setClickUrls(String[] clickUrls) {
		this.clickUrls = clickUrls;
	}
}
