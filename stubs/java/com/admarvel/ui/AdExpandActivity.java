package com.admarvel.ui;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad SDK's core, which isn't here: the view of an expanded ad.
 */
class AdExpandActivity extends FrameLayout {
    boolean expanded;
    String guid;
    int closePosition;
    String videoPositionCallback;
    Runnable videoPositionTask;
    boolean visibilityListenerActive;
    VisibilityListener visibilityListener;

    AdExpandActivity(Context context) {
        super(context);
    }

    void handleBackKey() {
        expanded = false;
    }

    static void positionCloseButton(LinearLayout button, RelativeLayout.LayoutParams params, int closePosition, int left,
            int top, int width, int height, int windowWidth, int windowHeight, int buttonWidth) {
        params.leftMargin = left + width - buttonWidth;
        params.topMargin = top;
        button.setLayoutParams(params);
    }

    VisibilityListener getVisiblityListener() {
        return visibilityListener;
    }
}
