/*
 * Shows a paged list in a ListView whose footer reports loading, retry and end-of-list states.
 * Subclasses supply the page loader, bitmap controller and adapter through the create hooks that
 * init calls in a fixed order. A caller then hands in the first page's JSON through loadPage,
 * which also stores the URL and parameters that later pages use. loadMore, also started by tapping
 * the footer text, asks the PageLoader for the next page. The loader answers through handleResult,
 * which moves to the UI thread, replaces or appends adapter items and sets the footer from a
 * status code.
 */
package com.obtatec.gamesdk.business.core.abstractview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.ui.GameListAdapter;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.bitmap.GameListController;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AbstractGameListView<T> extends ListView {

    protected GameListAdapter<T> adapter;
    protected GameListController controller;
    protected PageLoader<T> pageLoader;
    protected String requestUrl;
    protected HashMap<String, String> params;
    protected Activity activity;
    protected TextView footerText;
    protected ImageView loadingView;
    private Animation loadingAnimation;
    /**
     * Set by the scroll listener: true only while the list is in the fling state, and false after
     * any other state change.
     */
    protected boolean isFlinging = false;

    /**
     * Passes only the clicked row view and its row id to onItemClick2; the parent and the position
     * are dropped, so subclasses index items by id.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            onItemClick2(view, id);
        }
    };

    public AbstractGameListView(Context context) {
        super(context);
        this.init();
    }

    public AbstractGameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public AbstractGameListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    /**
     * Runs from every constructor, so subclass hooks execute before the subclass's own field
     * initializers. Order matters: the loader and controller are created before createAdapter
     * because a subclass adapter may take the controller, and bindAdapter must follow
     * createAdapter. activity is still null at this point; loadPage sets it later. A subclass that
     * leaves adapter null makes construction fail with the NullPointerException below.
     */
    protected void init() {
        this.initListView();

        this.initFooter();

        this.createPageLoader();

        this.createController();

        this.createAdapter();

        this.bindAdapter();

        this.initExtra();

        this.initAnimation();

        if (adapter == null) {
            throw new NullPointerException("mAdapter is null !");
        }
    }

    private void initAnimation() {
        loadingAnimation = GameUtils.createRotateAnimation();
    }

    private void initListView() {
        setSelector(android.R.color.transparent);
        setVerticalScrollBarEnabled(false);
        setFooterDividersEnabled(false);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView absListView, int i) {
                isFlinging = i == SCROLL_STATE_FLING;
            }

            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    protected void createAdapter() {

    }

    /**
     * There are three outcomes. With no next page, the footer shows the end state. With no
     * network, a toast and a tappable retry footer appear. Otherwise the footer shows its loading
     * text and spinner, and the loader requests the page after currentPage using the URL and
     * params saved by loadPage.
     */
    public void loadMore() {
        if (pageLoader.hasNoMore()) {
            showEndOfList();
        } else if (!GameUtils.isNetworkConnected()) {
            ToastUtils.showResourceText(CommonRes.StringKeys.networkError);
            showRetry();
        } else {
            showLoadingState();
            showLoading();
            this.pageLoader.requestPage(this.requestUrl, this.params);
        }
    }

    private void initFooter() {
        // Inflated with a null parent and added as the list's footer; retry taps reach loadMore
        // through the footer text's click handler, which showRetry makes clickable again.
        View footer = GameUtils.getLayoutInflater().inflate(FloatResources.Layouts.listFooter, null);
        this.addFooterView(footer);
        loadingView = (ImageView) footer.findViewById(FloatResources.Ids.footerLoading);
        footerText = (TextView) footer.findViewById(FloatResources.Ids.footerText);
        footerText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                loadMore();
            }
        });
    }

    protected void createPageLoader() {
    }

    protected void createController() {
    }

    private void bindAdapter() {
        this.setAdapter(adapter);
        this.setOnItemClickListener(itemClickListener);
    }

    protected void onItemClick2(View view, long id) {
    }

    protected void initExtra() {

    }

    /**
     * Called by the PageLoader, possibly on its worker thread, so the update is posted to the
     * view's UI thread. position is a status code, not a row: -1 for a parsed non-empty list, 0
     * for a failed request, and 1 or 2 from deliverError. Nothing happens once the activity is
     * finishing.
     */
    protected void handleResult(final ArrayList<T> list, final int position) {
        if (activity.isFinishing()) return;
        post(new Runnable() {
            public void run() {
                handleData(list, position);
                hideLoading();
            }
        });
    }

    private void handleData(ArrayList<T> list, int position) {
        if (list == null || list.isEmpty()) {
            showStatus(position);
        } else {
            // A fresh first page replaces every item, so the controller is released before the
            // adapter receives the new list.
            if (pageLoader.isFirstPage()) {
                releaseController();
            }
            updateList(list);
        }
    }

    /**
     * Page one replaces the items and later pages append; for example, after pages 1 and 2 of 10
     * items each, the adapter holds 20.
     */
    protected void updateList(ArrayList<T> list) {
        if (pageLoader.isFirstPage()) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
        requestLayout();
        adapter.notifyChangedNow();
    }

    // 1: nothing on the first page, 2: no further pages, anything else: the request failed
    private void showStatus(int position) {
        // With currentPage 3, an empty page gives code 2 and a no-more-data footer. With
        // currentPage 1 it gives 1, so the footer hides and the list empties below. With
        // currentPage still 0 it also gives 1, but isFirstPage is false, so existing items stay.
        switch (position) {
            case 1:
                hideFooter();
                break;
            case 2:
                showEndOfList();
                break;
            default:
                ToastUtils.showResourceText(CommonRes.StringKeys.networkError);
                showRetry();
                return;
        }
        // Only on page one is the list emptied; a failed request returned early above and never
        // clears items.
        if (pageLoader.isFirstPage()) {
            adapter.clear();
            releaseController();
            refresh();
        }
    }

    protected void showLoading() {
        // Clearing first restarts the rotation even if it is already running.
        if (activity != null && !activity.isFinishing() && loadingAnimation != null) {
            loadingView.clearAnimation();
            loadingView.startAnimation(loadingAnimation);
        }
    }

    private void hideLoading() {
        if (activity != null && !activity.isFinishing()) {
            loadingView.clearAnimation();
        }
    }

    /**
     * On page one there is nothing more to load, so the whole footer hides instead of showing an
     * end message; later pages get a non-clickable no-more-data text.
     */
    protected void showEndOfList() {
        if (this.pageLoader.isFirstPage()) {
            this.hideFooter();
        } else {
            loadingView.setVisibility(View.GONE);
            footerText.setClickable(false);
            footerText.setText(FloatResources.Strings.noMoreData);
            footerText.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingState() {
        footerText.setVisibility(View.VISIBLE);
        footerText.setText(FloatResources.Strings.loading);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showRetry() {
        loadingView.setVisibility(View.GONE);
        footerText.setClickable(true);
        footerText.setText(FloatResources.Strings.loadFailedRetry);
        footerText.setVisibility(View.VISIBLE);
    }

    public void hideFooter() {
        footerText.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    public boolean loadPage(Activity activity, String url, String jsonData) {
        // Later page requests from this overload carry an empty parameter map.
        return loadPage(activity, url, new HashMap<String, String>(), jsonData);
    }

    /**
     * Stores the activity, URL and params that loadMore and handleResult rely on, so it must run
     * before either of them. The first page comes in as jsonData and is parsed synchronously; the
     * result is true only if it held a non-empty list.
     */
    public boolean loadPage(Activity activity, String url, HashMap<String, String> params, String jsonData) {
        this.activity = activity;
        if (controller != null) {
            controller.bindActivity(activity);
        }
        this.requestUrl = url;
        this.params = params;
        return this.pageLoader.load(jsonData);
    }

    public void refresh() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Stops the footer spinner and pauses the controller; onDestroy releases it instead.
     */
    public void onPause() {
        this.hideLoading();
        if (controller != null) {
            controller.pause();
        }
    }

    public void onDestroy() {
        releaseController();
    }

    /**
     * Any exception from release is printed and swallowed, so teardown and first-page reloads
     * carry on.
     */
    private void releaseController() {
        try {
            if (controller != null) {
                controller.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
