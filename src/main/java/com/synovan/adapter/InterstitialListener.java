/*
 * Adapts the ad SDK's interstitial callbacks to the Google Mobile Ads custom-event interstitial
 * listener. onAdReceived hands the ad data and provider back to the MediationAdapter so that its
 * showInterstitial() can display them later, then reports the load. The launch callbacks record
 * the hosting activity, and onAdClosed finishes it before reporting the close. Unlike the banner
 * path there is no fallback to further slots: a failure goes straight to the host listener.
 */
package com.synovan.adapter;

import com.admarvel.ui.AdActivity;
import com.admarvel.ui.AdData;
import com.admarvel.ui.AdErrorCode;
import com.admarvel.ui.AdProvider;
import com.admarvel.ui.InterstitialAd;
import com.admarvel.ui.VideoAdHostActivity;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * Keeps the objects given by the two display callbacks so that onAdClosed can finish them.
 */
public class InterstitialListener implements com.admarvel.ui.InterstitialListener {
	private final CustomEventInterstitialListener listener;
	private final MediationAdapter adapter;
	private AdActivity activity;
	private VideoAdHostActivity videoActivity;
	
	public InterstitialListener(CustomEventInterstitialListener listener, MediationAdapter adapter) {
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	public void onActivityLaunched(AdActivity activity, InterstitialAd interstitial) 
	{
		this.activity = activity;
	}

	@Override
	public void onAdClicked(String cta, InterstitialAd interstitial) {
		if(listener != null)
		{
			listener.onAdClicked();
		}
	}

	@Override
	public void onAdDisplayed(InterstitialAd interstitial) {
		if(listener != null)
		{
			listener.onAdOpened();
		}
	}

	@Override
	public void onAdClosed(InterstitialAd interstitial) {
		// Only one stored activity is finished per close, and the plain activity takes precedence
		// over the video one; the host listener is notified afterwards in either case.
		if(activity != null)
		{
			activity.finish();
			activity = null;
		}
		else if(videoActivity != null)
		{
			videoActivity.finish();
			videoActivity = null;
		}
		if(listener != null)
		{
			listener.onAdClosed();
		}
	}

	@Override
	public void onAdFailed(AdProvider adNetwork, InterstitialAd ad, int errorCode, AdErrorCode errorReason) 
	{
		if(listener != null)
		{
			// Same mapping as the banner path: 201–203 and 206–208 give 1, 204 and 205 give 3, and
			// 301 and 302 give 2. Codes 303–307, 308 and unlisted codes all end in 0, so the 201
			// that MediationAdapter raises itself for a missing pid or sid reaches the host as 1.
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

	/**
	 * Left empty because the host is told of a load from onAdReceived instead, where the ad data
	 * is also captured.
	 */
	@Override
	public void onAdLoaded(InterstitialAd interstitial) {
	}

	@Override
	public void onAdReceived(AdProvider adNetwork, InterstitialAd interstitial, AdData adData) {
		if(this.adapter != null)
		{
			// Stored before notifying, so showInterstitial() has both values when it is asked to show the ad.
			this.adapter.interstitialAd = adData;
			this.adapter.adNetwork = adNetwork;
		}
		if(this.listener != null)
		{
			this.listener.onAdLoaded();
		}
	}

	@Override
	public void onVideoActivityLaunched(VideoAdHostActivity activity, InterstitialAd interstitial) {
		
		this.videoActivity = activity;
	}
}
