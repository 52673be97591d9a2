/*
 * LRU memory cache of bitmaps keyed by string, with both its capacity and each entry's size
 * counted in kilobytes.
 */
package com.zenlator.islamicvideos;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of channel images, sized in kilobytes.
 */
class ImageCache extends LruCache<String, Bitmap> {
    final ChannelAdapter adapter;

    ImageCache(ChannelAdapter adapter, int maxSizeKb) {
        super(maxSizeKb);
        this.adapter = adapter;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Integer division rounds down, so a bitmap under 1024 bytes counts as 0 KB and takes no
        // room in the cache.
        return bitmap.getByteCount() / 1024;
    }
}
