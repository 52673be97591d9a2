/*
 * Playback states, with separate paused values for toolbar and system pauses.
 */
package com.admarvel.ui;

public enum PlayerState {
    Loading, Playing, Paused, Stopped, Finished, PausedByToolbar, PausedBySystem;
}
