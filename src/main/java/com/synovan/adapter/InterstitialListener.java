package com.synovan.adapter;

import com.admarvel.ui.AdActivity;
import com.admarvel.ui.AdData;
import com.admarvel.ui.AdErrorCode;
import com.admarvel.ui.AdProvider;
import com.admarvel.ui.InterstitialAd;
import com.admarvel.ui.VideoAdHostActivity;
import com.google.android.gms.ads.mediation.customevent.i;

/**
 * Keeps the objects given by the two display callbacks so that onAdClosed can finish them.
 */
public class InterstitialListener implements com.admarvel.ui.InterstitialListener {
	private final i listener;
	private final MediationAdapter adapter;
	private AdActivity activity;
	private VideoAdHostActivity dialog;
	
	public InterstitialListener(i listener, MediationAdapter adapter) {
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
			listener.a();
		}
	}

	@Override
	public void onAdDisplayed(InterstitialAd interstitial) {
		if(listener != null)
		{
			listener.b();
		}
	}

	@Override
	public void onAdClosed(InterstitialAd interstitial) {
		// Only one is finished, and the activity wins. Each is cleared, so a repeated close does
		// not finish it again.
		if(activity != null)
		{
			activity.finish();
			activity = null;
		}
		else if(dialog != null)
		{
			dialog.finish();
			dialog = null;
		}
		if(listener != null)
		{
			listener.c();
		}
	}

	@Override
	public void onAdFailed(AdProvider adNetwork, InterstitialAd ad, int errorCode, AdErrorCode errorReason) 
	{
		if(listener != null)
		{
			switch(errorCode)
			{
				case 201:
					listener.a(1);
					return;
				case 202:
					listener.a(1);
					return;
				case 203:
					listener.a(1);
					return;
				case 204:
					listener.a(3);
					return;
				case 205:
					listener.a(3);
					return;
				case 206:
					listener.a(1);
					return;
				case 207:
					listener.a(1);
					return;
				case 208:
					listener.a(1);
					return;
				case 301:
					listener.a(2);
					return;
				case 302:
					listener.a(2);
					return;
				case 303:
					listener.a(0);
					return;
				case 304:
					listener.a(0);
					return;
				case 305:
					listener.a(0);
					return;
				case 306:
					listener.a(0);
					return;
				case 307:
					listener.a(0);
					return;
				case 308:
					break;
				default:
					break;
			}
			listener.a(0);
			
		}
	}

	@Override
	public void onAdLoaded(InterstitialAd interstitial) {
	}

	@Override
	public void onAdReceived(AdProvider adNetwork, InterstitialAd interstitial, AdData adData) {
		if(this.adapter != null)
		{
			// Stored before notifying, so d() has both values when it is asked to show the ad.
			this.adapter.interstitialAd = adData;
			this.adapter.adNetwork = adNetwork;
		}
		if(this.listener != null)
		{
			this.listener.d();
		}
	}

	@Override
	public void onVideoActivityLaunched(VideoAdHostActivity activity, InterstitialAd interstitial) {
		
		this.dialog = activity;
	}
}
