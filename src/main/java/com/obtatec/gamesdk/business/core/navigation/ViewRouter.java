/*
 * Routes named view types to the screen that shows them. Static tables are built once at class
 * load and keyed by lower-cased names; they map a name to a host activity, an intent action string
 * or a URL. navigateFromJson and navigate turn a JSON description into intent extras and start the
 * mapped activity, showing an error toast when parsing or lookup fails. resolveViewName first
 * folds web-style names into WebView, list-style names into ListView and an empty name into
 * TabViewPager. createFragment, createAdapter and createGameView then use that folded name to pick
 * a fragment, a pager page or a game view.
 */
package com.obtatec.gamesdk.business.core.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obtatec.gamesdk.business.SdkHoldingActivity;
import com.obtatec.gamesdk.business.SdkWebViewHoldingActivity;
import com.obtatec.gamesdk.business.core.tab.TabInfo;
import com.obtatec.gamesdk.business.core.tab.TabModel;
import com.obtatec.gamesdk.business.core.tab.TabView;
import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.business.core.ui.BaseFragment;
import com.obtatec.gamesdk.business.core.ui.GameViewFragment;
import com.obtatec.gamesdk.business.core.ui.TabViewPagerPage;
import com.obtatec.gamesdk.business.core.ui.WebPage;
import com.obtatec.gamesdk.business.core.ui.WebViewFragment;
import com.obtatec.gamesdk.business.help.MyFeedbackView;
import com.obtatec.gamesdk.business.help.SubmitFeedbackFragment;
import com.obtatec.gamesdk.business.message.MessageView;
import com.obtatec.gamesdk.business.page.DefaultPage;
import com.obtatec.gamesdk.business.usercenter.billboard.CostBillboardActivity;
import com.obtatec.gamesdk.business.usercenter.daily_sign.DailySignActivity;
import com.obtatec.gamesdk.business.wallet.MoneyListGameView;
import com.obtatec.gamesdk.business.welfare.event.OnlineEventView;
import com.obtatec.gamesdk.business.welfare.gameticket.GameTicketGameView;
import com.obtatec.gamesdk.business.welfare.gameticket.MyValidGameTicketGameView;
import com.obtatec.gamesdk.business.welfare.gift.GiftListGameView;
import com.obtatec.gamesdk.business.welfare.gift.MyGiftView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.CacheCleaner;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewRouter {

    /**
     * Each list below holds names already passed through normalizeName, so any contains check must
     * also use normalized input.
     */
    private static ArrayList<String> gameViewNames;
    private static ArrayList<String> webViewNames;
    private static ArrayList<String> listViewNames;
    /**
     * Union of the game, web and list names plus three container names, so it can only be filled
     * after those three lists exist.
     */
    private static ArrayList<String> allViewNames;
    /**
     * Names that isPagedView reports as paged; it starts from every web name and then adds several
     * list and message names.
     */
    private static ArrayList<String> pagedViewNames;
    private static ArrayList<String> tabViewNames;
    /**
     * Maps a normalized view name to the activity class that hosts it; getActivityClass looks
     * names up here after folding them with resolveViewName.
     */
    private static HashMap<String, Class<?>> activityClasses;
    /**
     * Action strings per view name, which navigate passes as the fragmentName extra; only four of
     * the activity-hosted names have one.
     */
    private static HashMap<String, String> intentActions;
    /**
     * URL per normalized view name, returned by getViewUrl.
     */
    private static HashMap<String, String> viewUrls;

    static {
        // Order matters: the all, paged and tab lists copy from the game, web and list lists, so
        // those must be filled first; initActivityClasses also fills intentActions.
        initGameViewNames();
        initWebViewNames();
        initListViewNames();
        initAllViewNames();
        initPagedViewNames();
        initTabViewNames();
        initActivityClasses();
        initViewUrls();
    }

    private static void initGameViewNames() {
        gameViewNames = new ArrayList<String>();
        gameViewNames.add(normalizeName("ChosenGameView"));
        gameViewNames.add(normalizeName("HotGameView"));
        gameViewNames.add(normalizeName("SingleGameView"));
    }

    private static void initWebViewNames() {
        webViewNames = new ArrayList<String>();
        webViewNames.add(normalizeName("CategoryListView"));
        webViewNames.add(normalizeName("TopicListView"));
        webViewNames.add(normalizeName("WebView"));
        webViewNames.add(normalizeName("Link"));
    }

    private static void initListViewNames() {
        listViewNames = new ArrayList<String>();
        listViewNames.add(normalizeName("NewestListView"));
        listViewNames.add(normalizeName("HotestListView"));
        listViewNames.add(normalizeName("ClassicView"));
        listViewNames.add(normalizeName("GuessView"));
        listViewNames.add(normalizeName("RankView"));
        listViewNames.add(normalizeName("ListView"));
    }

    private static void initAllViewNames() {
        allViewNames = new ArrayList<String>();
        allViewNames.addAll(gameViewNames);
        allViewNames.addAll(webViewNames);
        allViewNames.addAll(listViewNames);
        allViewNames.add(normalizeName("TabViewPager"));
        allViewNames.add(normalizeName("LatestView"));
        allViewNames.add(normalizeName("ForumView"));
    }

    private static void initPagedViewNames() {
        pagedViewNames = new ArrayList<String>();
        pagedViewNames.addAll(webViewNames);
        pagedViewNames.add(normalizeName("ListView"));
        pagedViewNames.add(normalizeName("RankView"));
        pagedViewNames.add(normalizeName("NewestListView"));
        pagedViewNames.add(normalizeName("HotestListView"));

        pagedViewNames.add(normalizeName("HotGameView"));
        pagedViewNames.add(normalizeName("CommentView"));
        pagedViewNames.add(normalizeName("MessageView"));
    }

    private static void initTabViewNames() {
        tabViewNames = new ArrayList<String>();
        tabViewNames.addAll(webViewNames);
        tabViewNames.add(normalizeName("ListView"));
        tabViewNames.add(normalizeName("ClassicView"));
        tabViewNames.add(normalizeName("GuessView"));
        tabViewNames.add(normalizeName("RankView"));
        tabViewNames.add(normalizeName("LatestView"));
        tabViewNames.add(normalizeName("SingleGameView"));
        tabViewNames.add(normalizeName("HotGameView"));
        tabViewNames.add(normalizeName("ForumView"));// 游戏论坛

    }

    private static void initActivityClasses() {
        activityClasses = new HashMap<String, Class<?>>();
        activityClasses.put(normalizeName("GiftDetailView"), SdkHoldingActivity.class);
        activityClasses.put(normalizeName("WelfareView"), SdkHoldingActivity.class);
        activityClasses.put(normalizeName("GameTicketView"), SdkHoldingActivity.class);
        activityClasses.put(normalizeName("AllGiftView"), SdkHoldingActivity.class);

        // 打开网页的默认布局(针对打开网页)
        activityClasses.put(normalizeName("WebView"), SdkWebViewHoldingActivity.class);
        activityClasses.put(normalizeName("ActivityDetailView"), SdkWebViewHoldingActivity.class);
        activityClasses.put(normalizeName("LotteryDrawDetailView"), SdkWebViewHoldingActivity.class);
        activityClasses.put(normalizeName("CostBillboardView"), CostBillboardActivity.class);

        activityClasses.put(normalizeName("DailySignView"), DailySignActivity.class);
        // Filling intentActions here keeps it built together with activityClasses, since both are
        // keyed by the same names.
        initIntentActions();
    }

    private static void initIntentActions() {
        intentActions = new HashMap<String, String>();
        intentActions.put(normalizeName("GiftDetailView"), "amigoplay.intent.action.GIFT_DETAIL");
        intentActions.put(normalizeName("WelfareView"), "com.obtatec.pay.ic.WELFARE");
        intentActions.put(normalizeName("GameTicketView"), "com.obtatec.pay.ic.GRAB_GAME_TICKET");
        intentActions.put(normalizeName("AllGiftView"), "amigoplay.intent.action.GIFT");
    }

    private static void initViewUrls() {
        viewUrls = new HashMap<String, String>();
        viewUrls.put(normalizeName("RechargeRecordView"),
                "http://api.play-center.example/api/task/myPaymentMoneyList?page=");
        viewUrls.put(normalizeName("ConsumeRecordView"),
                "http://api.play-center.example/api/task/myConsumeMoneyList?page=");
        viewUrls.put(normalizeName("ForumView"), "http://www.play-portal.example/client/bbs/index");
    }

    /**
     * Lower-cases with Locale.US so keys do not vary with the device locale, as with the Turkish
     * dotless i; every table key and lookup goes through here, which makes all lookups
     * case-insensitive.
     */
    private static String normalizeName(String name) {
        return name.toLowerCase(Locale.US);
    }

    /**
     * Expects an object whose viewType and param members are both present; param carries a second
     * JSON text that navigate parses again. A missing member or malformed text ends in the error
     * toast instead of an exception.
     */
    public static void navigateFromJson(Context context, String jsonData, String source) {
        LogUtils.logDebug("test", "onClickNavigations/jsonData==" + jsonData);
        try {
            JSONObject object = new JSONObject(jsonData);
            String viewType = object.getString("viewType");
            String param = object.getString("param");
            navigate(context, viewType, param, source);
        } catch (JSONException e) {
            showErrorToast();
        }
    }

    /**
     * source must be non-null, since equals is called on it. A viewType of onPluginEvent, in any
     * letter case, returns at once without a toast or a launch.
     */
    public static void navigate(Context context, String viewType, String jsonParam,
                                String source) {
        try {
            if ("onPluginEvent".equalsIgnoreCase(viewType)) {
                return;
            }

            // Push launches started from a non-activity context also clear the activities above
            // the target.
            Intent intent = createIntent(context, source.equals("push"));

            JSONObject object = new JSONObject(jsonParam);
            // optString yields an empty string for absent keys, so every extra is set even when
            // the param object lacks it; contentId is written twice, the second time as event_id.
            intent.putExtra("contentId", object.optString("contentId"));
            intent.putExtra("event_id", object.optString("contentId"));
            intent.putExtra("gameId", object.optString("gameId"));
            intent.putExtra("title", object.optString("title"));
            intent.putExtra("url", object.optString("url"));
            intent.putExtra("curSource", object.optString("source"));
            intent.putExtra("packageName", object.optString("package"));
            intent.putExtra("source", source);

            Class<?> activityClass = getActivityClass(viewType);
            if (activityClass != null) {
                // This bundle is taken after the content extras and source are added and before
                // fragmentName is set, so the hosted fragment receives the parsed fields.
                intent.putExtra("fragmentArgs", intent.getExtras());
                // The action is looked up by the raw viewType without resolveViewName. For
                // example, Link resolves to the web-view activity but has no action of its own, so
                // fragmentName is null.
                intent.putExtra("fragmentName", getIntentAction(viewType));
                intent.setClass(context, activityClass);
                GameUtils.startActivitySafely(context, intent);
            } else {
                showErrorToast();
            }
        } catch (JSONException e) {
            showErrorToast();
        }
    }

    /**
     * Resolves and then normalizes the name. TopicListView maps through WebView to
     * SdkWebViewHoldingActivity, while RankView becomes ListView, which has no entry, so the
     * result is null and a toast is shown.
     */
    public static Class<?> getActivityClass(String viewName) {
        viewName = resolveViewName(viewName);
        viewName = normalizeName(viewName);
        Class<?> cls = activityClasses.get(viewName);
        if (cls == null) {
            showErrorToast();
        }
        return cls;
    }

    /**
     * Unlike getActivityClass, this does not resolve the name first, and it returns null for any
     * name without an action.
     */
    public static String getIntentAction(String viewName) {
        viewName = normalizeName(viewName);
        return intentActions.get(viewName);
    }

    public static String getViewUrl(String viewName) {
        return viewUrls.get(normalizeName(viewName));
    }

    private static void showErrorToast() {
        ToastUtils.showResourceText(FloatResources.string.navigation_error);
    }

    /**
     * Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK; from an
     * Activity no flags are set and the target joins the caller's task.
     */
    private static Intent createIntent(Context context, boolean isPush) {
        Intent intent = new Intent();
        if (context instanceof Activity) {
        } else {
            if (isPush) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return intent;
    }

    /**
     * Returns the original spelling unless the name is folded: empty or null gives TabViewPager,
     * any web name gives WebView and any list name gives ListView. For example, CategoryListView
     * gives WebView, GuessView gives ListView and MessageView stays unchanged.
     */
    private static String resolveViewName(String viewName) {
        String newViewName = viewName;
        if (TextUtils.isEmpty(newViewName)) {
            newViewName = "TabViewPager";
        } else {
            String name = normalizeName(newViewName);
            if (webViewNames.contains(name)) {
                newViewName = "WebView";
            } else if (listViewNames.contains(name)) {
                newViewName = "ListView";
            }
        }
        return newViewName;
    }

    /**
     * Empty names return false before resolution, although resolveViewName would turn them into
     * TabViewPager, which activityClasses also lacks.
     */
    public static boolean isActivityView(String viewName) {
        if (TextUtils.isEmpty(viewName)) {
            return false;
        } else {
            String newViewName = resolveViewName(viewName);
            String name = normalizeName(newViewName);
            return activityClasses.containsKey(name);
        }
    }

    /**
     * Compares the normalized name directly without folding, so TopicListView matches through the
     * web names copied into pagedViewNames.
     */
    public static boolean isPagedView(String viewName) {
        if (TextUtils.isEmpty(viewName)) {
            return false;
        } else {
            String name = normalizeName(viewName);
            return pagedViewNames.contains(name);
        }
    }

    /**
     * viewType may be empty, in which case it resolves to TabViewPager and falls through to
     * GameViewFragment. Every web name, and ForumView, gets a WebViewFragment loading
     * tabModel.url.
     */
    public static BaseFragment createFragment(TabModel tabModel, int position) {
        String viewName = tabModel.viewType;
        viewName = resolveViewName(viewName);
        if ("SubmitFeedbackView".equalsIgnoreCase(viewName)) {
            return new SubmitFeedbackFragment();
        } else if (viewName.equalsIgnoreCase("WebView")
                || viewName.equalsIgnoreCase("ForumView")) {
            return WebViewFragment.newInstance(tabModel.url, position);
        } else {
            return GameViewFragment.newInstance(tabModel, position);
        }
    }

    /**
     * The factory receives the folded name, so list names arrive as ListView.
     */
    public static AbstractGameView createGameView(Activity activity, TabModel tabModel) {
        return ViewFactory.createView(activity, tabModel, resolveViewName(tabModel.viewType));
    }

    /**
     * Chooses a pager page by folded name: TabViewPager nests the sub-tab's subItems starting at
     * index 0, web names show subTab.url, and any name not matched falls to createGameView.
     */
    public static TabView createAdapter(int position, TabInfo subTab,
                                        Activity activity) {
        String viewName = subTab.viewType;
        viewName = resolveViewName(viewName);
        if (viewName.equalsIgnoreCase("TabViewPager")) {
            return new TabViewPagerPage(activity, subTab.subItems, position, 0);
        } else if (viewName.equalsIgnoreCase("WebView")) {
            return new WebPage(activity, subTab.url);
        } else if (viewName.equalsIgnoreCase("StrategyView") || viewName.equalsIgnoreCase("UserCenterView")) {
            // Strategy and user-center tabs get a DefaultPage built from the activity.
            return createDefaultAdapter(activity, subTab.url);
        } else {
            return createGameView(activity, subTab);
        }
    }

    private static TabView createDefaultAdapter(Activity activity,
                                                String url) {
        return CacheCleaner.isCleaning() ? new DefaultPage(activity)
                : new DefaultPage(activity);
    }

    /**
     * Matches names case-insensitively and returns null for any name with no branch, so
     * createGameView and createAdapter can return null.
     */
    private static class ViewFactory {
        public static AbstractGameView createView(Activity ctx, TabModel tabModel, String name) {
            if ("MyGiftView".equalsIgnoreCase(name)) {
                return new MyGiftView(ctx, tabModel.url);
            } else if ("GiftListView".equalsIgnoreCase(name)) {
                return new GiftListGameView(ctx, tabModel.url);
            } else if ("EventView".equalsIgnoreCase(name)) {
                // Event lists ignore tabModel.url and use a fixed endpoint with the event item
                // layout.
                return new OnlineEventView(ctx, "http://api.play-center.example/api/Sdk_Ad/activityList?page=",
                        FloatResources.layout.event_list_item);
            } else if ("RechargeRecordView".equalsIgnoreCase(name)) {
                // Recharge and consume records share MoneyListGameView and differ only in the item
                // layout.
                return new MoneyListGameView(ctx, tabModel.url,
                        FloatResources.layout.recharge_record_item);
            } else if ("ConsumeRecordView".equalsIgnoreCase(name)) {
                return new MoneyListGameView(ctx, tabModel.url,
                        FloatResources.layout.consume_record_item);
            } else if ("MyFeedbackView".equalsIgnoreCase(name)) {
                return new MyFeedbackView(ctx);
            } else if ("MyValidGameTickView".equalsIgnoreCase(name)) {
                return new MyValidGameTicketGameView(ctx, tabModel.url,
                        FloatResources.layout.game_ticket_item);
            } else if ("MessageView".equalsIgnoreCase(name)) {
                return new MessageView(ctx, tabModel.url);
            } else if ("InvalidGameTickView".equalsIgnoreCase(name)) {
                return new GameTicketGameView(ctx, tabModel.url,
                        FloatResources.layout.game_ticket_item);
            }
            return null;
        }
    }
}
