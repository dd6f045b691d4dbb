/*
 * Runs several HTTP fetches at once, one thread per RequestItem, and waits for them within a
 * shared time limit. It returns HttpUtils.combine over the responses, kept in the same order as
 * the tasks.
 */
package com.obtatec.gamesdk.business.core.ui;

import com.obtatec.gameservice.utils.HttpUtils;

public class ParallelRequest {

    private final int count;
    private String combinedHash;
    private RequestItem[] tasks;

    public ParallelRequest(RequestItem[] tasks) {
        assert tasks != null && tasks.length > 1;
        count = tasks.length;
        // Works on a copy, so later changes to the caller's array do not alter which requests run.
        this.tasks = tasks.clone();
        computeHash(tasks);
    }

    private void computeHash(RequestItem[] tasks) {
        String[] urls = new String[count];
        for (int i = 0; i < count; ++i) {
            urls[i] = tasks[i].url;
        }
        StringBuilder builder = new StringBuilder();
        for (String url : urls) {
            builder.append(url);
        }
        combinedHash = String.valueOf(builder.toString().hashCode());
    }

    public String execute() {
        Thread[] threads = new Thread[count];
        // Each thread writes only its own slot; a request that has not finished when waiting ends
        // can leave its slot null for combine.
        final String[] results = new String[count];
        for (int i = 0; i < count; ++i) {
            final int index = i;
            threads[i] = new Thread(new Runnable() {

                @Override
                public void run() {
                    results[index] = HttpUtils.fetch(tasks[index].url, tasks[index].params);
                }
            });
            threads[i].start();
        }
        awaitAll(threads);
        return HttpUtils.combine(results);
    }

    // All threads share one 20 second budget; each join gets what is left of it.
    private void awaitAll(Thread[] threads) {
        // An interrupt stops the waiting for the remaining threads; execute still combines
        // whatever results exist.
        try {
            int timeout = 20 * 1000;
            long startMillis;
            long cost = 0;
            for (Thread thread : threads) {
                startMillis = System.currentTimeMillis();
                // For example, if the first join takes 5000 ms the second may wait 15000; if that
                // one takes 3000, the third gets 12000. Once nothing is left, the loop stops.
                timeout = Math.max((int) (timeout - cost), 0);
                if (timeout <= 0) {
                    break;
                }
                thread.join(timeout);
                cost = System.currentTimeMillis() - startMillis;
            }
        } catch (InterruptedException e) {}
    }
}
