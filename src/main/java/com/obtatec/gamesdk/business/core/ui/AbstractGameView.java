/*
 * Base page that fetches a string from the server for keyUrl and shows it through a
 * pull-to-refresh view and a ViewStateHelper that switches between loading, content and error
 * states. Accepted responses are stored in PageCache as "timestamp@content". loadOnce runs
 * loadData a single time, which either shows the cached body or fetches over the network. Fetches
 * run on a worker thread in loadInBackground and return to the UI thread, where applyData asks the
 * subclass's isValidData whether to show content or an error. A login-expired response can start a
 * login and retry when a login event arrives.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gamesdk.business.core.page.GamePage;
import com.obtatec.gamesdk.business.core.pulltorefresh.PullToRefreshGameView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.event.EventCallback;
import com.obtatec.gameservice.event.EventCenter;
import com.obtatec.gameservice.utils.AsyncStringFetcher;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.HttpUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gameservice.utils.ThreadUtils;
import com.obtatec.gameservice.utils.TimeUtils;
import com.obtatec.gameservice.utils.ToastUtils;
import com.obtatec.gsp.floatingwindow.FloatingWindowService;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractGameView extends FrameLayout implements GamePage {
    private String keyUrl;
    protected ViewStateHelper viewHelper;
    protected PageContainer pageBinder;
    protected PullToRefreshGameView pullView;
    protected Activity activity;
    private long createTime = 0;
    private boolean loadStarted = false;
    private TitleListener titleListener;

    public interface TitleListener {
        void onTitleChanged(String title);
    }

    protected AbstractGameView(Context context, String keyUrl) {
        this(context, keyUrl, -1);
    }

    protected AbstractGameView(Context context, String keyUrl, int layoutId) {
        this(context, keyUrl, layoutId, null);
    }

    protected AbstractGameView(Context context, String keyUrl, int layoutId, TitleListener listener) {
        super(context);
        this.keyUrl = keyUrl;
        activity = (Activity) context;
        titleListener = listener;
        // initView calls overridable hooks from this constructor, so a subclass's overrides run
        // before that subclass's own fields are initialized.
        initView(layoutId);
    }

    /**
     * 返回数据状态的标识符
     * 
     * @param result
     * @return 数据可用返回1，否则返回0
     */
    protected int checkStatus(String result) {
        if (isValidData(result)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 判断返回的数据是否可用
     * 
     * @param result
     * @return
     */
    protected abstract boolean isValidData(String result);

    private void initView(int layoutId) {
        // -1 means no extra layout; any other id is inflated, passed to onInflate and added as the
        // first child.
        if (layoutId != -1) {
            View view = GameUtils.getLayoutInflater().inflate(layoutId, null);
            onInflate(view);
            addView(view, 0);
        }
        createTime = System.currentTimeMillis();
        pageBinder = new PageContainer();

        /**
         * 1. 创建PullView 2. 绑定PullView 3. 初始化ViewHelper 4. 绑定重试逻辑
         */
        createPullView();
        // The order matters: createViewHelper reads getRootView, which comes from pageBinder and
        // so needs the pull view bound first, and bindRetryClick needs the helper.
        bindPullView();
        createViewHelper();
        bindRetryClick();
    }

    protected void createPullView() {
        pullView = new PullToRefreshGameView(activity, this);
    }

    protected void bindPullView() {
        pageBinder.setContentView(pullView);
    }

    protected void createViewHelper() {
        viewHelper = new ViewStateHelper(getRootView(), pullView);
    }

    /**
     * Set by disablePullRefresh and read by loadData through isCacheUsable; cleared whenever
     * loadData fetches anew.
     */
    private boolean refreshDisabled = false;

    public void disablePullRefresh() {
        pullView.setPullRefreshEnable(false);
        refreshDisabled = true;
    }

    private void bindRetryClick() {
        viewHelper.retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (GameUtils.isNetworkConnected()) {
                    onRetry();
                } else {
                    ToastUtils.showResourceText(FloatResources.Strings.networkError);
                }
            }
        });
    }

    protected void onInflate(View view) {
    }

    /**
     * Starts the page once it stands in its container.
     */
    public void init() {
        loadOnce();
    }

    @Override
    public void onSelected() {
        // The first selection loads and calls onShow; later selections call onReshow, which by
        // default also calls onShow.
        if (loadStarted) {
            onReshow();
        } else {
            loadOnce();
            onShow();
        }
    }

    @Override
    public void recycle() {
        onPauseView();
    }

    public void release() {
    }

    @Override
    public void destroy() {
        release();
    }

    @Override
    public void loadOnce() {
        if (!loadStarted) {
            loadStarted = true;
            loadData();
        }
    }

    /**
     * 首次加载先从缓存取数据，若没有再进行网络请求
     */
    public void loadData() {
        String cache = getCacheData();
        // Fetches anew when there is no cache, or when pull refresh is disabled and isCacheFresh
        // accepts the cache; the old entry is removed first. Otherwise the cached body is shown
        // right away, and if isCacheFresh accepts it a pull refresh is scheduled.
        if (cache.isEmpty() || isCacheUsable(cache)) {
            refreshDisabled = false;
            clearCache();
            refreshContent();
        } else {
            String info = extractCacheBody(cache);
            viewHelper.showLoading();
            applyData(info);
            if (isCacheFresh(cache)) {
                scheduleRefresh();
            }
        }
    }

    private boolean isCacheUsable(String cache) {
        return refreshDisabled && isCacheFresh(cache);
    }

    /**
     * 如果网络现在连通，则正常请求，否则当做网络错误显示
     */
    private void refreshContent() {
        if (GameUtils.isNetworkConnected()) {
            reload();
        } else {
            // Code 0 marks a network error, the same code the background fetch uses for a bad
            // response.
            viewHelper.showError(0);
        }
    }

    protected boolean applyData(String result) {
        boolean dataApplied = false;
        notifyTitle(result);
        // Status 1 shows content and returns true, so showDataOnUi caches the response. Status 0
        // shows error code 1, which clears the cache. Any other value from an overriding
        // checkStatus shows nothing and returns false.
        int status = checkStatus(result);
        switch (status) {
        case 0: // 数据不可用
            showDataDelayed(result, false);
            break;
        case 1: // 数据都正常时运行
            showDataDelayed(result, true);
            dataApplied = true;
            break;
        default:
            break;
        }
        return dataApplied;
    }

    /**
     * 距创建不足300毫秒时延时显示结果
     * 
     * @param data
     * @param showResult
     */
    protected void showDataDelayed(final String data, final boolean showResult) {
        // Example: created 120 ms ago gives a delay of 180, so the result is posted 180 ms later;
        // created 500 ms ago gives -200, so it shows at once.
        long delay = 300L - Math.abs(System.currentTimeMillis() - createTime);
        if (delay < 0) {
            showResult(data, showResult);
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResult(data, showResult);
                }
            }, delay);
        }
    }

    /**
     * True once content has been shown; showError then keeps that content on screen for request
     * failures instead of the error view.
     */
    private boolean dataShown = false;

    private void showResult(String result, boolean showResult) {
        if (showResult) {
            showSuccess();
            dataShown = true;
        } else {
            showError(1);
        }
    }

    private void notifyTitle(String result) {
        if (titleListener == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optString gives an empty string when there is no title key, so the listener can
            // receive an empty title; input that is not a JSON object is ignored.
            String title = jsonObject.optString("title");
            if (title != null) {
                titleListener.onTitleChanged(title);
            }
        } catch (JSONException e) {
        }
    }

    protected void showSuccess() {
        viewHelper.showContent();
    }

    protected void showError(int code) {
        // Code 1 means the data itself was rejected, so the shown flag and the cache are cleared
        // and the error view appears. Other codes toast a request failure and keep any content
        // already shown.
        if (code == 1) {
            dataShown = false;
            clearCache();
        } else {
            ToastUtils.showResourceText(CommonRes.StringKeys.requestFailed);
        }
        if (dataShown) {
            viewHelper.showContent();
        } else {
            viewHelper.showError(code);
        }
    }

    protected void onRetry() {
        reload();
    }

    protected void reload() {
        viewHelper.showLoading();
        // Shows the loading state before the worker fetch; refresh skips this, so content stays
        // visible during a pull.
        loadInBackground();
    }

    protected HashMap<String, String> getPostMap() {
        return new HashMap<String, String>();
    }

    public void refresh() {
        loadInBackground();
    }

    /**
     * 子线程请求数据，然后在UI线程展示
     */
    public void loadInBackground() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String response = requestData();
                if (AccountInfo2.isLoginExpired(response)) {
                    handleExpiredLogin();
                } else if (HttpUtils.isValidResponse(response)) {
                    showDataOnUi(response);
                } else {
                    showErrorOnUi(0);
                }
            }
        });
    }

    private void handleExpiredLogin() {
        LogUtils.logDebug("AbstractGameView", "message come from server, login status has expired");
        // A login is started only when the game's login flag is set; otherwise nothing changes on
        // the page.
        if (FloatingWindowService.isGameLoginFlag()) {
            LogUtils.logDebug("AbstractGameView", "game has login,  start login gameHall");
            EventCenter.registerSticky(loginListener, new int[] { 1, 11 });
            AccountInfo2.login();
        } else {
            LogUtils.logDebug("AbstractGameView", "game not login,  doing nothing");
        }
    }

    /**
     * Each event is handled on the GameServiceManager handler: event 1 retries the request, and
     * event 11 shows the data-rejected error, which also clears the cache.
     */
    private EventCallback loginListener = new EventCallback() {
        @Override
        public void onEvent(final int id, final Object... params) {
            GameServiceManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (1 == id) {
                        onRetry();
                    } else if (11 == id) {
                        showError(1);
                    }
                }
            });
        }
    };

    protected String requestData() {
        // buildRequestUrl performs the POST and returns its reply, so the fetcher's result is the
        // server response; 20000 is passed as the timeout.
        return new AsyncStringFetcher() {
            @Override
            public String load() {
                return buildRequestUrl();
            }
        }.getWithTimeout(20000);
    }

    protected void showDataOnUi(final String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (applyData(result)) {
                    saveCache(result);
                }
            }
        });
    }

    private void showErrorOnUi(final int code) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showError(code);
            }
        });
    }

    protected String buildRequestUrl() {
        return HttpUtils.post(keyUrl, getPostMap());
    }

    /**
     * 请求刷新
     */
    protected void scheduleRefresh() {
        // Skipped with no network; otherwise the pull refresh starts one second later.
        if (!GameUtils.isNetworkConnected()) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                triggerPullRefresh();
            }
        }, 1000L);
    }

    protected void triggerPullRefresh() {
        pullView.startRefreshing();
    }

    protected boolean isCacheFresh(String cache) {
        // Passes the cache timestamp, the current time and one hour in milliseconds to
        // TimeUtils.isIntervalElapsed.
        return TimeUtils.isIntervalElapsed(parseCacheTime(cache), System.currentTimeMillis(), 3600000L);
    }

    private long parseCacheTime(String cache) {
        // Reads the digits before the first '@', which saveCache always writes, so "1234@{...}"
        // yields 1234.
        return Long.parseLong(cache.substring(0, cache.indexOf("@")));
    }

    /**
     * 保存缓存，格式为"时间戳@内容"
     * 
     * @param content
     */
    protected void saveCache(String content) {
        PageCache.put(keyUrl, System.currentTimeMillis() + "@" + content);
    }

    /**
     * 获取缓存数据
     * 
     * @return
     */
    protected String getCacheData() {
        String cacheString = PageCache.get(keyUrl, "");
        return cacheString;
    }

    protected String extractCacheBody(String cache) {
        // Everything after the first '@' is the body, so an '@' inside the content survives:
        // "1234@a@b" gives "a@b".
        return cache.substring(cache.indexOf("@") + "@".length());
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    public ViewStateHelper getViewHelper() {
        return viewHelper;
    }

    @Override
    public View getRootView() {
        // Returns the page container's root rather than the view tree's root; ViewStateHelper and
        // the hosting fragment use this.
        return pageBinder.getRootView();
    }

    /**
     * 获取下拉刷新视图
     * 
     * @return
     */
    public PullToRefreshGameView getPullView() {
        return pullView;
    }

    @Override
    public void onShow() {
    }

    public void clearCache() {
        PageCache.remove(keyUrl);
    }

    @Override
    public void onReshow() {
        onShow();
    }

    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    public void onResumeView() {
    }

    public void onPauseView() {
    }
}
