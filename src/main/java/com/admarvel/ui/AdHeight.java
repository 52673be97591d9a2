/*
 * Fixed ad heights in pixels-like units, with HEIGHT_AUTO stored as -1, plus a lookup from a
 * constant's exact name to its height.
 */
package com.admarvel.ui;

public enum AdHeight
{
	
	/**
	 * Ad height of 50.
	 */
	HEIGHT_50 (50),
	
	/**
	 * Ad height of 90.
	 */
	HEIGHT_90 (90),
	
	/**
	 * Ad height of 250.
	 */
	HEIGHT_250 (250),
	
	/**
	 * Automatic ad height.
	 */
	HEIGHT_AUTO (-1);
	
	private int height = -1;
	
	private AdHeight(int height)
	{
		this.height = height;	
	}
	
	/**
	 * The match is case-sensitive, so an unknown name such as "height_90" falls to the default and
	 * yields -1; a null name throws NullPointerException from the string switch.
	 */
	public static int heightFromName(String adHeightString)
	{
		int s = AdHeight.HEIGHT_AUTO.height;
		switch(adHeightString)
		{
			case "HEIGHT_50":
				s = AdHeight.HEIGHT_50.height;
				break;
			case "HEIGHT_90":
				s = AdHeight.HEIGHT_90.height;
				break;
			case "HEIGHT_250":
				s = AdHeight.HEIGHT_250.height;
				break;
			case "HEIGHT_AUTO":
			default:
				s = AdHeight.HEIGHT_AUTO.height;
				break;
		}
		
		return s;
	}
	
}
