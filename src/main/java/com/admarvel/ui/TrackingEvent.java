/*
 * Playback events that can be tracked: start, complete, pause, resume, close and stop.
 */
package com.admarvel.ui;

public enum TrackingEvent {
    START, COMPLETE, PAUSE, RESUME, CLOSE, STOP,;
}
