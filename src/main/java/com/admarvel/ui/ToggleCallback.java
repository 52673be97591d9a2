/*
 * Declares a one-method callback that receives a single boolean flag.
 */
package com.admarvel.ui;

interface ToggleCallback {
	void onToggle(boolean expanding);
}
