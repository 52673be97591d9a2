/*
 * Starts a PixelBackgroundTask through plain execute(), passing a single null argument.
 */
package com.admarvel.ui;

class TaskStarterRunnable implements Runnable
{

    @Override
    public void run()
    {
        new PixelBackgroundTask().execute(new Object[]{null});
    }

}
