/*
 * Runnable that starts a PixelFireTask for one pixel URL on AsyncTask's shared thread pool, so
 * pixel requests can run in parallel instead of queuing on the serial executor.
 */
package com.admarvel.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

@SuppressLint("NewApi")
class PixelFireRunnable implements Runnable
{

    final AdUtils firer;
    private String pixelUrl = null;

    public PixelFireRunnable(AdUtils firer, String pixelUrl)
    {
        this.firer = firer;
        this.pixelUrl = pixelUrl;
    }

    @Override
    public void run()
    {
        new PixelFireTask(firer, pixelUrl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
            new Void[0]);
    }

}
