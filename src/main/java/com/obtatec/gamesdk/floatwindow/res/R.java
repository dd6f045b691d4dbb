package com.obtatec.gamesdk.floatwindow.res;

import com.obtatec.gameservice.utils.GameUtils;

/**
 * Resource ids of the game centre's pager and web pages, each resolved at run time by its own
 * name in the host package's resources.
 */
public final class R {

    public static final class dimen {
        public static final int tab_min_width = GameUtils.getResourceId("tab_min_width", "dimen");
        public static final int tab_padding = GameUtils.getResourceId("tab_padding", "dimen");
    }

    public static final class id {
        public static final int loading_view = GameUtils.getResourceId("loading_view", "id");
        public static final int tab_host = GameUtils.getResourceId("tab_host", "id");
        public static final int tab_indicator = GameUtils.getResourceId("tab_indicator", "id");
        public static final int tab_scroll_view = GameUtils.getResourceId("tab_scroll_view", "id");
        public static final int tab_title = GameUtils.getResourceId("tab_title", "id");
        public static final int view_pager = GameUtils.getResourceId("view_pager", "id");
        public static final int pull_refresh_webview = GameUtils.getResourceId("pull_refresh_webview", "id");
        public static final int retry_view = GameUtils.getResourceId("retry_view", "id");
        public static final int title_text = GameUtils.getResourceId("title_text", "id");
    }

    public static final class layout {
        public static final int ai_gamehall_core_pager_tab = GameUtils.getResourceId("ai_gamehall_core_pager_tab", "layout");
        public static final int view_pager = GameUtils.getResourceId("view_pager", "layout");
        public static final int web_page = GameUtils.getResourceId("web_page", "layout");
    }

    public static final class string {
        public static final int no_network = GameUtils.getResourceId("no_network", "string");
        public static final int welfare_title = GameUtils.getResourceId("welfare_title", "string");
        public static final int pull_to_refresh = GameUtils.getResourceId("pull_to_refresh", "string");
        public static final int release_to_refresh = GameUtils.getResourceId("release_to_refresh", "string");
        public static final int refreshing = GameUtils.getResourceId("refreshing", "string");
        public static final int default_page_text = GameUtils.getResourceId("default_page_text", "string");
    }
}
