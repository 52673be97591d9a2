package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' AdSize, under the name the app's code uses: a plain stand-in for an ad
 * service that can't be had here. Sizes are in dp.
 */
public class g {
    private final int width;
    private final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // height in pixels
    public int a(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density);
    }

    // width in pixels
    public int b(Context context) {
        return (int) (width * context.getResources().getDisplayMetrics().density);
    }
}
