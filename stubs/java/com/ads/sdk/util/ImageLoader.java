package com.ads.sdk.util;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the ad SDK's core, which isn't here: its image loader; it shows the name's built-in image, here none.
 */
public class ImageLoader {
    public static void loadImage(String name, Context context, ImageView view) {
    }
}
