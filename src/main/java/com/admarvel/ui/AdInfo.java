/*
 * Plain mutable holder for a network name, an ad unit id and a raw extras map, with no validation
 * in any setter.
 */
package com.admarvel.ui;

import java.util.Map;

public class AdInfo {

	private String networkName;
	private String adUnitId;
	
	private Map extras;

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	public void setExtras(Map extras) {
		this.extras = extras;
	}
    
    public String getAdUnitId() {
    	return adUnitId;
    }
    
    public void setAdUnitId(String adUnitId) {
    	this.adUnitId = adUnitId;
    }
    
    /**
     * Returns the same map reference given to setExtras, or null if it was never set.
     */
    public Map getExtras() {
    	return this.extras;
    }
}
