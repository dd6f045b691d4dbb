package com.obtatec.account.sdk.core;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Sorts an HTTP result (the map RequestUtil returns: "content" and the lower-case response
 * headers) into empty, not JSON, JSON with an error code "r", or success.
 */
public abstract class GNResponseAnalyze {

    public enum ResponseType {
        ResponseHasR, ResponseSuccess, responseIsEmpty, responseContentTypeIsWrong
    }

    private Map<String, String> mResponse;

    public void setResponse(Map<String, String> response) {
        mResponse = response;
    }

    public ResponseType analyze() {
        // A null map is treated the same as missing or empty content.
        String content = mResponse == null ? null : mResponse.get("content");
        if (TextUtils.isEmpty(content)) {
            return ResponseType.responseIsEmpty;
        }
        String contentType = mResponse.get("content-type");
        // Headers are looked up by lower-case key. Any type containing "json" passes, so
        // "application/json; charset=utf-8" is accepted.
        if (contentType == null || !contentType.contains("json")) {
            return ResponseType.responseContentTypeIsWrong;
        }
        try {
            // Any "r" key marks an error reply, whatever its value.
            return new JSONObject(content).has("r") ? ResponseType.ResponseHasR : ResponseType.ResponseSuccess;
        } catch (Exception e) {
            // A body that fails to parse counts as a wrong content type, not as empty.
            return ResponseType.responseContentTypeIsWrong;
        }
    }
}
