package com.obtatec.gamesdk.business.core.ui;

import com.obtatec.gameservice.utils.ThreadUtils;

/**
 * Works out, off the UI thread, the query that a forum page url needs.
 */
public abstract class BaseForumPage {

    public interface ParamCallback {
        void onResult(String query);
    }

    public void fetchParams(final ParamCallback callback) {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread, not the UI thread. The callback must post back before
                // touching views.
                callback.onResult(buildQuery());
            }
        });
    }

    protected abstract String buildQuery();
}
