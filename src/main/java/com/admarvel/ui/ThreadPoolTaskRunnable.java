/*
 * Starts a PixelBackgroundTask on AsyncTask's shared thread pool, not the default executor, with
 * one null argument.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

@SuppressLint("NewApi")
class ThreadPoolTaskRunnable implements Runnable
{

    @Override
    public void run()
    {
        new PixelBackgroundTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Object[]{null});
    }

}
