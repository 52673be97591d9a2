package com.admarvel.ui;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad SDK's core, which isn't here: a video ad's skip button.
 */
class SkipButton extends LinearLayout {
    String label;

    SkipButton(Context context) {
        super(context);
    }
}
