package com.obtatec.gamesdk.floatwindow.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs fetchData on a worker thread and hands its result to onFetched on the main thread, or calls
 * onTimeout there when no result came within the timeout. Exactly one of the two is called; a
 * late result is dropped. The caller's thread is never blocked.
 */
public abstract class TimedFetcher {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean finished = new AtomicBoolean(false);

    public abstract String fetchData();

    public abstract void onFetched(String data);

    public void onTimeout() {
    }

    public void fetch(int timeoutMs) {
        fetchWithTimeout(timeoutMs, 0);
    }

    /**
     * Starts the fetch after delayMs; the timeout counts from that start.
     */
    public void fetchWithTimeout(final int timeoutMs, long delayMs) {
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                start(timeoutMs);
            }
        }, delayMs);
    }

    private void start(int timeoutMs) {
        sHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finished.compareAndSet(false, true)) {
                    onTimeout();
                }
            }
        }, timeoutMs);
        new Thread() {
            @Override
            public void run() {
                final String data = fetchData();
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (finished.compareAndSet(false, true)) {
                            onFetched(data);
                        }
                    }
                });
            }
        }.start();
    }
}
