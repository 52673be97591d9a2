/*
 * Holds a title, a body and an icon image, each null until set; only setters are exposed.
 */
package com.adsdk.android.ads.nativead;

public class NativeAdAssetSet{
	private String title;
	private NativeAdImage icon;
	private String body;
	public void setIcon(NativeAdImage icon) {
		this.icon = icon;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setBody(String body) {
		this.body = body;
	}
}
