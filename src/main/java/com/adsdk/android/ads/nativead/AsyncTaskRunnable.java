/*
 * Wraps a task and its params so that run() submits the task to AsyncTaskExecutor's shared pool,
 * from whichever thread runs it.
 */
package com.adsdk.android.ads.nativead;

import android.os.AsyncTask;

final class AsyncTaskRunnable implements Runnable {
    final AsyncTask task;
    final Object[] params;

    AsyncTaskRunnable(AsyncTask task, Object[] params) {
        this.task = task;
        this.params = params;
    }

    @Override
    public void run() {
        task.executeOnExecutor(AsyncTaskExecutor.THREAD_POOL_EXECUTOR, params);
    }
}
