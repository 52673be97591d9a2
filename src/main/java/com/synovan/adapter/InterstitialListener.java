package com.synovan.adapter;

import com.admarvel.ui.al;
import com.admarvel.ui.ao;
import com.admarvel.ui.bj;
import com.admarvel.ui.bk;
import com.admarvel.ui.bo;
import com.admarvel.ui.y;
import com.google.android.gms.ads.mediation.customevent.i;

/**
 * Keeps the objects given by the two display callbacks so that b(al) can finish them on close.
 */
public class InterstitialListener implements ao {
	private final i listener;
	private final MediationAdapter adapter;
	private com.a.a.a.f activity;
	private bo dialog;
	
	public InterstitialListener(i listener, MediationAdapter adapter) {
		this.listener = listener;
		this.adapter = adapter;
	}

	@Override
	public void a(com.a.a.a.f activity, al interstitial) 
	{
		this.activity = activity;
	}

	@Override
	public void a(String cta, al interstitial) {
		if(listener != null)
		{
			listener.a();
		}
	}

	@Override
	public void c(al interstitial) {
		if(listener != null)
		{
			listener.b();
		}
	}

	@Override
	public void b(al interstitial) {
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
	public void a(bk adNetwork, al ad, int errorCode, bj errorReason) 
	{
		if(listener != null)
		{
			// the cases fall through
			switch(errorCode)
			{
				case 201:
					listener.a(1);
				case 202:
					listener.a(1);
				case 203:
					listener.a(1);
				case 204:
					listener.a(3);
				case 205:
					listener.a(3);
				case 206:
					listener.a(1);
				case 207:
					listener.a(1);
				case 208:
					listener.a(1);
				case 301:
					listener.a(2);
				case 302:
					listener.a(2);
				case 303:
					listener.a(0);
				case 304:
					listener.a(0);
				case 305:
					listener.a(0);
				case 306:
					listener.a(0);
				case 307:
					listener.a(0);
					break;
				case 308:
					break;
				default:
					return;
			}
			listener.a(0);
			
		}
	}

	@Override
	public void a(al interstitial) {
	}

	@Override
	public void a(bk adNetwork, al interstitial, y adData) {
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
	public void a(bo activity, al interstitial) {
		
		this.dialog = activity;
	}
}
