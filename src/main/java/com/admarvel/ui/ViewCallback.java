/*
 * Callback pair notified when a view opens and when it closes.
 */
package com.admarvel.ui;

public interface ViewCallback {
	
	void onOpen();
	
	void onClose();

}
