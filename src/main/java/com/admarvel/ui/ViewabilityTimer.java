/*
 * Adds up elapsed-time reports for a view and runs a viewability check each time the total reaches
 * the threshold. The check runs on the container's executor when it has one, or else on a new
 * thread.
 */
package com.admarvel.ui;

import android.content.Context;
import android.view.View;

class ViewabilityTimer implements ElapsedListener {

	private long elapsed = 0L;
	private final long thresholdMs;
	final View view;
	final ViewVisibilityTimer tracker;
	Context context;
	boolean repeat = true;
	final AdContainer container;
	private Runnable task = null;

	public ViewabilityTimer(AdContainer container, View view, long thresholdMs, Context context, boolean repeat) {
		this.thresholdMs = thresholdMs;
		this.view = view;
		// Its attached field is passed into each viewability measurement.
		this.tracker = new ViewVisibilityTimer(this.view);
		this.context = context;
		this.repeat = repeat;
		this.container = container;
		this.task = new ViewabilityCheckTask(this);
	}



	@Override
	public void onElapsed(long milliseconds) {
		elapsed = (elapsed + milliseconds);
		if (elapsed >= thresholdMs) {
			// Resetting to zero discards any excess; with a 1000 ms threshold and 400 ms reports,
			// the totals are 400, 800 and 1200, the check fires, and the extra 200 ms is dropped.
			elapsed = 0L;
			if ((container != null) && (container.executor != null))
				container.executor.execute(task);
			else
				new Thread(task).start();
		}
	}

}
