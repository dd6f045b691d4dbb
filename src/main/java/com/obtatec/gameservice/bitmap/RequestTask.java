/*
 * A Runnable request cycle: run calls doRequest, then sends the body to onSuccess or onFailure
 * according to isValid, and calls onFinish after either branch. Subclasses override these hooks.
 * By default the body is posted to getRequestUrl and handed to handleResponse.
 */
package com.obtatec.gameservice.bitmap;

import com.obtatec.gameservice.utils.HttpUtils;

public abstract class RequestTask implements Runnable {

    @Override
    public void run() {
        String resp = doRequest();
        if (isValid(resp)) {
            onSuccess(resp);
        } else {
            onFailure(resp);
        }
        // onFinish runs after both branches, so cleanup placed there happens whatever the response
        // was.
        onFinish();
    }

    protected void onFinish() {
    }

    protected void onFailure(String response) {
    }

    /** By default a request of getRequestUrl(), its parameters in the url. */
    protected String doRequest() {
        return HttpUtils.postJson(getRequestUrl());
    }

    protected String getRequestUrl() {
        // A subclass that relies on the default doRequest must return its own URL here.
        return null;
    }

    protected void handleResponse(String response) {
    }

    protected boolean isValid(String resp) {
        return !HttpUtils.isInvalidResponse(resp);
    }

    protected void onSuccess(String resp) {
        handleResponse(resp);
    }

}
