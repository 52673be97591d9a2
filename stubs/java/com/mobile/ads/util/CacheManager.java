package com.mobile.ads.util;

/**
 * Stand-in for the ad SDK's core, which isn't here: its cache, empty here.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    public boolean hasCache() {
        return false;
    }

    public void clearCache() {
    }
}
