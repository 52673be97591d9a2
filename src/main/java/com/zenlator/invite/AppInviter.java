package com.zenlator.invite;

import android.app.Activity;
import android.content.Intent;

/**
 * Invites friends to the app by sharing its store link.
 */
public class AppInviter {
    private final Activity activity;

    public AppInviter(Activity activity) {
        this.activity = activity;
    }

    // message: the invitation text; null for the default one
    public void invite(String message) {
        String text = (message != null ? message : "Try this app") + ": "
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, "Invite"));
    }
}
