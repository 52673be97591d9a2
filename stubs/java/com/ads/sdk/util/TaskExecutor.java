package com.ads.sdk.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the ad SDK's core, which isn't here: the executor its background work runs on.
 */
public class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    private final Executor executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public Executor getExecutor() {
        return executor;
    }
}
