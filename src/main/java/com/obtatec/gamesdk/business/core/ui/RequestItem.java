/*
 * Holds one url and its parameter map, stored as given without copying.
 */
package com.obtatec.gamesdk.business.core.ui;

import java.util.HashMap;

/**
 * One request of a ParallelRequest.
 */
public class RequestItem {
    public String url;
    public HashMap<String, String> params;

    public RequestItem(String url, HashMap<String, String> params) {
        this.url = url;
        this.params = params;
    }
}
