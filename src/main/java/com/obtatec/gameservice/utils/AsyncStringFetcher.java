/*
 * Runs load() on a new thread, waits up to timeout milliseconds for it, then calls onSuccess with
 * the result or onTimeout, and returns the result or null.
 */
package com.obtatec.gameservice.utils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 在子线程中执行load方法加载数据，超时返回null。
 */
public abstract class AsyncStringFetcher {
	
	public abstract String load();
	
	public void onSuccess(String result) {}
	
	public void onTimeout() {}

    public String get2() {
        return getWithTimeout(10 * 1000);
    }

	public String getWithTimeout(int timeout) {
		// The sentinel means "no result yet"; only the worker's set replaces it.
		final AtomicReference<String> ref = new AtomicReference<String>("initial_data");
		Thread thread = new Thread() {
			@Override
			public void run() {
				ref.set(load());
			}
		};
		thread.start();
		try {
			// The worker is not stopped after the wait, and a result it sets later is never read.
			thread.join(timeout);
		} catch (InterruptedException e) {
		}

        String value;
        String current = ref.get();
        if("initial_data".equals(current)) {
            onTimeout();
            value = null;
        } else {
            onSuccess(current);
            value = current;
        }

		return value;
	}
}
