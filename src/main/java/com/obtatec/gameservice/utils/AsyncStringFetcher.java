package com.obtatec.gameservice.utils;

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

	/**
	 * "initial_data" marks that no result has arrived. If load() returns that exact string, it is
	 * reported as a timeout. The worker thread is not stopped on timeout.
	 */
	public String getWithTimeout(int timeout) {
		result = "initial_data";
		Thread thread = new Thread() {
			@Override
			public void run() {
				result = load();
			}
		};
		thread.start();
		try {
			thread.join(timeout);
		} catch (InterruptedException e) {
		}

        String value;
        if("initial_data".equals(result)) {
            onTimeout();
            value = null;
        } else {
            onSuccess(result);
            value = result;
        }

		return value;
	}
	
	/**
	 * Not volatile, and it is written by the worker thread. After a timeout, result may be read
	 * while that thread is still writing it.
	 */
	private String result;
}
