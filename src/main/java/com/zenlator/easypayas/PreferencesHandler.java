/*
 * Reads and writes values in the private SharedPreferences file "ZenlatorStoreLibrary". The
 * preferences object and its editor are static, so every instance shares them and each constructor
 * replaces them. The constructor must therefore run once before any other method is called. Each
 * save method puts one value and commits at once.
 */
package com.zenlator.easypayas;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHandler {
	private static SharedPreferences pref;
	private static String IS_MEDIA_PLAYING = "is_media_playing",
			MEDIA_SYNCED = "media_synced";
	/**
	 * One editor serves every save; since each put is committed straight away, no change waits for
	 * a later call.
	 */
	private static SharedPreferences.Editor editor;
	public static final String KEY_LIVE = "live_notification",
			KEY_NOTIFICATION = "notification_notify",
			NOTIFICATION_SET = "notification_set",
			KEY_ISNOTIPRESSED = "",
			TIME_HOUR = "time_hour",
			TIME_MINUTE = "time_minute";

	public PreferencesHandler(Context context) {
		pref = context.getSharedPreferences("ZenlatorStoreLibrary", Context.MODE_PRIVATE);
		editor = pref.edit();
	}

	// Call to save any values in Preference
	public void SavePreferences(String type, int value) {
		editor.putInt(type, value);
		editor.commit();
	}

	// Call to save any values in Preference
	public void SavePreferences(String type, Boolean value) {
		editor.putBoolean(type, value);
		editor.commit();
	}

	// Call to save any values in Preference
	public void SavePreferences(String type, String value) {
		editor.putString(type, value);
		editor.commit();
	}

	// Returns the stored string, or an empty string if absent
	public String getPreferences(String type) {
		String val = pref.getString(type, "");
		return val;
	}

	/**
	 * Returns the stored string for type, or the given val when the key is absent.
	 */
	public String getPreferences(String type,String val) {
		val = pref.getString(type, val);
		return val;
	}

	/**
	 * Has the same effect as SavePreferences(String, String).
	 */
	public void  savePreferences(String type,String val)
	{
		editor.putString(type, val);
		editor.commit();
	}

	public void setMediaPlaySyncValue() {
		// Stores the current time in epoch milliseconds as a string, not as a long.
		SavePreferences(MEDIA_SYNCED, String.valueOf(System.currentTimeMillis()));
	}

	public void setMediaPlayingValue(String value) {
		SavePreferences(IS_MEDIA_PLAYING, value);
	}
}
