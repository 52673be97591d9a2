package com.mobile.ads.util;

import android.content.Context;

/**
 * Stand-in for the ad SDK's core, which isn't here: its bound service, none here.
 */
public class ServiceManager {
    private static final ServiceManager instance = new ServiceManager();

    public static ServiceManager getInstance() {
        return instance;
    }

    public void unbind(Context context) {
    }
}
