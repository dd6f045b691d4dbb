/*
 * Tracks paging state for one list view and turns JSON responses into item lists that it hands
 * back to that view. The first page arrives as a string through load, and later pages are fetched
 * by requestPage on a worker thread. extractList reads the current page and next-page flag from
 * each response, and subclasses turn the list array into items in parseItems. The view learns of
 * each outcome through deliver, with a status code.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import com.obtatec.gameservice.utils.AsyncStringFetcher;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageLoader<T> {
    private AbstractGameListView<T> listView;
    /**
     * Starts true so the first loadMore request goes out; after each accepted response it follows
     * the response's hasnext flag, which defaults to false.
     */
    protected boolean hasNext = true;
    /**
     * Stays 0 until a response is accepted, so isFirstPage is false before then.
     */
    protected int currentPage = 0;

    public PageLoader(AbstractGameListView<T> listView) {
        this.listView = listView;
    }

    public void deliver(ArrayList<T> list, int position) {
        if (this.listView != null) {
            this.listView.handleResult(list, position);
        }
    }

    /**
     * An invalid response returns false without notifying the view; a valid one is parsed and
     * delivered synchronously on the calling thread.
     */
    public boolean load(String jsonData) {
        if (!HttpUtils.isValidResponse(jsonData)) {
            return false;
        }
        return parseResponse(jsonData);
    }

    /**
     * The URL is built on the calling thread from the current page. The fetch and parsing run on a
     * worker with a 20000 ms timeout, and an invalid or missing response is delivered with code 0.
     * onPageChanged fires immediately with the requested page number, before any response arrives.
     */
    public void requestPage(String url, final HashMap<String, String> params) {
        final String pageUrl = buildPageUrl(url);

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String response = new AsyncStringFetcher() {
                    @Override
                    public String load() {
                        return HttpUtils.request(pageUrl, params);
                    }
                }.getWithTimeout(20000);

                if (HttpUtils.isValidResponse(response)) {
                    parseResponse(response);
                } else {
                    deliver(null, 0);
                }
            }
        });
        this.onPageChanged(this.currentPage + 1);
    }

    protected void onPageChanged(int page) {
    }

    // Replaces any existing page parameter with the next page number
    private String buildPageUrl(String url) {
        // For url list?a=1 with currentPage 2, the result is list?a=1&page=3. A page= found at
        // index 0 is not cut off.
        String subUrl = url;
        int index = url.indexOf("page=");
        if (index > 0) subUrl = url.substring(0, index);
        StringBuilder urlBuilder = new StringBuilder(subUrl);
        int page = currentPage + 1;
        urlBuilder.append("&page=").append(page);
        return urlBuilder.toString();
    }

    /**
     * Returns true only when a non-empty list was delivered. An empty list, any exception, or a
     * page gap (extractList returns null, which the base parseItems turns into an empty list) all
     * lead to deliverError.
     */
    protected boolean parseResponse(String response) {
        try {
            JSONArray jsonArray = extractList(response);
            ArrayList<T> list = parseItems(jsonArray);
            if (list.isEmpty()) {
                deliverError();
            } else {
                deliver(list, -1);
                return true;
            }
        } catch (Exception e) {
            deliverError();
        }
        return false;
    }

    protected void deliverError() {
        // Past page one, code 2 marks the end of the list; otherwise code 1, for example with
        // currentPage 0 or 1, means nothing came on the first page.
        int position = this.currentPage > 1 ? 2 : 1;
        this.deliver(null, position);
    }

    protected ArrayList<T> parseItems(JSONArray array) throws JSONException {
        return new ArrayList<T>();
    }

    protected JSONArray extractList(String jsonAarray) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonAarray);
        // getString yields the data field's text whether it is a nested object or a JSON string,
        // and that text is parsed again as an object.
        JSONObject dataJSONObject = new JSONObject(jsonObject.getString("data"));
        int curpage = dataJSONObject.optInt("curpage", 1);
        // A gapped response leaves currentPage and hasNext unchanged.
        if (this.isPageGap(curpage)) {
            return null;
        } else {
            this.currentPage = curpage;
            this.hasNext = dataJSONObject.optBoolean("hasnext", false);
            return dataJSONObject.getJSONArray("list");
        }
    }

    // A response that skips past the next page is ignored
    protected boolean isPageGap(int page) {
        // With currentPage 1, a curpage of 3 is a gap, while 2 or a repeated 1 is accepted.
        return page - this.currentPage > 1;
    }

    public boolean hasNoMore() {
        return !this.hasNext;
    }

    public boolean isFirstPage() {
        return this.currentPage == 1;
    }
}
