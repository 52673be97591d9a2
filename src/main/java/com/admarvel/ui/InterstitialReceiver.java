/*
 * Broadcast receiver that turns callback intents for one interstitial ad into listener
 * notifications. Each intent carries a callback name and a web view GUID. Only intents whose GUID
 * matches the ad's own are handled, and the name, compared case-insensitively, picks the
 * dispatcher call. The close and fail callbacks also unregister the receiver and drop the cached
 * entry for that GUID before notifying. Any exception during handling is printed and swallowed.
 */
package com.admarvel.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ads.sdk.util.Logger;

class InterstitialReceiver extends BroadcastReceiver
{
	/**
	 * The ad whose weakly held data and GUID every broadcast is checked against.
	 */
	final InterstitialAd interstitialAd;
	
	InterstitialReceiver(InterstitialAd ad)
	{
		super();
		this.interstitialAd = ad;
	}
	
	public void onReceive(final Context context, Intent intent)
	{
		// Returns early unless there are extras to read and the ad's data is still reachable
		// through its weak reference.
		if (context == null || intent == null || intent.getExtras() == null || interstitialAd.adDataRef == null || interstitialAd.adDataRef.get() == null)
		{
			return;
		}
		
		final InterstitialDispatcher interstitialDispatcher = interstitialAd.getDispatcher();
		
		try 
		{
			
			// A null dispatcher makes the whole intent a no-op.
			if (interstitialDispatcher != null)
			{
				
				final AdData adData = (AdData) interstitialAd.adDataRef.get();
				final Bundle extras = intent.getExtras();
				
				
				String callbackName = extras.getString("callback");
				String webviewGUID = extras.getString("WEBVIEW_GUID");
        
				// Broadcasts meant for other ads carry a different GUID and are ignored, and a
				// null GUID in the intent never matches.
				if (interstitialAd.webViewGuid.equals(webviewGUID)) 
				{
					if ("receive".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-receive");
                      
	                           
						// Forwards the ad data's site, partner, zone and request ids together with
						// the ad's request tag.
						interstitialAd.getDispatcher().notifyReceived(context, AdProvider.ADMARVEL, interstitialAd.requestTag, adData, adData.getSiteId(), adData.getPartnerId(), adData.getZoneId(), adData.getRequestId(), interstitialAd);
						
					} 
					else if ("click".equalsIgnoreCase(callbackName)) 
					{
						
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-click");	
						
						String url = extras.getString("url");
						// A supplied url is passed through as is when the ad type is null or one
						// of the two video types. For example, a click with a url on an ad of type
						// admarvelVideo notifies that url directly.
						if ( (url != null) && ( adData.getAdType() == null ||  "admarvelCustomVideo".equalsIgnoreCase(adData.getAdType()) || "admarvelVideo".equalsIgnoreCase(adData.getAdType())))
						{
							interstitialAd.getDispatcher().notifyClicked(context, url, adData.getSiteId(), adData.getPartnerId(), adData.getZoneId(), adData.getRequestId(), interstitialAd);
						}
						else
						{
							// Otherwise, including when no url was sent, the notified url is built
							// from the ad's own click url and type, and any url in the intent is
							// ignored.
							final String redirectUrl = AdUtils.buildClickUrl(adData.getClickUrl(), adData.getAdType(), "", AdUtils.getClickParams(adData.getClickUrl(), adData.getAdType()) , context);
							interstitialAd.getDispatcher().notifyClicked(context, redirectUrl, adData.getSiteId(), adData.getPartnerId(), adData.getZoneId(), adData.getRequestId(), interstitialAd);
						}
                          
					} 
					else if ("close".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-close");
						// Unregistering and removing the cache entry happen before notifyClosed,
						// so the ad is already detached when the listener runs.
						interstitialAd.unregisterReceiver(webviewGUID);
						AdCache.remove(webviewGUID);
						interstitialAd.getDispatcher().notifyClosed(adData, interstitialAd);
					} 
					else if ("displayed".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-displayed");
						interstitialAd.getDispatcher().notifyDisplayed(interstitialAd);
					} 
					else if ("fail".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-fail");
						String errorCode = extras.getString("errorCode");
						// The error code is derived in steps: it starts at -1, takes the code
						// mapped from the ad data's error reason if there is one, then lets a
						// non-empty errorCode extra override it.
						int errorCodeThriftValue = -1;

						AdErrorCode adErrorCodeVal = AdUtils.toErrorCode(adData.getErrorReason());
                      
						if(adErrorCodeVal != null){
							errorCodeThriftValue = AdUtils.getErrorCodeValue(adErrorCodeVal);
						}
                        
						if (errorCode != null  && errorCode.length() > 0) {
							try {
								// For example, errorCode "abc" makes parseInt throw, so the catch
								// falls back to the error reason; an empty string skips parsing
								// entirely.
								adErrorCodeVal = AdUtils.toErrorCode(Integer.parseInt(errorCode));
								errorCodeThriftValue = AdUtils.getErrorCodeValue(adErrorCodeVal);
							} catch (Exception e) 
                      {
								e.printStackTrace();
								 adErrorCodeVal = AdUtils.toErrorCode(adData.getErrorReason());
								 errorCodeThriftValue = AdUtils.getErrorCodeValue(adErrorCodeVal);
							}
						}
                        
						// Uses the same detach order as close, before notifyFailed reports the ad
						// network and both forms of the error code.
						interstitialAd.unregisterReceiver(webviewGUID);
						AdCache.remove(webviewGUID);
						interstitialAd.getDispatcher().notifyFailed(context, adData.getAdNetwork(), errorCodeThriftValue,adErrorCodeVal, adData.getSiteId(), adData.getPartnerId(), adData.getZoneId(), adData.getRequestId(), interstitialAd);
					} else if ("audiostart".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-audiostart");
						// Audio callbacks are dropped silently when no audio listener is set.
						if (interstitialAd.getAudioListener() != null)
						{
							interstitialAd.getAudioListener().onAudioStart();
						}
					} 
					else if ("audiostop".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-audiostop");
						if (interstitialAd.getAudioListener() != null)
						{
							interstitialAd.getAudioListener().onAudioStop();
						}
					} 
					else if ("videoevent".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-videoevent");
						if (interstitialAd.getAudioListener() != null)
						{
							
						}
					} 
					else if ("activitylaunch".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-activitylaunch");
                        
						// The container is looked up by the ad's GUID, which matched the intent's
						// GUID above.
						AdActivityWebView adWebView = InterstitialAd.findAdContainer(interstitialAd.webViewGuid);
                    	   
						// Without a container or a live activity, the listener is told with null;
						// a live activity of another type gets no notification at all.
						if ( adWebView != null && adWebView.activityRef != null && adWebView.activityRef.get() != null && adWebView.activityRef.get() instanceof Activity ) 
						{
							Activity activity = (Activity) adWebView.activityRef.get();
							if (activity != null && activity instanceof AdActivity) 
							{
								AdActivity activityInterstitial = (AdActivity) activity;
								interstitialAd.getDispatcher().notifyActivityLaunched(activityInterstitial, interstitialAd);
							}
						} 
						else	
						{
							interstitialAd.getDispatcher().notifyActivityLaunched((AdActivity) null, interstitialAd);
						}
					} 
					else if ("videoactivitylaunch".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-videoactivitylaunch");
                        
						AdActivityWebView adWebView = InterstitialAd.findAdContainer(interstitialAd.webViewGuid);
                    	   
						// Same lookup as activitylaunch, but only a VideoAdHostActivity is passed
						// on.
						if ( adWebView != null && adWebView.activityRef != null && adWebView.activityRef.get() != null && adWebView.activityRef.get() instanceof Activity ) {
							Activity activity = (Activity) adWebView.activityRef.get();
							if (activity != null && activity instanceof VideoAdHostActivity)
							{
								VideoAdHostActivity activityInterstitial = (VideoAdHostActivity) activity;
								interstitialAd.getDispatcher().notifyVideoActivityLaunched(activityInterstitial, interstitialAd);
							}
						}
						else	
						{
							interstitialAd.getDispatcher().notifyVideoActivityLaunched((VideoAdHostActivity) null, interstitialAd);
						}
					}
					else if ("unregisterreceiver".equalsIgnoreCase(callbackName)) 
					{
						Logger.log("AdMarvelInterstitialAds - interstitialAdsLisenterReceiver : CallBack Name-unregisterreceiver");
						// Detaches the receiver without notifying the listener or touching the
						// cache.
						interstitialAd.unregisterReceiver(webviewGUID);
					}
				}
			} 
		}  
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
}
