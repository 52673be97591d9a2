/*
 * Closes the ad host when the close control is clicked. In broadcast mode it sends two broadcasts
 * keyed by the web view GUID: first a state broadcast, then a listener broadcast carrying callback
 * "close". Otherwise it finishes the activity. Nothing happens if the activity reference is
 * cleared or does not hold an AdHostActivity.
 */
package com.admarvel.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ControlsCloseClickListener implements View.OnClickListener {
    final AdControlsView controls;

    ControlsCloseClickListener(final AdControlsView controls) {
        this.controls = controls;
    }

    @Override
    public void onClick(View view) {
        Activity act = controls.activityRef.get();
        if (act != null && act instanceof AdHostActivity) {
            AdHostActivity activity = (AdHostActivity) act;
            if (activity.isBroadcastMode()) {
                Intent intent = new Intent();
                intent.setAction("com.admarvel.adreceiver.STATE");
                intent.putExtra("WEBVIEW_GUID", activity.webViewGuid);
                activity.getApplicationContext().sendBroadcast(intent);
                intent = new Intent();
                intent.setAction("com.admarvel.adreceiver.LISTENER");
                intent.putExtra("WEBVIEW_GUID", activity.webViewGuid);
                intent.putExtra("callback", "close");
                activity.sendBroadcast(intent);
            } else {
                activity.finish();
            }
            // Runs after either branch, so the web view registered under the controls' key is
            // closed whether the host was finished or only notified.
            if (AdWebView.findWebView(controls.webViewKey) != null) {
                AdWebView.findWebView(controls.webViewKey).close(controls.webViewKey);
            }
        }
    }

}
