package com.admarvel.ui;

import android.os.AsyncTask;

/**
 * Stand-in for the ad SDK's core, which isn't here: sends the queued pixels, which have no server here.
 */
class PixelBackgroundTask extends AsyncTask<Object, Object, Object> {

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }
}
