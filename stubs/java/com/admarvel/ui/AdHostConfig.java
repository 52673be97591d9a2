package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: the settings of an ad page.
 */
class AdHostConfig {
    String baseUrl;

    String getBaseUrl() {
        return baseUrl;
    }
}
