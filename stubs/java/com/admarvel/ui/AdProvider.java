package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: the ad network that served an ad.
 */
public enum AdProvider {
    ADMARVEL
}
