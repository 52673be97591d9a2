/*
 * Turns the configured AdConfig.orientation into an ActivityInfo screen orientation constant.
 */
package com.admarvel.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;

class OrientationMapper {
	
	static Integer getOrientationCode(Context context) {
		Integer code = null;
		// Returns null when no orientation is configured.
		if (AdConfig.orientation != null) {
			switch (AdConfig.orientation) {
				// Uses the current rotation from AdUtils instead of a fixed constant.
				case SCREEN_ORIENTATION_CURRENT_ACTIVITY:
					code = AdUtils.getCurrentRotation(context);
					break;
				case SCREEN_ORIENTATION_LANDSCAPE:
					code = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
					break;
				case SCREEN_ORIENTATION_PORTRAIT:
					code = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
					break;
				case SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
					code = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
					break;
				case SCREEN_ORIENTATION_REVERSE_PORTRAIT:
					code = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
					break;
			}
		}
		// Any configured value not handled by a case also comes back as null.
		return code;
	}
	
}
