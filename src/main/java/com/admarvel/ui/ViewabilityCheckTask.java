/*
 * Measures how much of the timer's view is visible and passes the value, cut to an int, to the
 * container.
 */
package com.admarvel.ui;

class ViewabilityCheckTask implements Runnable {
	
	final ViewabilityTimer owner;
	
	ViewabilityCheckTask(ViewabilityTimer owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		double visibility = AdUtils.measureViewability(this.owner.view, this.owner.context, this.owner.tracker.attached, this.owner.repeat, true);
		// Example: a measured 72.9 is reported as 72.
		this.owner.container.onViewabilityChanged((int) visibility);
	}

}
