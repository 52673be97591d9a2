/*
 * Callback contract for the request, receipt and failure of a native ad; NativeAdDispatcher
 * invokes it.
 */
package com.adsdk.android.ads.nativead;

import com.adsdk.android.ads.AdError;

public interface NativeAdListener {
	public abstract void onAdFailed(int errorCode, AdError error, NativeAd ad);

	public abstract void onAdReceived(NativeAd ad);

	public abstract void onAdRequested(NativeAd ad);
}
