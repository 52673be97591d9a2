/*
 * Callbacks for when a container's ad is ready, optionally with its data.
 */
package com.admarvel.ui;

public interface AdLoadListener {

	void onAdReady(AdContainer adContainer);
	
	void onAdReadyWithData(AdContainer adContainer, AdData adData);
	
}
