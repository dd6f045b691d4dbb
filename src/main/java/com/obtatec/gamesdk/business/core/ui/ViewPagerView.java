/*
 * Page that hosts tabbed content. The response's "data" string is handed to a TabPagerController
 * over a freshly inflated pager layout, which is added to this view, and release tears both down.
 * Pull-to-refresh is disabled from construction.
 */
package com.obtatec.gamesdk.business.core.ui;

import android.content.Context;
import android.view.View;

import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.LogUtils;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;

import org.json.JSONObject;

public class ViewPagerView extends AbstractGameView {

    private TabPagerController pagerController;
    private View pagerView;

    public ViewPagerView(Context context, String url) {
        super(context, url);
        disablePullRefresh();
    }

    @Override
    protected void bindPullView() {
        pageBinder.setContentView(pullView);
    }

    @Override
    protected boolean isValidData(String result) {
        // Any failure, from a missing "data" key to controller construction, is logged and
        // reported as invalid data.
        boolean ret;
        try {
            String data = new JSONObject(result).getString("data");

            pagerView = GameUtils.getLayoutInflater().inflate(FloatResources.Layouts.view_pager, null);
            pagerController = new TabPagerController(activity, pagerView, data);
            addView(pagerView);
            ret = true;
        } catch (Exception e) {
            LogUtils.logWarnWithThrowable("ViewPagerView", LogUtils.getCallerMethodName(), e);
            ret = false;
        }
        return ret;
    }

    @Override
    public void release() {
        super.release();
        // Null after a first release, so a second call to release skips the teardown.
        if (pagerController != null) {
            pagerController.destroyFragments();
            removeView(pagerView);
            pagerController = null;
            pagerView = null;
        }
    }
}
