package com.synovan.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.adsdk.android.ads.nativead.m;
import com.admarvel.ui.al;
import com.admarvel.ui.bd;
import com.admarvel.ui.bk;
import com.admarvel.ui.cn;
import com.admarvel.ui.df;
import com.admarvel.ui.y;
import com.google.android.gms.ads.mediation.customevent.h;
import com.google.android.gms.ads.mediation.customevent.i;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one banner or native request, or one interstitial request. requestIndex
 * picks which keys in the server JSON are used, so a failed load can retry the next configured
 * slot.
 */
public class MediationAdapter implements com.google.android.gms.ads.mediation.customevent.e, h {

	private cn bannerView;
	private al nativeInterstitial;
    private Context context = null;
    private com.google.android.gms.ads.g adSize;
    private com.google.android.gms.ads.mediation.a_2 targeting = null;
    private Bundle extras = null;
	bk adNetwork = null;
	String adConfig = null;
	
	private WeakReference listenerRef = null;
	/**
	 * -1 means no request yet. Index 0 reads unsuffixed keys and higher values read suffixed ones
	 * such as sid2. Index 1 is never used to read keys because it is bumped to 2.
	 */
	int requestIndex = -1;
	/**
	 * Static, so SDK initialisation happens once per class. It only happens when an Activity
	 * context arrives; non-Activity calls leave it for later.
	 */
	static boolean initialized = false;
	
	public y interstitialAd = null;
	com.a.a.a.a.a_2 nativeAd = null;
	
	/**
   * Build a Map of target parameters to be used for the request
   */
  public Map buildTargetParams(String targeting_params, com.google.android.gms.ads.mediation.a_2 targeting, Bundle extras) {
		// Later sources overwrite earlier ones: server pairs first, then targeting fields, then
		// String extras.
		Map map = new HashMap();

		if (targeting_params != null && targeting_params.length() > 0) {
			// Expects "key:value|key:value". Pairs without exactly one colon or with an empty side
			// are dropped, so "age:30|bad|x:y:z|k:" gives {age=30}.
			String[] keywordsArr = targeting_params.split("\\|");
			if (keywordsArr != null && keywordsArr.length > 0) {
				for (int parser = 0; parser < keywordsArr.length; parser++) {
					String[] mapArr = keywordsArr[parser].split("\\:");
					if (mapArr != null && mapArr.length == 2 && mapArr[0].length() > 0 && mapArr[1].length() > 0) {
						map.put(mapArr[0], mapArr[1]);
					}
				}
			}
		}

		if (targeting != null) {
			// Values 1 and 2 become "m" and "f"; any other value adds no GENDER key.
			if (targeting.b() == 1) {
				map.put("GENDER", "m");
			} else if (targeting.b() == 2) {
				map.put("GENDER", "f");
			}
			if (targeting.a() != null) {
				// Written as yyyy-MM-dd in the default locale.
				map.put("DOB", new SimpleDateFormat("yyyy-MM-dd").format(targeting.a()));
			}
			if (targeting.c() != null && targeting.c().size() > 0) {
				StringBuilder keywordBuilder = new StringBuilder();
				
				// Joined with commas, so [a, b] becomes "a,b".
				for (String keyword : targeting.c()) {
					if (keywordBuilder.length() > 0)
						keywordBuilder.append(",");
					keywordBuilder.append(keyword);
				}

				// The StringBuilder itself is stored as the value, not a String.
				map.put("KEYWORDS", keywordBuilder);
			}
			if (targeting.d() != null) {
				double latitude = targeting.d().getLatitude();
				double longitude = targeting.d().getLongitude();

				// Latitude first, then longitude, such as "51.5,-0.12".
				map.put("GEOLOCATION", String.valueOf(latitude) + "," + String.valueOf(longitude));
			}
		}

		if (extras != null && extras.size() > 0) {
			Set<String> extrasKeySet = extras.keySet();
			for (String extrasKey : extrasKeySet) {
				// Only String values are copied; other extra types are ignored.
				if (extras.get(extrasKey) instanceof String)
					map.put(extrasKey, extras.get(extrasKey));
			}
		}
		com.a.a.b.d.a("OperaMediaworksGooglePlayAdapter: Generated Target Params - " + map.toString());
		return map;

	}

