package com.admarvel.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's core, which isn't here: its timing settings and tick listeners.
 */
class TrackingClock {
    static long MIN_TRACKING_INTERVAL = 1000;
    static long visibilityCheckInterval = 1000;
    static long defaultDelay = 1000;
    private static final TrackingClock instance = new TrackingClock();
    final List<ElapsedListener> listeners = new ArrayList<>();

    static TrackingClock getInstance() {
        return instance;
    }

    void register(ElapsedListener listener) {
        listeners.add(listener);
    }

    void unregister(ElapsedListener listener) {
        listeners.remove(listener);
    }
}
