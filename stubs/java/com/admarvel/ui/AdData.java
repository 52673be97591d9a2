package com.admarvel.ui;

/**
 * Stand-in for the ad SDK's core, which isn't here: one ad as the server described it.
 */
public class AdData {
    String adType = "banner";
    String siteId;
    String partnerId;
    String adId;
    String sessionId;
    String requestId;
    String zoneId;
    String impressionUrl;
    String clickUrl;
    int durationMs;
    int errorReason;
    int index;
    int trackingId;
    boolean displayed;

    AdData(String siteId, String partnerId) {
        this.siteId = siteId;
        this.partnerId = partnerId;
        this.adId = siteId;
    }

    void markDisplayed() {
        displayed = true;
    }

    void prepare() {
    }

    void setTrackingId(int trackingId) {
        this.trackingId = trackingId;
    }

    void setIndex(int index) {
        this.index = index;
    }

    boolean isDelayed() {
        return false;
    }

    boolean hasDeferredTask() {
        return false;
    }

    String getAdType() {
        return adType;
    }

    String getImpressionUrl() {
        return impressionUrl;
    }

    String getClickUrl() {
        return clickUrl;
    }

    String getAdId() {
        return adId;
    }

    String getSessionId() {
        return sessionId;
    }

    int getDurationMs() {
        return durationMs;
    }

    String getSiteId() {
        return siteId;
    }

    String getPartnerId() {
        return partnerId;
    }

    String getRequestId() {
        return requestId;
    }

    String getZoneId() {
        return zoneId;
    }

    int getErrorReason() {
        return errorReason;
    }

    AdProvider getAdNetwork() {
        return AdProvider.ADMARVEL;
    }
}
