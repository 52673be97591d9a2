/*
 * Callback contract that ActivityTracker invokes on an activity's pause, resume and destroy.
 */
package com.admarvel.ui;

import android.app.Activity;

interface ActivityListener {
	public void onPause(Activity activity);
	public void onResume(Activity activity);
	public void onDestroy(Activity activity);
}
