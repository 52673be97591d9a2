package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
