package com.mobile.ads.util;

import android.content.BroadcastReceiver;

/**
 * Stand-in for the ad SDK's core, which isn't here: holds its broadcast receiver, none here.
 */
public class ReceiverHolder {
    public static BroadcastReceiver getReceiver() {
        return null;
    }
}
