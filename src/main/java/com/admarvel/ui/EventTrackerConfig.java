/*
 * Parses the eventTracker children of an XML element into two rule sets: trackers whose event
 * attribute is viewable become EventTimer entries in timedRules, and all others become EventRule
 * entries. A timed rule is kept only when its percentage and duration, and its tinterval if
 * present, parse and fall in range, and the smallest positive tinterval seen sets the tick length
 * getMinInterval returns. Any viewable tracker, valid or not, marks the whole config viewable.
 * EventTrackingUtil later reads both lists to fire tracking URLs.
 */
package com.admarvel.ui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class EventTrackerConfig implements Serializable {

	private boolean viewable;
	private ArrayList eventRules;
	private LinkedList timedRules;
	private long minInterval;

	@SuppressWarnings("unchecked")
	public EventTrackerConfig(XmlElement eventElem) {
		eventRules = new ArrayList();
		timedRules = new LinkedList();
		// -1 means no tinterval has been seen yet; getMinInterval then returns the tracking floor.
		minInterval = -1L;
		if (eventElem != null && eventElem.getChildren().containsKey("eventTracker")) {
			// Children are grouped by tag name into lists, so this is the number of eventTracker
			// elements.
			final int eventTrackerCount = ((ArrayList) eventElem.getChildren().get("eventTracker")).size();
			for (int i = 0; i < eventTrackerCount; i++) {
				XmlElement trackerElem = (XmlElement) ((ArrayList) eventElem.getChildren().get("eventTracker")).get(i);
				if (trackerElem != null) {
					String event = (String) trackerElem.getAttributes().get("event");
					// equalsIgnoreCase on a null event is false, so a tracker without an event
					// attribute becomes a plain event rule.
					if ("viewable".equalsIgnoreCase(event)) {
						addTimedRule(trackerElem);
					} else {
						addEventRule(trackerElem);
					}
				}
			}
		}
	}

	public ArrayList getEventRules() {
		return eventRules;
	}

	@SuppressWarnings("unchecked")
	public void addEventRule(XmlElement eventRuleElem) {
		if (eventRuleElem != null) {
			EventRule rule = new EventRule(this);
			String tEvent = (String) eventRuleElem.getAttributes().get("event");
			if (tEvent != null && tEvent.length() > 0) {
				rule.setEvent(tEvent);
			}
			String tRewarded = (String) eventRuleElem.getAttributes().get("reward");
			// Only the value 1 turns the reward on; a missing, empty or different value leaves it
			// false.
			if (tRewarded != null && tRewarded.length() > 0 && tRewarded.equalsIgnoreCase("1")) {
				rule.setRewarded(true);
			}
			else rule.setRewarded(false);
			ArrayList tUrls = new ArrayList();
			final int urlCount = eventRuleElem.getChildren().containsKey("url") ? ((ArrayList) eventRuleElem.getChildren().get("url")).size() : 0;
			for (int i = 0; i < urlCount; i++) {
				// Each url element's text is added without checks, in document order.
				String url = ((XmlElement) ((ArrayList) eventRuleElem.getChildren().get("url")).get(i)).getText();
				tUrls.add(url);
			}
			rule.setUrls((String[]) tUrls.toArray(new String[tUrls.size()]));
			eventRules.add(rule);
		}
	}

	public void setViewable(boolean viewable) {
		this.viewable = viewable;
	}

	@SuppressWarnings("unchecked")
	public void addTimedRule(XmlElement timedRuleElem) {
		if (timedRuleElem != null) {
			EventTimer timedRule = new EventTimer(this);
			// Starts true and each attribute check below can clear it; a rule failing any check is
			// dropped, though values already parsed were written to the discarded timer.
			boolean isValid = true;
			try {
				String p = (String) timedRuleElem.getAttributes().get("percentage");
				if (p != null && p.length() > 0) {
					int percentage = Integer.parseInt(p);
					// A percentage of 0, above 100 or non-numeric invalidates the rule; e.g. 50
					// passes and later needs a viewable percentage of at least 50 on each tick.
					if (percentage > 0 && percentage <= 100) {
						timedRule.setPercentage(percentage);
						isValid = true;
					} else {
						isValid = false;
					}
				} else {
					isValid = false;
				}
			} catch (Exception e) {
				isValid = false;
			}
			try {
				String d = (String) timedRuleElem.getAttributes().get("duration");
				if (d != null && d.length() > 0) {
					long duration = Long.parseLong(d);
					// Duration is required and may be 0, which makes fireTimedRules fire the rule
					// on its first pass whatever the visible percentage.
					if (duration >= 0) {
						timedRule.setRemainingDuration(duration);
					} else {
						isValid = false;
					}
				} else {
					isValid = false;
				}
			} catch (Exception e) {
				isValid = false;
			}
			try {
				String d = (String) timedRuleElem.getAttributes().get("tinterval");
				// tinterval is optional: when missing the timer keeps its default of 100 and
				// minInterval is unchanged.
				if (d != null && d.length() > 0) {
					long interval = Long.parseLong(d);
					if (interval <= 0) {
						isValid = false;
					} else {
						timedRule.setInterval(interval);
						// minInterval is updated even when the percentage or duration check
						// failed, so a dropped rule can still shorten the tick.
						if ((minInterval < 0) || (minInterval > interval)) minInterval = interval;
					}
				}
			} catch (Exception e) {
				isValid = false;
			}
			if (isValid) {
				ArrayList tUrls = new ArrayList();
				final int urlCount = timedRuleElem.getChildren().containsKey("url") ? ((ArrayList) timedRuleElem.getChildren().get("url")).size() : 0;
				for (int i = 0; i < urlCount; i++) {
					String url = ((XmlElement) ((ArrayList) timedRuleElem.getChildren().get("url")).get(i)).getText();
					tUrls.add(url);
				}
				timedRule.setUrls((String[]) tUrls.toArray(new String[tUrls.size()]));
				timedRules.add(timedRule);
			}
		}
		// Runs on every call, even for a null element or an invalid rule, so any viewable tracker
		// marks the config viewable.
		setViewable(true);
	}

	public boolean isViewable() {
		return viewable;
	}

	public long getMinInterval() {
		// The result never falls below TrackingClock.MIN_TRACKING_INTERVAL, which also covers the -1
		// case.
		return (minInterval > TrackingClock.MIN_TRACKING_INTERVAL) ? minInterval : TrackingClock.MIN_TRACKING_INTERVAL;
	}

	public List getTimedRules() {
		return timedRules;
	}

	/**
	 * Also true when the list is null.
	 */
	public boolean isTimedRulesEmpty() {
		return (timedRules == null || timedRules.isEmpty());
	}
}
