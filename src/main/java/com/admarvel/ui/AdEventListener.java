package com.admarvel.ui;

public interface AdEventListener {
	
	void onAdStarted(AdContainer adContainer);
	
	/**
	 * A progress report carries both a position and an AdErrorCode.
	 */
	void onAdProgress(AdContainer adContainer, int position, AdErrorCode errorCode);
	
	void onAdError(AdContainer adContainer, String errorMessage);
		
	void onAdClosed(AdContainer adContainer);
	
	void onAdCompleted(AdContainer adContainer);
	
	void onAdPaused(AdContainer adContainer);

}
