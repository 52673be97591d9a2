/*
 * Holds an image URL with a width and height, which stay 0 until set; only setters are declared.
 */
package com.adsdk.android.ads.nativead;

public class NativeAdImage {
	private String url;
	private int width;
	private int height;
	public void setWidth(int width) {
		this.width = width;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setHeight(int height) {
		this.height = height;
	}
}
