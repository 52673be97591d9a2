package com.ads.sdk.util;

import android.view.animation.Animation;

/**
 * Stand-in for the ad SDK's core, which isn't here: a plain animation built with the constructor its caller uses.
 */
public class Rotate3dAnimation extends Animation {

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
    }
}
