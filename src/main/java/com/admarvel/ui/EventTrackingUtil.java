/*
 * Turns an EventTrackerConfig into tracking requests through AdUtils.trackUrl. Each call to
 * fireTimedRules counts as one tick with the current visible percentage: every timer advances by
 * the config's minimum interval, and a timer whose remaining duration reaches zero fires all its
 * URLs and is removed, so it fires only once. dispatchEventRules fires the URLs of rules whose
 * event matches the given name, for the block, open and expand events only, adding a reason code
 * from the redirect mode to block URLs.
 */
package com.admarvel.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventTrackingUtil {

    static void fireTimedRules(EventTrackerConfig eventTrackerConfig, Context context, int viewablePercentage) {
        if (eventTrackerConfig != null && !eventTrackerConfig.isTimedRulesEmpty()) {
            List timedRules = eventTrackerConfig.getTimedRules();
            if (timedRules != null) {
                // Synchronizes on the shared list so concurrent calls with the same config do not
                // iterate and remove at the same time.
                synchronized (timedRules) {
                    for (Iterator i = timedRules.iterator(); i.hasNext(); ) {
                        EventTimer timer = (EventTimer) i.next();
                        // The step is always the config-wide getMinInterval, not the timer's own
                        // interval field.
                        timer.updateViewable(eventTrackerConfig.getMinInterval(), viewablePercentage);
                        // Checked on every tick, not only qualifying ones, so a timer created with
                        // duration 0 fires on the first call.
                        if (timer.getRemainingDuration() <= 0) {
                            String[] timerUrls =  timer.getUrls();
                            if (context != null && timerUrls != null) {
                                AdUtils util = new AdUtils(context);
                                for (String url: timerUrls) {
                                    util.trackUrl(url);
                                }
                            }
                            // Removing through the iterator avoids ConcurrentModificationException
                            // and keeps a fired timer from firing again.
                            i.remove();
                        }
                    }
                }
            }
        }
    }

    public static void dispatchEventRules(String event, EventTrackerConfig eventTrackerConfig, Context context, RedirectMode redirectMode) {

        if (eventTrackerConfig != null && eventTrackerConfig.getEventRules() != null) {
            for (EventRule rule : (ArrayList<EventRule>) eventTrackerConfig.getEventRules()) {
                // Rules for any event other than block, open or expand are never fired by this
                // method.
                if (rule != null && rule.getEvent() != null && ("block".equalsIgnoreCase(rule.getEvent())) && (event != null && event.equalsIgnoreCase(rule.getEvent()))) {
                    // Each URL gets its own AdUtils; with a null context nothing is tracked.
                    for (String url : rule.getUrls()) {
                        if (context != null) {
                            AdUtils adUtils = new AdUtils(context);
                            if (url != null) {
                                // AUTO_POP_UP appends rsn=4 and AUTO_REDIRECT appends rsn=1; any
                                // other mode, including null, leaves the URL as it is. The append
                                // expects the URL to already carry a query string.
                                if (RedirectMode.AUTO_POP_UP.equals(redirectMode))
                                    url += "&rsn=4";
                                else if (RedirectMode.AUTO_REDIRECT.equals(redirectMode))
                                    url += "&rsn=1";
                            }
                            // A null URL reaches trackUrl unchanged.
                            adUtils.trackUrl(url);
                        }
                    }
                }
                if (rule != null && rule.getEvent() != null && ("open".equalsIgnoreCase(rule.getEvent())) && (event != null && event.equalsIgnoreCase(rule.getEvent()))) {
                    for (String url : rule.getUrls()) {
                        if (context != null) {
                            AdUtils adUtils = new AdUtils(context);
                            adUtils.trackUrl(url);
                        }
                    }
                }
                if (rule != null && rule.getEvent() != null && ("expand".equalsIgnoreCase(rule.getEvent())) && (event != null && event.equalsIgnoreCase(rule.getEvent()))) {
                    for (String url : rule.getUrls()) {
                        if (context != null) {
                            AdUtils adUtils = new AdUtils(context);
                            adUtils.trackUrl(url);
                        }
                    }
                }
            }
        }
    }
}
