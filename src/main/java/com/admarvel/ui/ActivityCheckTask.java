/*
 * Runs on an executor after an activity resumes and, only when the SDK level is above Froyo,
 * passes that activity to ActivityUtil.checkActivity.
 */
package com.admarvel.ui;

import android.app.Activity;
import android.os.Build;

import com.ads.sdk.util.ActivityUtil;

class ActivityCheckTask implements Runnable {

	final Activity activity;
	final ActivityTracker tracker;

	ActivityCheckTask(ActivityTracker trkr, Activity act) {
		this.tracker = trkr;
		this.activity = act;
	}

  @Override
  public void run() {
		if (AndroidVersion.getSdkInt() > Build.VERSION_CODES.FROYO) {
			ActivityUtil.getInstance();
			ActivityUtil.checkActivity(activity);
		}
	}
}
