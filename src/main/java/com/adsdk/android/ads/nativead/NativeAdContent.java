/*
 * Holds a title, description, call-to-action text and image for one ad, each null until its setter
 * runs; no getters are declared.
 */
package com.adsdk.android.ads.nativead;

public class NativeAdContent{
	private String title;
	private String description;
	private String callToAction;
	private NativeAdImage image;
	public void setImage(NativeAdImage image) {
		this.image = image;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setCallToAction(String callToAction) {
		this.callToAction = callToAction;
	}
}