  @Override
	public void a() {
		if (bannerView != null) {
			bannerView.c();
		}
		if(nativeAd != null)
		{
		    nativeAd.q();
		}
	}

	@Override
	public void a(Context context, com.google.android.gms.ads.mediation.customevent.f listener, String serverParameter, com.google.android.gms.ads.g adSize,
			com.google.android.gms.ads.mediation.a_2 mediationAdRequest, Bundle customEventExtras) {
		// Stores the request state that requestAd reads later, then starts from slot index 0.
		this.context = context;
		if(!initialized && context instanceof Activity)
		{
			com.a.a.b.d.a("OperaMediaworksGooglePlayAdapter: Initalizing AdMarvel SDK with Adapter Version - " + AdapterInfo.VERSION);
			HashMap extraInformation = new HashMap();
			bd.a((Activity)context, extraInformation);
			initialized = true;
		}
		this.adSize = adSize;
		targeting = mediationAdRequest;
		extras = customEventExtras;
		adConfig = serverParameter;
		// Held weakly, so requestAd returns silently once the listener is collected.
		listenerRef = new WeakReference(listener);

		// Reset to -1 and then stepped to 0, so every new request starts from the unsuffixed keys.
		requestIndex = -1;
		requestIndex++;
		requestAd();
	}

	@Override
	public void a(Context context, i mediationInterstitialListener, String serverParameter,
			com.google.android.gms.ads.mediation.a_2 mediationAdRequest, Bundle customEventExtras) {
		this.context = context;
		if(!initialized && context instanceof Activity)
		{
			com.a.a.b.d.a("OperaMediaworksGooglePlayAdapter: Initalizing AdMarvel SDK with Adapter Version - " + AdapterInfo.VERSION);
			HashMap extraInformation = new HashMap();
			bd.a((Activity)context, extraInformation);
			initialized = true;
		}
		try
        {
            InterstitialListener admarvelinterstitialListener = new InterstitialListener(mediationInterstitialListener, this);
            JSONObject json = new JSONObject(serverParameter);
            String slot_id = null;
            String app_id = null;
            // if pid and sid are not available, report a failure
            if(!json.isNull("pid") && !json.isNull("sid"))
            {
            	slot_id = json.getString("pid");
            	app_id = json.getString("sid");
            }
            
            // A missing or empty id reports code 201 and passes the held interstitial, which is
            // null on a first request.
            if(slot_id == null || slot_id.length()==0 || app_id == null || app_id.length()==0)
            {
            	admarvelinterstitialListener.a(bk.ADMARVEL, nativeInterstitial, 201, bd.b(201));
            }
            else
            {
            	String targeting_params = null;;
        		if(!json.isNull("targetParams"))
        		{
        			targeting_params = json.getString("targetParams");
        		}
        		
        		Map targetParams = buildTargetParams(targeting_params, mediationAdRequest, customEventExtras);
        		
            	nativeInterstitial = new al(context, 0, 0x726D6D, 0xFF00, 0x000000);
            	nativeInterstitial.a(admarvelinterstitialListener);
            	nativeInterstitial.b(true);
            	com.a.a.b.d.a("OperaMediaworksGooglePlayAdapter: Requesting Interstitial Ad");
            	nativeInterstitial.a(context, targetParams, slot_id, app_id);
            }
            
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        }
	}
	
