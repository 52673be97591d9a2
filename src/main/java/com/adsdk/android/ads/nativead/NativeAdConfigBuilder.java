/*
 * Collects slot id, app id, context and extras through chained setters, each of which returns
 * this. build() wraps the current values in a new NativeAdConfig. Unset fields stay null, and
 * every build() call yields a separate config, but all of them share the same extras map
 * reference.
 */
package com.adsdk.android.ads.nativead;

import android.content.Context;

import java.util.Map;

public final class NativeAdConfigBuilder {
    String slotId;
    String appId;
    Context context;
    Map extras;

    public final NativeAdConfig build() {
        return new NativeAdConfig(this);
    }

    public final NativeAdConfigBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public final NativeAdConfigBuilder setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public final NativeAdConfigBuilder setExtras(Map extras) {
        this.extras = extras;
        return this;
    }


    public final NativeAdConfigBuilder setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

}
