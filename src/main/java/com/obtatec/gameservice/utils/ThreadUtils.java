/*
 * Runs background work on one shared pool of four daemon worker threads. The four immediate
 * methods all hand the task to execute, and the four delayed ones all hand it to runDelayed, so
 * each method behaves the same as the others of its kind.
 */
package com.obtatec.gameservice.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Worker threads: every method runs its task off the main thread, now or after a delay.
 */
public final class ThreadUtils {

    /**
     * At most four tasks run at once and further ones wait in the pool's queue. Every thread has
     * the same name, and as daemons they do not keep the JVM alive on their own.
     */
    private static final ScheduledExecutorService WORKERS = Executors.newScheduledThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "gameservice-worker");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void execute(Runnable task) {
        WORKERS.execute(task);
    }

    public static void runInBackground(Runnable task) {
        execute(task);
    }

    public static void post(Runnable task) {
        execute(task);
    }

    public static void postTask(Runnable task) {
        execute(task);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        // The delay counts from this call, and a zero or negative delay runs the task as soon as a
        // worker is free.
        WORKERS.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public static void runInBackgroundDelayed(Runnable task, long delayMillis) {
        runDelayed(task, delayMillis);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        runDelayed(task, delayMillis);
    }

    public static void postTaskDelayed(Runnable task, long delayMillis) {
        runDelayed(task, delayMillis);
    }
}
