package com.admarvel.ui;

public interface AdEventListener {
	
	void onAdReceived(AdContainer adContainer);
	
	/**
	 * A failure carries both the numeric error code and its AdErrorCode.
	 */
	void onAdFailed(AdContainer adContainer, int errorCode, AdErrorCode errorReason);
	
	void onAdClicked(AdContainer adContainer, String message);
		
	void onAdClosed(AdContainer adContainer);
	
	void onAdCompleted(AdContainer adContainer);
	
	void onAdPaused(AdContainer adContainer);

}
