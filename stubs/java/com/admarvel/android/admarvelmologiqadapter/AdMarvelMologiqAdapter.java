/*
 * Every lifecycle and event method is empty. buildRequestParams returns a new HashMap copy of the
 * extras, which throws on null. The constructor is private.
 */
package com.admarvel.android.admarvelmologiqadapter;

import android.content.Context;
import com.admarvel.ui.AdNetworkAdapter;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad network adapter that AdapterRegistry loads, which isn't here: it does nothing.
 */
public class AdMarvelMologiqAdapter extends AdNetworkAdapter {

    private AdMarvelMologiqAdapter(Context context) {
    }

    @Override
    public void initialize() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public Map buildRequestParams(String adType, Map extras) {
        return new HashMap(extras);
    }

    @Override
    public String getName() {
        return "Mologiq";
    }

    @Override
    public void setDebugMode(boolean isDebugMode) {
    }

    @Override
    public void reportEvent(String event, int category, Map extras, String eventLabel) {
    }

    @Override
    public void trackEvent(String event, int category, Map extras, String eventLabel) {
    }

    @Override
    public void trackEventDetailed(String eventCategory, int eventCategoryDetail, Map extras, String eventAction, String eventLabel) {
    }

    @Override
    public void onNativeAdFailed(String slotId, int nativeAdType, Map extras, String requestId) {
    }

    @Override
    public void onNativeAdReceived(String slotId, int nativeAdType, Map extras, String requestId) {
    }
}
