/*
 * Page that hosts the message list. A server response is handed to the list view to load, and an
 * empty hint appears when the adapter holds no messages. The footer is hidden instead of showing a
 * loading state.
 */
package com.obtatec.gamesdk.business.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;

public class MessageView extends NormalListGameView<MessageItem> {

    private TextView emptyHintView;

    public MessageView(Context context, String pageId) {
        super(context, pageId, FloatResources.layout.message_view);
    }

    @Override
    protected void showLoading() {
        listView.hideFooter();
    }

    @Override
    protected boolean handleResponse(String url) {
        boolean isSuccess;
        try {
            // Any exception while loading the page is logged and reported as failure instead of
            // propagating.
            listView.loadPage(activity, getKeyUrl(), url);
            isSuccess = true;
        } catch (Exception e) {
            LogUtils.logDebug("MessageView", url + e);
            isSuccess = false;
        }

        return isSuccess;
    }

    @Override
    protected void updateEmptyView() {
        // The visibility change is posted to the view's message queue, so it runs on the UI thread
        // after the base class has updated its own empty state.
        post(new Runnable() {

            @Override
            public void run() {
                GameUtils.setVisible(emptyHintView, getMessageCount() <= 0);
            }

        });
        super.updateEmptyView();
    }

    private int getMessageCount() {
        return getAdapterCount();
    }

    @Override
    public boolean isEmpty() {
        return getMessageCount() == 0 ? true : super.isEmpty();
    }

    @Override
    public void loadData() {
        super.loadData();
        releaseController();
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        emptyHintView = (TextView) rootView.findViewById(FloatResources.id.message_empty_hint);
    }
}
