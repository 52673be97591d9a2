/*
 * Serializable holder for one non-viewable tracker rule: its event name, a reward flag set from
 * the reward attribute, and the URLs to hit when that event is dispatched.
 */
package com.admarvel.ui;

import java.io.Serializable;

class EventRule implements Serializable {
	private String event;
	private boolean rewarded;
	private String[] urls;
	final EventTrackerConfig owner;

	public EventRule(EventTrackerConfig own) {
		this.owner = own;
	}

	public String getEvent() {
		return event;
	}
	
	public void setEvent(String event) {
		this.event = event;
	}

	public void setRewarded(boolean rewarded) {
		this.rewarded = rewarded;
	}

	public void setUrls(String[] targetUrls) {
		urls = targetUrls;
	}

	public String[] getUrls() {
		return urls;
	}
}
