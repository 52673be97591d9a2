/*
 * Player volume states: muted, unmuted or unknown.
 */
package com.admarvel.ui;

public enum VolumeState {
    Mute, UnMute, Unknown;
}
