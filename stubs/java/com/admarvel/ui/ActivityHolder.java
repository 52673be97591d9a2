package com.admarvel.ui;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
class ActivityHolder {
    WeakReference activityRef;
    int state;
}
