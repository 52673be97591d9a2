package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
class AdSettings {
    static boolean isDeferredTaskEnabled() {
        return false;
    }
}
