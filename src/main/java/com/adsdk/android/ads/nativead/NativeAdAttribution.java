/*
 * Holds one key and value pair of strings with getters and setters; both start null.
 */
package com.adsdk.android.ads.nativead;

public class NativeAdAttribution{
	private String key;
	private String value;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
