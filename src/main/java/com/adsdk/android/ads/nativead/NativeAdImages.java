/*
 * Groups the image slots of one ad (main image, thumbnail, logo and ad-choices icon) with headline
 * and call-to-action text. Each starts null and has only a setter, so setting an image stores the
 * caller's NativeAdImage object itself.
 */
package com.adsdk.android.ads.nativead;

public class NativeAdImages{
	private NativeAdImage mainImage;
	private NativeAdImage thumbnail;
	private NativeAdImage logo;
	private String headline;
	private String ctaText;
	private NativeAdImage adChoicesIcon;
	public void setLogo(NativeAdImage logo) {
		this.logo = logo;
	}
	public void setHeadline(String headline) {
		this.headline = headline;
	}
	public void setMainImage(NativeAdImage mainImage) {
		this.mainImage = mainImage;
	}
	public void setCtaText(String ctaText) {
		this.ctaText = ctaText;
	}
	public void setThumbnail(NativeAdImage thumbnail) {
		this.thumbnail = thumbnail;
	}
	public void setAdChoicesIcon(NativeAdImage adChoicesIcon) {
		this.adChoicesIcon = adChoicesIcon;
	}
}
