/*
 * Names each new thread "AsyncTask #n", with n counting from 1; the atomic counter keeps the
 * numbers distinct when threads are created concurrently.
 */
package com.adsdk.android.ads.nativead;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
    }
}
