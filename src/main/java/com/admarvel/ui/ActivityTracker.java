/*
 * Lazily created singleton that takes application-wide activity lifecycle callbacks and fans
 * pause, resume and destroy out to listeners registered under string keys. Listeners are held
 * through weak references, so one that has been collected is skipped rather than called. Keys
 * given to addPendingKey are not removed at once; they are dropped from the listener map at the
 * next activity destroy, after every live listener has had onDestroy. Pause and resume notify
 * ActivityStateMonitor before the listeners, and each resume queues an ActivityCheckTask on the
 * shared executor.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ads.sdk.util.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
class ActivityTracker implements Application.ActivityLifecycleCallbacks {

	/**
	 * volatile lets the double-checked lock in getInstance publish a fully constructed tracker to
	 * other threads.
	 */
	private static volatile ActivityTracker instance = null;
	/**
	 * Maps key to a WeakReference of an ActivityListener; putting an existing key replaces the
	 * earlier listener.
	 */
	private Map listeners = new HashMap();
	/**
	 * Keys queued for removal; duplicates are harmless because removal checks containsKey first.
	 */
	private List pendingKeys = new ArrayList();

	private ActivityTracker() {
	}

	public static ActivityTracker getInstance() {
		if (instance == null) {
			synchronized (ActivityTracker.class) {
				if (instance == null) {
					instance = new ActivityTracker();
				}
			}
		}
		return instance;
	}

	public void addPendingKey(String key) {
		if (key != null && key.length() > 0) {
			pendingKeys.add(key);
		}
	}

	@SuppressWarnings("unchecked")
  public void addListener(String key, ActivityListener listener) {
		// A null or empty key is ignored, so that listener is never registered.
		if (listeners != null && key != null && key.length() > 0) {
			listeners.put(key, new WeakReference(listener));
		}
	}

	@SuppressWarnings("unchecked")
  public void removeListener(String key) {

		try {
			if (key != null && listeners != null && listeners.containsKey(key)) {
				listeners.remove(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
  
  }
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// A listener that has been collected leaves a cleared reference, which is skipped but
		// stays in the map.
		if (listeners != null && listeners.size() > 0) {
      for (Iterator i = listeners.values().iterator(); i.hasNext(); ) {
        WeakReference ref = (WeakReference) i.next();

        if (ref != null && ref.get() != null) {
					((ActivityListener) ref.get()).onDestroy(activity);
				}
			}
		}
		// Runs after the onDestroy dispatch above, so a listener whose key is pending still hears
		// this destroy before it is removed.
		if (pendingKeys.size() > 0) {
      for (Iterator i = pendingKeys.iterator(); i.hasNext(); ) {
        String key = (String) i.next();

        if (key != null && listeners != null && listeners.containsKey(key)) {
					listeners.remove(key);
				}
			}
			pendingKeys.clear();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		ActivityStateMonitor.onPaused(activity);
		if (listeners != null && listeners.size() > 0) {
      for (Iterator i = listeners.values().iterator(); i.hasNext(); ) {
        WeakReference ref = (WeakReference) i.next();

        if (ref != null && ref.get() != null) {
					((ActivityListener) ref.get()).onPause(activity);
				}
			}
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
		ActivityStateMonitor.onResumed(activity);
		if (listeners != null && listeners.size() > 0) {
      for (Iterator i = listeners.values().iterator(); i.hasNext(); ) {
        WeakReference ref = (WeakReference) i.next();

        if (ref != null && ref.get() != null) {
					((ActivityListener) ref.get()).onResume(activity);
				}
			}
		}
		// Listener callbacks run on the calling thread; only the activity check is handed to the
		// background executor.
		TaskExecutor.getInstance().getExecutor().execute(new ActivityCheckTask(this, activity));
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}
}
