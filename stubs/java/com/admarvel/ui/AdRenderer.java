package com.admarvel.ui;

import android.content.Context;

/**
 * Stand-in for the ad SDK's core, which isn't here: draws a banner that a custom renderer shows.
 */
interface AdRenderer {
    void render(Context context, AdContainer container, String adType, String clickUrl, String impressionUrl, int durationMs);

    void renderWithTracking(Context context, AdContainer container, String adType, String clickUrl, String impressionUrl,
            int durationMs);
}
