/*
 * Runs delayed tasks on a shared two-thread scheduler and cancels them through their Future.
 */
package com.zenbefen.android.util;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
    private static final ScheduledExecutorService scheduled = Executors.newScheduledThreadPool(2);

    /**
     * Runs the task once, after the delay in milliseconds.
     */
    public static Future<String> executeScheduledThread(Runnable runnable, long millis) {
        // callable wraps the runnable so it returns null, so the Future's get gives null once the
        // task has run.
        return scheduled.schedule(Executors.callable(runnable, (String) null), millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels a task that executeScheduledThread gave.
     */
    public static void releaseThreadPool(Future<?> future) {
        // Passing true interrupts the task if it is running. A task that has already finished is
        // unaffected.
        future.cancel(true);
    }
}
