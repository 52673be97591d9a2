/*
 * Wraps the private "IslamicVideos" preferences, which hold the ad-removal flag and the time of
 * the last JSON download. The setters share the one editor made in the constructor, and each
 * commits at once.
 */
package com.zenlator.islamicvideos.b;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
	
	private SharedPreferences prefs;
	
	private SharedPreferences.Editor editor;
	
	public final String removeAdsKey = "removeAds";
	
	private final String lastJsonTimeKey = "Last Downloaded JSON Time";
	
	/**
	 * Every instance uses the same "IslamicVideos" file.
	 */
	public Prefs(Context context) {
		prefs = context.getSharedPreferences("IslamicVideos", Context.MODE_PRIVATE);
		
		editor = prefs.edit();
	}
	
	public void setLastDownloadedJsonTime(long time) {
		editor.putLong(lastJsonTimeKey, time);
		
		// commit writes the change to disk before returning.
		editor.commit();
	}
	
	public void setRemoveAds(boolean value) {		
		editor.putBoolean(removeAdsKey, value);
		
		editor.commit();
	}
	
	public boolean isRemoveAds() {
		return prefs.getBoolean(removeAdsKey, false);
	}
	
	public long getLastDownloadedJsonTime() {
		// A result of 0 means no time has been recorded yet.
		return prefs.getLong(lastJsonTimeKey, 0);
	}
}
