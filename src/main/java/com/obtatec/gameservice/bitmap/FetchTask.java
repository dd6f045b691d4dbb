package com.obtatec.gameservice.bitmap;

import com.obtatec.gameservice.utils.HttpUtils;

public abstract class FetchTask implements Runnable {

    @Override
    public void run() {
        String resp = loadContent();
        if (isValid(resp)) {
            onSuccess(resp);
        } else {
            onFailure(resp);
        }
        onFinish();
    }

    protected void onFinish() {
    }

    protected void onFailure(String response) {
    }

    protected abstract String loadContent();

    protected boolean isValid(String resp) {
        return HttpUtils.isInvalidResponse(resp);
    }

    protected void onSuccess(String resp) {
    }

}
