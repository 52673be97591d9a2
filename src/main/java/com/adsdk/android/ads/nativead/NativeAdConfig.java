/*
 * Copies the builder's slot id, app id, context and extras into final fields when
 * NativeAdConfigBuilder.build() runs. The extras field holds the builder's own map reference, not
 * a copy. Context has no getter and is read directly within the package.
 */
package com.adsdk.android.ads.nativead;

import android.content.Context;

import java.util.Map;

public final class NativeAdConfig {
    final String slotId;
    final String appId;
    final Context context;
    final Map extras;

    NativeAdConfig(NativeAdConfigBuilder builder) {
        appId = builder.appId;
        slotId = builder.slotId;
        context = builder.context;
        extras = builder.extras;
    }

    public final String getSlotId() {
        return slotId;
    }

    public final String getAppId() {
        return appId;
    }

    public final Map getExtras() {
        return extras;
    }
}
