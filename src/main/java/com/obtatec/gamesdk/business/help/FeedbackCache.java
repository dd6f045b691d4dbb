package com.obtatec.gamesdk.business.help;

import com.obtatec.gamesdk.business.core.ui.PageCache;

/**
 * Whether my feedback must be fetched again; invalidate drops its cached first page, so the next
 * showing of the list asks the server.
 */
public class FeedbackCache {
    static final String MY_FEEDBACK_URL = "https://feedback-service.example/api/Sdk_Feedback/myFeedback?page=";

    /**
     * Held in memory only. A new process starts at false, unlike the PageCache entry on disk.
     */
    private static boolean needRefresh = false;

    public static void invalidate() {
        PageCache.remove(MY_FEEDBACK_URL);
        setNeedRefresh(true);
    }

    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    public static boolean isNeedRefresh() {
        return needRefresh;
    }
}
