package com.admarvel.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

/**
 * Stand-in for the ad SDK's core, which isn't here.
 */
class NetworkUtils {
    static int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    static double getVisiblePercent(View view, Context context, boolean attached, boolean area, boolean repeat) {
        return AdUtils.measureVisibility(view, context, attached, area, repeat);
    }

    static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
