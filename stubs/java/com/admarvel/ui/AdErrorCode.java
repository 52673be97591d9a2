package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: an ad error, by its SDK code.
 */
public final class AdErrorCode {
    final int code;

    AdErrorCode(int code) {
        this.code = code;
    }
}
