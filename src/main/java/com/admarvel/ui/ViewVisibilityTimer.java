/*
 * Periodically measures the visibility of one view for a set of listeners. addListener stores a
 * listener, lowers the shared delay to the smallest requested value, creates a single-thread
 * executor if none exists, and registers with TrackingClock. Once enough clock time has
 * accumulated, a TimerTick runs on the executor, or on a new thread when there is none.
 * removeListener drops the listener, unregisters once the list is empty, and shuts down the
 * executor on each removal.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Adds up tick time from TrackingClock and, once it reaches delay, runs tickTask and starts counting
 * from zero again.
 */
class ViewVisibilityTimer implements ElapsedListener {

	ArrayList listeners = new ArrayList();
	final View view;
	Context context;
	public boolean attached = true;
	long delay = TrackingClock.defaultDelay;
	boolean enabled = true;
	private boolean registered = false;
	private Runnable tickTask;
	private ScheduledThreadPoolExecutor executor;

	/**
	 * This constructor sets no tickTask, so onElapsed never runs a measurement for timers built
	 * with it.
	 */
	public ViewVisibilityTimer(View view)
	{
		this.view = view;
		registerAttachListener();
	}

	public ViewVisibilityTimer(View view, Context context, boolean enabled) {
		this.view = view;
		this.context = context;
		this.enabled = enabled;
		tickTask = new TimerTick(this);
		registerAttachListener();
	}

	@SuppressLint("NewApi")
	private void registerAttachListener() {
		if(view != null && AndroidVersion.getSdkInt() >= Build.VERSION_CODES.HONEYCOMB_MR1)
			view.addOnAttachStateChangeListener(new AttachStateListener(this));
	}

	private void register()
	{
		if(!registered)
		{
			TrackingClock clock = TrackingClock.getInstance();
			// If no clock instance exists, registered stays false and a later addListener tries
			// again.
			if(clock != null)
			{
				clock.register(this);
				registered = true;
			}
		}

	}

	private void unregister()
	{
		if(registered){
			TrackingClock clock = TrackingClock.getInstance();
			if(clock != null){
				clock.unregister(this);
				registered = false;
			}
		}
	}

	private long elapsed = 0;
	@Override
	public void onElapsed(long time) {
		elapsed += time;
		if(elapsed >= delay && tickTask != null)
		{
			elapsed = 0;

			if(executor!=null)
				executor.execute(tickTask);
			else{
			Thread thread = new Thread(tickTask);
			thread.start();
			}
		}
	}

	void setContext(Context context)
	{
		this.context = context;
	}

	void removeListener(TimerListener listener)
	{
		if(listener != null)
		{
			synchronized(listeners){
				listeners.remove(listener);
			}

			if(listeners.isEmpty())
				unregister();
			if(executor!=null){
				executor.purge();
				executor.shutdown();
				executor=null;
			}
		}
	}

	void addListener(TimerListener listener, long delay)
	{
		if(listener != null)
		{
			// The delay only ever decreases: adding listeners with 1000 then 300 leaves 300, and
			// removing the 300 listener keeps it.
			if(this.delay > delay)
			this.delay = delay;
			synchronized(listeners){
				listeners.add(listener);
			}

			if(executor==null)
				executor = new ScheduledThreadPoolExecutor(1);

			register();
		}
	}
}
