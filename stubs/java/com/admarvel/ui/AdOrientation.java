package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: the orientation an ad asks for.
 */
enum AdOrientation {
    SCREEN_ORIENTATION_CURRENT_ACTIVITY, SCREEN_ORIENTATION_LANDSCAPE, SCREEN_ORIENTATION_PORTRAIT,
    SCREEN_ORIENTATION_REVERSE_LANDSCAPE, SCREEN_ORIENTATION_REVERSE_PORTRAIT
}
