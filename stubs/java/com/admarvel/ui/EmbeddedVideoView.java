package com.admarvel.ui;

import android.content.Context;
import android.widget.VideoView;

/**
 * Stand-in for the ad SDK's core, which isn't here: a video inside an ad.
 */
class EmbeddedVideoView extends VideoView {

    EmbeddedVideoView(Context context) {
        super(context);
    }

    int getCurrentPositionToDisplay() {
        return getCurrentPosition();
    }
}
