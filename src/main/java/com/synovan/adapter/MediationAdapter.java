/*
 * Acts as a Google Mobile Ads custom event for both banners and interstitials, turning the
 * server-parameter JSON into ad SDK requests. requestBannerAd stores the context, size, targeting
 * and config, then calls requestAd(), which starts either a native load or an AdContainer banner
 * depending on the slot's type. When that load fails, BannerListener or NativeListener calls
 * hasAdSlot() and, if another slot is configured, bumps requestIndex and calls requestAd() again.
 * requestInterstitialAd builds an InterstitialAd from the same kind of JSON, and
 * InterstitialListener writes interstitialAd and adNetwork back so showInterstitial() can display
 * it. The SDK is initialized at most once while the class is loaded, on the first request made
 * with an Activity context.
 */
package com.synovan.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.ads.sdk.util.Logger;
import com.adsdk.android.ads.nativead.NativeAd;
import com.adsdk.android.ads.nativead.NativeAdConfigBuilder;
import com.admarvel.ui.AdContainer;
import com.admarvel.ui.AdData;
import com.admarvel.ui.AdHeight;
import com.admarvel.ui.AdProvider;
import com.admarvel.ui.AdUtils;
import com.admarvel.ui.InterstitialAd;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MediationAdapter implements CustomEventBanner, CustomEventInterstitial {

	private AdContainer bannerView;
	private InterstitialAd nativeInterstitial;
    /**
     * Kept from the latest request; pause, resume and show act only when it is an Activity.
     */
    private Context context = null;
    private AdSize adSize;
    private MediationAdRequest targeting = null;
    private Bundle extras = null;
	/**
	 * Set together with interstitialAd by InterstitialListener.onAdReceived; showInterstitial()
	 * needs both.
	 */
	AdProvider adNetwork = null;
	/**
	 * Raw server-parameter JSON of the latest banner request; requestAd() and hasAdSlot() parse it
	 * again on every call.
	 */
	String adConfig = null;
	
	/**
	 * Weakly holds the host banner listener; if it has been collected, requestAd() returns without
	 * reporting anything.
	 */
	private WeakReference listenerRef = null;
	/**
	 * Slot of adConfig that the banner request uses: 0 reads the unsuffixed keys, and higher
	 * values read keys with that number appended. The value 1 is never read, because requestAd()
	 * turns it into 2.
	 */
	int requestIndex = -1;
	/**
	 * Shared by all instances so AdUtils.initialize runs once. A request whose context is not an
	 * Activity skips initialization and still proceeds, leaving initialization to a later Activity
	 * request.
	 */
	static boolean initialized = false;
	
	public AdData interstitialAd = null;
	/**
	 * Set once a native load has been started, so that onDestroy, onPause and onResume reach it.
	 */
	NativeAd nativeAd = null;
	
	/**
   * Build a Map of target parameters to be used for the request
   */
  public Map buildTargetParams(String targeting_params, MediationAdRequest targeting, Bundle extras) {
		Map map = new HashMap();

		if (targeting_params != null && targeting_params.length() > 0) {
			// targeting_params has the form key:value|key:value, so "AGE:30|ZONE:x" yields AGE=30
			// and ZONE=x. A pair with no colon, with more than one colon, or with an empty side is
			// skipped.
			String[] keywordsArr = targeting_params.split("\\|");
			if (keywordsArr != null && keywordsArr.length > 0) {
				for (int index = 0; index < keywordsArr.length; index++) {
					String[] mapArr = keywordsArr[index].split("\\:");
					if (mapArr != null && mapArr.length == 2 && mapArr[0].length() > 0 && mapArr[1].length() > 0) {
						map.put(mapArr[0], mapArr[1]);
					}
				}
			}
		}

		// Request values are put after the server pairs, and String extras after those, so for a
		// repeated key the later source wins. For example, a GENDER:x pair is replaced by m when
		// the request's gender is 1, and a gender other than 1 or 2 adds nothing.
		if (targeting != null) {
			if (targeting.getGender() == 1) {
				map.put("GENDER", "m");
			} else if (targeting.getGender() == 2) {
				map.put("GENDER", "f");
			}
			if (targeting.getBirthday() != null) {
				map.put("DOB", new SimpleDateFormat("yyyy-MM-dd").format(targeting.getBirthday()));
			}
			if (targeting.getKeywords() != null && targeting.getKeywords().size() > 0) {
				// Keywords are joined with commas, so [a, b] becomes a,b; the value put in the map
				// is the StringBuilder itself.
				StringBuilder keywordBuilder = new StringBuilder();
				
				for (String keyword : targeting.getKeywords()) {
					if (keywordBuilder.length() > 0)
						keywordBuilder.append(",");
					keywordBuilder.append(keyword);
				}

				map.put("KEYWORDS", keywordBuilder);
			}
			if (targeting.getLocation() != null) {
				double latitude = targeting.getLocation().getLatitude();
				double longitude = targeting.getLocation().getLongitude();

				// Sent as latitude,longitude in Double.toString form, for example 1.5,-2.25.
				map.put("GEOLOCATION", String.valueOf(latitude) + "," + String.valueOf(longitude));
			}
		}

		if (extras != null && extras.size() > 0) {
			Set<String> extrasKeySet = extras.keySet();
			for (String extrasKey : extrasKeySet) {
				// Only String extras are copied; values of any other type are dropped.
				if (extras.get(extrasKey) instanceof String)
					map.put(extrasKey, extras.get(extrasKey));
			}
		}
		Logger.log("OperaMediaworksGooglePlayAdapter: Generated Target Params - " + map.toString());
		return map;

	}

  @Override
	public void onDestroy() {
		if (bannerView != null) {
			bannerView.destroy();
		}
		if(nativeAd != null)
		{
		    nativeAd.destroy();
		}
	}

	@Override
	public void requestBannerAd(Context context, CustomEventBannerListener listener, String serverParameter, AdSize adSize,
			MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		this.context = context;
		if(!initialized && context instanceof Activity)
		{
			Logger.log("OperaMediaworksGooglePlayAdapter: Initalizing AdMarvel SDK with Adapter Version - " + AdapterInfo.VERSION);
			HashMap extraInformation = new HashMap();
			AdUtils.initialize((Activity)context, extraInformation);
			initialized = true;
		}
		this.adSize = adSize;
		targeting = mediationAdRequest;
		extras = customEventExtras;
		adConfig = serverParameter;
		listenerRef = new WeakReference(listener);

		// Reset to -1 and then incremented, so each new banner request starts at slot 0, which
		// uses the unsuffixed keys.
		requestIndex = -1;
		requestIndex++;
		requestAd();
	}

	@Override
	public void requestInterstitialAd(Context context, CustomEventInterstitialListener mediationInterstitialListener, String serverParameter,
			MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
		this.context = context;
		if(!initialized && context instanceof Activity)
		{
			Logger.log("OperaMediaworksGooglePlayAdapter: Initalizing AdMarvel SDK with Adapter Version - " + AdapterInfo.VERSION);
			HashMap extraInformation = new HashMap();
			AdUtils.initialize((Activity)context, extraInformation);
			initialized = true;
		}
		try
        {
            InterstitialListener admarvelinterstitialListener = new InterstitialListener(mediationInterstitialListener, this);
            // serverParameter must be JSON; malformed input throws, and the catch reports 0.
            JSONObject json = new JSONObject(serverParameter);
            String app_id = null;
            String slot_id = null;
            // if pid and sid are not available, report a failure
            if(!json.isNull("pid") && !json.isNull("sid"))
            {
            	app_id = json.getString("pid");
            	slot_id = json.getString("sid");
            }
            
            if(app_id == null || app_id.length()==0 || slot_id == null || slot_id.length()==0)
            {
            	// Routed through the listener's own mapping, so code 201 reaches the host as
            	// onAdFailedToLoad(1). nativeInterstitial may still be null here on a first
            	// request.
            	admarvelinterstitialListener.onAdFailed(AdProvider.ADMARVEL, nativeInterstitial, 201, AdUtils.toErrorCode(201));
            }
            else
            {
            	String targeting_params = null;
        		if(!json.isNull("targetParams"))
        		{
        			targeting_params = json.getString("targetParams");
        		}
        		
        		Map targetParams = buildTargetParams(targeting_params, mediationAdRequest, customEventExtras);
        		
            	// A new InterstitialAd is created per request and kept in the field, because
            	// showInterstitial() displays through it.
            	nativeInterstitial = new InterstitialAd(context, 0, 0x726D6D, 0xFF00, 0x000000);
            	nativeInterstitial.setListener(admarvelinterstitialListener);
            	nativeInterstitial.setEnableClickRedirect(true);
            	Logger.log("OperaMediaworksGooglePlayAdapter: Requesting Interstitial Ad");
            	nativeInterstitial.requestNewInterstitialAd(context, targetParams, app_id, slot_id);
            }
            
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        	if(mediationInterstitialListener != null)
        	{
        		mediationInterstitialListener.onAdFailedToLoad(0);
        	}
        }
	}
	
	/**
	 * Tells whether adConfig defines a sid key for the given slot, applying the same 1-to-2 skip
	 * as requestAd(), so hasAdSlot(1) checks sid2 and hasAdSlot(3) checks sid3. It only checks
	 * that the key is present and not null, and returns false when adConfig is null or not valid
	 * JSON.
	 */
	boolean hasAdSlot(int nextRequestSlot)
	{
		boolean checkNextRequestSlot = false;
		int myRequestIndex = nextRequestSlot;
		if(myRequestIndex == 1)
		{
			myRequestIndex++;
		}
		
		if(adConfig != null)
		{
			try 
			{
				JSONObject json = new JSONObject(adConfig);				
				String nextSid = "sid" + (myRequestIndex);
				if(!json.isNull(nextSid))
				{
					checkNextRequestSlot = true;	
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return checkNextRequestSlot;
	}
	
	@Override
	public void onPause() 
	{
		if(context != null && context instanceof Activity)
		{
			if(bannerView != null)
			{
				bannerView.pause((Activity)context);
			}
			if(nativeAd != null)
			{
			    nativeAd.pause((Activity)context);
			}
		}
	}

	@Override
	public void onResume() 
	{
		if(context != null && context instanceof Activity)
		{
			if(bannerView != null)
			{
				bannerView.resume((Activity)context);
			}
			if(nativeAd != null)
			{ 
			    nativeAd.resume((Activity)context);
			}
		}
	}
	
	@Override
	public void showInterstitial() 
	{
		// Does nothing unless InterstitialListener has stored both the ad data and its provider,
		// that is, until the interstitial has loaded.
		if(context != null && context instanceof Activity)
		{
			if(interstitialAd != null && adNetwork != null)
			{
				Logger.log("OperaMediaworksGooglePlayAdapter: Display Interstitial Ad");
				nativeInterstitial.displayInterstitial((Activity)context, adNetwork, interstitialAd);
			}
		}
	}
	
	/**
	 * Builds and starts the banner or native load for the slot at requestIndex. It reads pid from
	 * the top level, and reads type, sid and targetParams for that slot. It is called once by
	 * requestBannerAd and again by the listeners for each fallback slot.
	 */
	void requestAd() {

		CustomEventBannerListener listener = null;
		try
		{
	        if(listenerRef != null)
	        {
	        	listener = (CustomEventBannerListener)listenerRef.get();
	        }
	        
	        // A collected or absent listener, or a missing config or context, ends the request
	        // silently, with no failure reported.
	        if(listener == null)
	        	return;
	        
	        if(adConfig == null || context == null)
	        {
	        	return;
	        }
	        
	        JSONObject json = new JSONObject(adConfig);
	        String app_id = null;
	        
	        if(!json.isNull("pid"))
        	{
        		app_id = json.getString("pid");
        	}
        	
	        int myRequestIndex = requestIndex;
	        
	        // Slot 1 is skipped: index 1 becomes 2 and is written back, so the first fallback
	        // reads sid2, type2 and targetParams2, and the next hasAdSlot(3) continues at 3.
	        if(myRequestIndex == 1)
	        {
	        	myRequestIndex++;
	        	requestIndex = myRequestIndex;
	        }
	        
        	String slot_id = null;
        	String type = null;
        	String targeting_params = null;
        	
        	// Each slot's keys are looked up on their own, so a fallback slot without its own
        	// targetParams key sends no server pairs even when slot 0 has them.
        	if(requestIndex == 0)
        	{
        		if(!json.isNull("type"))
            	{
            		type = json.getString("type");
            	}
        		
        		if(!json.isNull("sid"))
        		{
        			slot_id = json.getString("sid");
        		}
        		
        		if(!json.isNull("targetParams"))
        		{
        			targeting_params = json.getString("targetParams");
        		}
        	}
        	else
        	{
        		if(!json.isNull("type" + (requestIndex)))
            	{
            		type = json.getString("type" + (requestIndex));
            	}
        		if(!json.isNull("sid" + (requestIndex)))
        		{
        			slot_id = json.getString("sid" + (requestIndex));
        		}
        		
        		if(!json.isNull("targetParams" + (requestIndex)))
        		{
        			targeting_params = json.getString("targetParams" + (requestIndex));
        		}
        	}
        	
        	// if pid and sid are not available, report a failure
            if(app_id == null || app_id.length()==0 || slot_id == null || slot_id.length()==0)
            {
            	// Reported straight to the host, bypassing the listeners' fallback. A missing
            	// top-level pid, or a slot whose sid is an empty string, ends the chain here even
            	// if later slots exist.
            	listener.onAdFailedToLoad(1);
            }
            else
            {
	    		Map targetParams = buildTargetParams(targeting_params, targeting, extras);
	    		
    			// type is compared case-insensitively: native and saas take the native-ad path,
    			// and any other or absent type requests a banner.
    			if(type != null && ("native".equalsIgnoreCase(type) || "saas".equalsIgnoreCase(type)))
            	{
	    			if("saas".equalsIgnoreCase(type))
	    			{
	    				if(targetParams != null)
	    				{
	    					// A saas request is a native request with ADC_SAAS_REQ set to 1 added
	    					// to the targeting.
	    					targetParams.put( "ADC_SAAS_REQ", "1" );
	    				}
	    				else
	    				{
	    					targetParams = new HashMap();
	    					targetParams.put("ADC_SAAS_REQ", "1");
	    				}
	    			}
	    			
    				NativeListener admarvelAdListener = new NativeListener(listener, this, context);
    				NativeAd requestedNativeAd = new NativeAd();
    				requestedNativeAd.setListener(admarvelAdListener);
    				
    				NativeAdConfigBuilder nativeAdRequest = new NativeAdConfigBuilder();
    				
    				nativeAdRequest.setContext(context);
    				nativeAdRequest.setAppId(app_id);
    				nativeAdRequest.setSlotId(slot_id);
    				nativeAdRequest.setExtras(targetParams);
    				Logger.log("OperaMediaworksGooglePlayAdapter: Requesting Native Ad");
    				requestedNativeAd.loadAd(nativeAdRequest.build());
    				nativeAd = requestedNativeAd;
            	}
    			else
    			{
    				// Each attempt, including each fallback, gets a new listener and a new
    				// AdContainer that replaces bannerView.
    				BannerListener admarvelAdListener = new BannerListener(listener, this);
    				
		        	bannerView = new AdContainer(context, AdHeight.HEIGHT_AUTO); 
		        	bannerView.setListener(admarvelAdListener);
		    		bannerView.setEnableClickRedirect(true);
		        	// adSize must be non-null here; a null one throws and the catch below
		        	// reports the failure.
		        	bannerView.setLayoutParams(new FrameLayout.LayoutParams(adSize.getWidthInPixels(context), adSize.getHeightInPixels(context)));
		        	Logger.log("OperaMediaworksGooglePlayAdapter: Requesting Banner Ad");
		        	bannerView.requestNewAd(targetParams, app_id, slot_id);
    			}
            
            }
		}
		catch(Exception ex)
		{
			// Any failure in building the request is printed and reported as an internal error.
			ex.printStackTrace();
			if(listener != null)
			{
				listener.onAdFailedToLoad(0);
			}
		}
	}

}
