package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: told of the time passed at each tick.
 */
interface ElapsedListener {
    void onElapsed(long milliseconds);
}
