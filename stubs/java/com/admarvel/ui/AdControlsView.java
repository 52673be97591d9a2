package com.admarvel.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;
import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad SDK's core, which isn't here: the control bar of an ad page.
 */
class AdControlsView extends LinearLayout {
    WeakReference<? extends Activity> activityRef;
    String webViewKey;

    AdControlsView(AdHostActivity activity, Context context, String adId, boolean video) {
        super(context);
        activityRef = new WeakReference<>(activity);
        webViewKey = adId;
    }

    void performFirstAction() {
    }

    void performSecondAction() {
    }

    void performThirdAction() {
    }
}
