/*
 * Runs AsyncTask instances on a shared ThreadPoolExecutor that is built once in a static block,
 * with its threads made by NamedThreadFactory. On SDK level 11 or higher, executeAsyncTask starts
 * a fresh thread, where AsyncTaskRunnable submits the task to THREAD_POOL_EXECUTOR. Below that
 * level it falls back to the task's own execute.
 */
package com.adsdk.android.ads.nativead;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;

import com.admarvel.ui.AndroidVersion;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncTaskExecutor {
    private static final int CORE_POOL_SIZE = 10;
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int KEEP_ALIVE_SECONDS = 1;

    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    /**
     * Capacity 20: with the 10 core threads busy, tasks 11 to 30 wait here and task 31 adds an
     * eleventh thread. Past 128 threads plus 20 queued, the executor's default handler rejects new
     * work, and the rejection is raised on the submitting thread.
     */
    private static final BlockingQueue<Runnable> WORK_QUEUE =
            new LinkedBlockingQueue<Runnable>(20);

    private static final ThreadFactory THREAD_FACTORY = new NamedThreadFactory();

    /**
     * Package-private so AsyncTaskRunnable can submit to it; threads above the 10 core threads end
     * after 1 second idle.
     */
    static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;

    static {
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_SECONDS, KEEP_ALIVE_UNIT, WORK_QUEUE, THREAD_FACTORY);
    }

    /**
     * Execute the AsyncTask with given params.
     *
     * On API 11 and later the task is started from a new thread on the shared thread pool
     * instead of the default executor.
     */
    @SuppressLint("NewApi")
    public static AsyncTask executeAsyncTask(AsyncTask task, Object... params)
    {
        if(AndroidVersion.getSdkInt() >= Build.VERSION_CODES.HONEYCOMB)
        {
            new Thread(new AsyncTaskRunnable(task, params)).start();
        }
        else
        {
            task.execute(params);
        }
        // The same task object passed in comes back, so the caller can still cancel or query it
        // after this returns.
        return task;
    }
}
