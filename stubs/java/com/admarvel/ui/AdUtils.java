package com.admarvel.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the ad SDK's core, which isn't here: its helpers. trackUrl really requests the URL, on a thread of its own.
 */
public class AdUtils {
    WeakReference contextRef;
    String pixelHtml;

    AdUtils(Context context) {
        contextRef = new WeakReference(context);
    }

    public static void initialize(Activity activity, Map extras) {
    }

    void register(AdData ad) {
    }

    void trackUrl(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (IOException e) {
                    handleFailedPixel(url);
                }
            }
        }).start();
    }

    void handleFailedPixel(String url) {
    }

    static String buildClickUrl(String clickUrl, String adType, String extra, Map params, Context context) {
        return clickUrl;
    }

    static Map getClickParams(String clickUrl, String adType) {
        return new HashMap();
    }

    public static AdErrorCode toErrorCode(int code) {
        return new AdErrorCode(code);
    }

    static int getErrorCodeValue(AdErrorCode error) {
        return error.code;
    }

    static String getAcceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    static String getUserAgent(Context context) {
        return System.getProperty("http.agent", "");
    }

    static int getCurrentRotation(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    // the share of the view that is on screen, in percent
    static double measureVisibility(View view, Context context, boolean attached, boolean enabled, boolean repeat) {
        Rect visible = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(visible) || view.getWidth() * view.getHeight() == 0) {
            return 0;
        }
        return 100.0 * visible.width() * visible.height() / (view.getWidth() * view.getHeight());
    }

    static double measureViewability(View view, Context context, boolean attached, boolean repeat, boolean enabled) {
        return measureVisibility(view, context, attached, repeat, enabled);
    }

    static boolean isSdkDisabled() {
        return false;
    }

    static boolean shouldInjectHtml() {
        return false;
    }
}
