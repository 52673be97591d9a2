package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: its cache of loaded ads, which holds nothing here.
 */
class AdCache {
    static void remove(String key) {
    }
}
