package com.zenlator.links;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Store pages opened from the settings.
 */
public class AppLinks {

    // the app's own store page, to rate and like it
    public static void openLikePage(Activity activity) {
        open(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
    }

    public static void openMoreApps(Activity activity) {
        open(activity, "https://play.google.com/store/apps/developer?id=Zenlator");
    }

    private static void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
