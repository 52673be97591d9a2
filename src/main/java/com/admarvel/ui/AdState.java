/*
 * Lifecycle states of an ad, from idle through loading and available to displaying.
 */
package com.admarvel.ui;

public enum AdState {


	DEFAULT,


	LOADING,

	AVAILABLE,

	DISPLAYING

}
