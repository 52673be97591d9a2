/*
 * Passes native-ad lifecycle events to an optional NativeAdListener and VideoListener and logs
 * each event it delivers. Receive and fail events first report the ad's slot id, type, extras and
 * request id to an adapter looked up by a fixed class name, then notify the listener. When the
 * matching listener is null, each notify does nothing.
 */
package com.adsdk.android.ads.nativead;

import android.content.Context;

import com.admarvel.ui.AdapterRegistry;
import com.adsdk.android.ads.AdError;
import com.ads.sdk.util.Logger;

import java.util.Map;

public class NativeAdDispatcher {

	private NativeAdListener listener;
	private VideoListener videoListener;

	public void notifyVideoAudioStart() {
		if(videoListener != null) {
			Logger.log("onNativeVideoViewAudioStart");
			videoListener.onAudioStart();
		}
	}

	public void requestNativeAd(NativeAd nativeAd) {
		if(listener != null) {
			Logger.log("onRequestNativeAd");
			listener.onAdRequested(nativeAd);
		}
	}

	public void failNativeAd(NativeAd nativeAd, int errorCode, AdError error) {
    	Context context = nativeAd.getContext();
		String slotId = nativeAd.getSlotId();
		int nativeAdType = nativeAd.getNativeAdType();
		String requestId = nativeAd.getRequestId();
		Map extras = nativeAd.getExtras();
		if(context != null) {
	    	// Any exception from the adapter lookup or its callback is swallowed, so the listener
	    	// is still told of the failure. The lookup is skipped entirely when context is null.
	    	try {
				AdapterRegistry.getAdapter("com.admarvel.android.admarvelmologiqadapter.AdMarvelMologiqAdapter", context).onNativeAdFailed(slotId, nativeAdType, extras, requestId);
			}catch(Exception e) {
				// adapter errors are ignored
			}
		}

		if(listener != null) {
			Logger.log("onFailedToReceiveNativeAd : Error Code " + errorCode);
			listener.onAdFailed(errorCode, error, nativeAd);
		}

	}

	public void setListener(NativeAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Package-private, so only code in this package can attach a video listener.
	 */
	void setVideoListener(VideoListener videoListener) {
		this.videoListener = videoListener;
	}

	public void notifyVideoAudioStop() {
		if(videoListener != null) {
			Logger.log("onNativeVideoViewAudioStop");
			videoListener.onAudioStop();
		}
	}

	public void receiveNativeAd(NativeAd nativeAd) {
    	Context context = nativeAd.getContext();
		String slotId = nativeAd.getSlotId();
		int nativeAdType = nativeAd.getNativeAdType();
		String requestId = nativeAd.getRequestId();
		Map extras = nativeAd.getExtras();
		// Unlike in failNativeAd, the lookup runs even when context is null. Whatever it throws is
		// caught, so the listener below still gets onAdReceived.
		try {
			AdapterRegistry.getAdapter("com.admarvel.android.admarvelmologiqadapter.AdMarvelMologiqAdapter", context).onNativeAdReceived(slotId, nativeAdType, extras, requestId);
		}catch(Exception e) {
			// adapter errors are ignored
		}

		if(listener != null) {
			Logger.log("onReceiveNativeAd");
			listener.onAdReceived(nativeAd);
		}
	}

}
