/*
 * Runs a subclass's network request only when the time saved under cacheKey is at least the chosen
 * interval old. scheduleRefresh does that check and posts the task to a worker thread. There
 * RequestTask.run fetches the body, and on a valid response onSuccess stamps the new time before
 * parseResponse reads the body.
 */
package com.obtatec.gameservice.bitmap;

import com.obtatec.gameservice.utils.PreferenceUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.TimeUtils;

public abstract class BaseScanTask extends RequestTask {

    protected String cacheKey;
    private long refreshInterval;
    private boolean valid = false;

    public BaseScanTask(String cacheKey, long refreshInterval) {
        this.cacheKey = cacheKey;
        this.refreshInterval = refreshInterval;
    }

    public BaseScanTask(String cacheKey) {
        this(cacheKey, 0);
    }

    public void refreshDaily() {
        // 86400000 ms is 24 × 60 × 60 × 1000, one day.
        scheduleRefresh(86400000L);
    }

    public void refreshNow() {
        scheduleRefresh(0);
    }

    public void scheduleRefresh(long refreshInterval) {
        if (isCacheValid(refreshInterval)) {
            // the delay is the interval given at construction
            ThreadUtils.postTaskDelayed(this, this.refreshInterval);
        } else {
            onFinish();
        }
    }

    protected boolean isCacheValid(long refreshInterval) {
        boolean lastUpdateInvalid = TimeUtils.isIntervalElapsed(
                getLastUpdateTime(),
                System.currentTimeMillis(),
                refreshInterval);
        // True means the interval has elapsed and a request may run. False ends the task through
        // onFinish without any request.
        valid = lastUpdateInvalid;
        if (!valid) {
            onFinish();
        }
        return valid;
    }

    @Override
    protected void onSuccess(String resp) {
        // The time is saved before parsing, so a body that fails to parse still counts as this
        // interval's update.
        saveUpdateTime();
        parseResponse(resp);
    }

    protected abstract void parseResponse(String response);

    private long getLastUpdateTime() {
        // Zero when nothing has been saved yet, so the first check compares against time zero.
        return PreferenceUtils.getLong(cacheKey, 0);
    }

    protected void saveUpdateTime() {
        if (isUpdateOnly()) {
            PreferenceUtils.putLongWithOffset(cacheKey, System.currentTimeMillis());
        } else {
            PreferenceUtils.putLong(cacheKey, System.currentTimeMillis());
        }
    }

    protected boolean isUpdateOnly() {
        return true;
    }

}
