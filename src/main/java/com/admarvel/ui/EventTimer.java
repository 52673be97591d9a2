/*
 * Serializable state for one viewable rule: the minimum visible percentage, a remaining duration
 * that updateViewable counts down, and the URLs to hit once that duration reaches zero.
 */
package com.admarvel.ui;

import java.io.Serializable;

class EventTimer implements Serializable {

	private long interval;
	private long remainingDuration;
	private int percentage;
	private String[] urls;
	private boolean active;
	final EventTrackerConfig owner;

	EventTimer(EventTrackerConfig own) {
		this.owner = own;
		this.interval = 100L;
		this.active = false;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}	

	public void setInterval(long interval) {
		this.interval = interval;
	}

	// counts down only across consecutive ticks that meet the required visible percentage
	public void updateViewable(long timeSpent, int viewablePercentage) {
		if (timeSpent < 0 || viewablePercentage < percentage) {
			active = false;
		} else {
			// The first qualifying tick only arms the timer; e.g. 1000 remaining with ticks of 250
			// reaches 0 on the fifth qualifying tick in a row, and a failing tick disarms it
			// without restoring the duration.
			if (active) remainingDuration -= timeSpent;
			active = true;
		}
	}

	public void setUrls(String[] targetUrls) {
		urls = targetUrls;
	}

	public String[] getUrls() {
		return urls;
	}

	public long getRemainingDuration() {
		return remainingDuration;
	}

	public void setRemainingDuration(long remainingDuration) {
		this.remainingDuration = remainingDuration;
	}
}
