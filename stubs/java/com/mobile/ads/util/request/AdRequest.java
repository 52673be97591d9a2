package com.mobile.ads.util.request;

import android.content.Context;
import android.os.Handler;
import com.admarvel.ui.AdData;

/**
 * Stand-in for the ad SDK's core, which isn't here: its ad loader, which has no server here.
 */
public class AdRequest {
    public AdRequest() {
    }

    public void load(AdData ad, Context context, Handler handler) {
    }
}
