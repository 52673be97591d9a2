package com.synovan.adapter;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Holds the ad object passed to setAdMarvelNativeAd; stays null until that is called.
 */
public class NativeAdView extends LinearLayout {
	com.a.a.a.a.a_2 nativeAd = null;
	
	public NativeAdView(Context context){
		super(context);
	}
	
	public com.a.a.a.a.a_2 getAdMarvelNativeAd() {
		return nativeAd;
	}

	void setAdMarvelNativeAd(com.a.a.a.a.a_2 nativeAd) {
		this.nativeAd = nativeAd;
	}
}
