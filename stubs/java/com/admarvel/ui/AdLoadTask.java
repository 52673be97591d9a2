package com.admarvel.ui;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Stand-in for the ad SDK's core, which isn't here: a request it sends, which has no server here.
 */
class AdLoadTask extends AsyncTask<Object, Object, Object> {

    AdLoadTask(Context context) {
    }

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }
}
