/*
 * Abstract contract for a pluggable ad network: subclasses supply lifecycle hooks, request
 * parameters, debug mode, event reporting and native ad callbacks. Instances are built
 * reflectively by class name through createAdapter, which needs the subclass to declare a
 * constructor taking a single Context and yields null when construction fails.
 */
package com.admarvel.ui;

import android.content.Context;

import com.ads.sdk.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public abstract class AdNetworkAdapter {

    
    public abstract void initialize();

    public abstract void destroy();

    public abstract void pause();

    public abstract void resume();

    public abstract Map buildRequestParams(String adType, Map extras);

    public abstract String getName();
    
    public abstract void setDebugMode(boolean isDebugMode);
    
    public abstract void reportEvent(String event, int category, Map extras, String eventLabel);
    
    public abstract void trackEvent(String event, int category, Map extras, String eventLabel);
    
    public abstract void trackEventDetailed(String eventCategory, int eventCategoryDetail, Map extras, String eventAction, String eventLabel);

    public abstract void onNativeAdFailed(String slotId, int nativeAdType, Map extras, String requestId);

    public abstract void onNativeAdReceived(String slotId, int nativeAdType, Map extras, String requestId);
    
    /**
     * A loaded class that is not an AdNetworkAdapter throws ClassCastException at this cast, while
     * a null from instantiate passes through as null.
     */
    protected static AdNetworkAdapter createAdapter(String adapterClassName, Context context) {
        return (AdNetworkAdapter) instantiate(adapterClassName, context);
    }
    
    // Loads the class by name and calls its (possibly private) Context constructor; returns null on failure.
    private static Object instantiate(String className, Context context) {
        Object o = null;
        try {
            Class clz = Class.forName(className);
            // Only a constructor with exactly one Context parameter is looked up; a no-argument
            // constructor is not tried.
            Constructor constructor = clz.getDeclaredConstructor(new Class[] { Context.class });
            constructor.setAccessible(true);
            // Exceptions thrown inside the constructor arrive wrapped in InvocationTargetException
            // and are only logged.
            o = constructor.newInstance(new Object[] { context });
        } catch (InstantiationException e) {
            Logger.log(e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.log(e.getMessage());
        } catch (ClassNotFoundException e) {
            Logger.log(e.getMessage());
        } catch (NoSuchMethodException e) {
            Logger.log(e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.log(e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.log(e.getMessage());
        }
        return o;
    }
}