	/**
	 * True when adConfig has a non-null sid<N> key. Index 1 is checked as sid2, the same way
	 * requestAd maps it. A null adConfig or bad JSON gives false.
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
	public void b() 
	{
		// Does nothing unless the stored context is an Activity.
		if(context != null && context instanceof Activity)
		{
			if(bannerView != null)
			{
				bannerView.b((Activity)context);
			}
			if(nativeAd != null)
			{
			    nativeAd.a((Activity)context);
			}
		}
	}

	@Override
	public void c() 
	{
		if(context != null && context instanceof Activity)
		{
			if(bannerView != null)
			{
				bannerView.d((Activity)context);
			}
			if(nativeAd != null)
			{ 
			    nativeAd.b((Activity)context);
			}
		}
	}
	
	@Override
	public void d() 
	{
		if(context != null && context instanceof Activity)
		{
			// Both fields are set by InterstitialListener on load; before that, this call does
			// nothing.
			if(interstitialAd != null && adNetwork != null)
			{
				com.a.a.b.d.a("OperaMediaworksGooglePlayAdapter: Display Interstitial Ad");
				nativeInterstitial.a((Activity)context, adNetwork, interstitialAd);
			}
		}
	}
	
	/**
	 * Issues one request for the slot at requestIndex. It returns with no callback if the listener
	 * is gone or adConfig or context is null.
	 */
	void requestAd() {

		try
		{
	        com.google.android.gms.ads.mediation.customevent.f listener = null;
	        if(listenerRef != null)
	        {
	        	listener = (com.google.android.gms.ads.mediation.customevent.f)listenerRef.get();
	        }
	        
	        if(listener == null)
	        	return;
	        
	        if(adConfig == null || context == null)
	        {
	        	return;
	        }
	        
	        JSONObject json = new JSONObject(adConfig);
	        String app_id = null;
	        
	        // pid is shared by all slots; only type, sid and targetParams carry the index suffix.
	        if(!json.isNull("pid"))
        	{
        		app_id = json.getString("pid");
        	}
        	
	        int myRequestIndex = requestIndex;
	        
	        // 1 becomes 2 and is written back, so later retries go on to sid3, sid4 and so on.
	        if(myRequestIndex == 1)
	        {
	        	myRequestIndex++;
	        	requestIndex = myRequestIndex;
	        }
	        
        	String slot_id = null;
        	String type = null;
        	String targeting_params = null;;
        	
        	// Index 0 reads "type", "sid" and "targetParams"; index 3 reads "type3", "sid3" and
        	// "targetParams3".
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
            	listener.a(1);
            }
            else
            {
	    		Map targetParams = buildTargetParams(targeting_params, targeting, extras);
	    		
    			// "native" or "saas", in any case, takes the native path. Any other or missing
    			// type requests a banner.
    			if(type != null && ("native".equalsIgnoreCase(type) || "saas".equalsIgnoreCase(type)))
            	{
	    			if("saas".equalsIgnoreCase(type))
	    			{
	    				if(targetParams != null)
	    				{
	    					// Adds ADC_SAAS_REQ=1 on top of the built target parameters.
	    					targetParams.put( "ADC_SAAS_REQ", "1" );
	    				}
	    				else
	    				{
	    					targetParams = new HashMap();
	    					targetParams.put("ADC_SAAS_REQ", "1");
	    				}
	    			}
	    			
    				NativeListener admarvelAdListener = new NativeListener(listener, this, context);
    				com.a.a.a.a.a_2 requestedNativeAd = new com.a.a.a.a.a_2();
    				requestedNativeAd.a(admarvelAdListener);
    				
    				m nativeAdRequest = new m();
    				
    				nativeAdRequest.a(context);
    				nativeAdRequest.b(app_id);
    				nativeAdRequest.a(slot_id);
    				nativeAdRequest.a(targetParams);
    				com.a.a.b.d.a("OperaMediaworksGooglePlayAdapter: Requesting Native Ad");
    				requestedNativeAd.a(nativeAdRequest.a());
    				// Replaces any earlier native ad, but only after the new request has been
    				// issued.
    				nativeAd = requestedNativeAd;
            	}
    			else
    			{
    				BannerListener admarvelAdListener = new BannerListener(listener, this);
    				
		        	bannerView = new cn(context, df.HEIGHT_AUTO); 
		        	bannerView.setListener(admarvelAdListener);
		    		bannerView.setEnableClickRedirect(true);
		        	// adSize must be non-null here; a null one throws and is swallowed by the
		        	// catch below.
		        	bannerView.setLayoutParams(new FrameLayout.LayoutParams(adSize.b(context), adSize.a(context)));
		        	com.a.a.b.d.a("OperaMediaworksGooglePlayAdapter: Requesting Banner Ad");
		        	bannerView.a(targetParams, app_id, slot_id);
    			}
            
            }
		}
		catch(Exception ex)
		{
			// Any failure in building the request is only printed; the listener is not called.
			ex.printStackTrace();
		}
	}

}
