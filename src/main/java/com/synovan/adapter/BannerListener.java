/*
 * Receives banner events from the ad SDK's AdContainer and relays them to the Google Mobile Ads
 * custom-event banner listener. On a failure it first asks the MediationAdapter whether another
 * slot is configured. If one is, it advances the adapter's requestIndex and calls requestAd()
 * again, so the host listener only sees a failure once the last slot has failed. A load passes the
 * container itself to the host as the view, and clicks are posted to the main looper through
 * ClickNotifier.
 */
package com.synovan.adapter;

import android.os.Handler;
import android.os.Looper;

import com.admarvel.ui.AdContainer;
import com.admarvel.ui.AdErrorCode;
import com.admarvel.ui.AdEventListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class BannerListener implements AdEventListener {
	final CustomEventBannerListener listener;
	private MediationAdapter adapter = null;
	
	public BannerListener(CustomEventBannerListener listener, MediationAdapter adapter){
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	public void onAdClosed(AdContainer adView) {
	}

	@Override
	public void onAdCompleted(AdContainer adView) {
	}

	@Override
	public void onAdClicked(AdContainer adView, String message) {
		if(listener != null)
		{
			// ClickNotifier calls listener.onAdClicked() on the main looper rather than on the calling
			// thread.
			new Handler(Looper.getMainLooper()).post(new ClickNotifier(this));
		}
	}

	@Override
	public void onAdPaused(AdContainer adView) {
	}

	@Override
	public void onAdFailed(AdContainer adView, int errorCode, AdErrorCode errorReason) {
		// hasAdSlot looks one index ahead, and requestIndex must be incremented before requestAd()
		// because requestAd() picks the slot keys from requestIndex.
		if(adapter != null && adapter.hasAdSlot(adapter.requestIndex + 1))
		{
			adapter.requestIndex++;
			adapter.requestAd();
		}
		else if(listener != null)
		{
			// Codes 201–203 and 206–208 report 1, 204 and 205 report 3, and 301 and 302 report 2.
			// Codes 303–307 report 0 directly, while 308 and any unlisted code break out and reach
			// the 0 below, so 205 reports 3 and 999 reports 0.
			switch(errorCode)
			{
				case 201:
					listener.onAdFailedToLoad(1);
					return;
				case 202:
					listener.onAdFailedToLoad(1);
					return;
				case 203:
					listener.onAdFailedToLoad(1);
					return;
				case 204:
					listener.onAdFailedToLoad(3);
					return;
				case 205:
					listener.onAdFailedToLoad(3);
					return;
				case 206:
					listener.onAdFailedToLoad(1);
					return;
				case 207:
					listener.onAdFailedToLoad(1);
					return;
				case 208:
					listener.onAdFailedToLoad(1);
					return;
				case 301:
					listener.onAdFailedToLoad(2);
					return;
				case 302:
					listener.onAdFailedToLoad(2);
					return;
				case 303:
					listener.onAdFailedToLoad(0);
					return;
				case 304:
					listener.onAdFailedToLoad(0);
					return;
				case 305:
					listener.onAdFailedToLoad(0);
					return;
				case 306:
					listener.onAdFailedToLoad(0);
					return;
				case 307:
					listener.onAdFailedToLoad(0);
					return;
				case 308:
					break;
				default:
					break;
			}
			listener.onAdFailedToLoad(0);
		}
	}

	@Override
	public void onAdReceived(AdContainer adView) {
		if(listener != null)
		{
			listener.onAdLoaded(adView);
		}
	}

}
