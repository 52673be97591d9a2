/*
 * A plain LinearLayout that carries a loaded native ad to the host, which reads it back through
 * getAdMarvelNativeAd().
 */
package com.synovan.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.adsdk.android.ads.nativead.NativeAd;

public class NativeAdView extends LinearLayout {
	NativeAd nativeAd = null;
	
	public NativeAdView(Context context){
		super(context);
	}
	
	public NativeAd getAdMarvelNativeAd() {
		return nativeAd;
	}

	void setAdMarvelNativeAd(NativeAd nativeAd) {
		this.nativeAd = nativeAd;
	}
}
