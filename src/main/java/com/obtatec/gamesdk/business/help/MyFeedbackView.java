/*
 * "My feedback" tab: a list page that posts the account id, uuid and game package to the
 * myFeedback endpoint and fills its list through MyFeedbackListView's loader. After each response
 * it stores a version taken from the JSON under feedback_version_key and clears FeedbackCache's
 * refresh flag. onShow reloads whenever FeedbackCache says a refresh is needed, which is how a
 * newly submitted feedback appears.
 */
package com.obtatec.gamesdk.business.help;

import android.content.Context;
import android.view.View;

import com.obtatec.gamesdk.business.core.abstractview.NormalListGameView;
import com.obtatec.gamesdk.floatwindow.util.FloatResources;
import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.PreferenceUtils;

import java.util.HashMap;

public class MyFeedbackView extends NormalListGameView<FeedbackItem> {

    public MyFeedbackView(Context context) {
        // The URL ends at the page query parameter, followed by the layout for this view.
        super(context, "https://feedback-service.example/api/Sdk_Feedback/myFeedback?page=",
                FloatResources.Layouts.view_my_feedback);
    }

    @Override
    protected void showLoading() {
        // Loading only hides the list footer here and shows no separate loading view.
        listView.hideFooter();
    }
    
    @Override
    protected void initHeader() {
        View header = GameUtils.getLayoutInflater().inflate(FloatResources.Layouts.header_my_feedback, null);
        // The header is added with isSelectable false, so tapping it does nothing.
        listView.addHeaderView(header, null, false);
    }
    
    @Override
    public void init() {
        // Pauses the view and hides the soft keyboard when the tab is initialised.
        onPause();
        GameUtils.hideSoftInput(this);
    }

    @Override
    protected void onResponse(String response) {
        // The base handling runs first; then the version is saved and the refresh flag cleared, so
        // a later onShow does not reload again.
        super.onResponse(response);
        PreferenceUtils.saveVersionFromJson("feedback_version_key", response);
        FeedbackCache.setNeedRefresh(false);
    }
    
    @Override
    protected HashMap<String, String> getPostMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put("account", AccountInfo2.getAccountId());
        map.put("uuid", AccountInfo2.getUuid());
        map.put("gamePackage", GameConfig.getGamePackage());
        return map;
    }
    
    @Override
    protected boolean handleResponse(String keyUrl) {
        // The list view does the paged load with the endpoint, the same post fields as getPostMap
        // and the key URL given by the caller.
        return listView.loadPage(activity, getKeyUrl(), getPostMap(), keyUrl);
    }
    
    @Override
    protected boolean isValidResponse(String response) {
        // Every response is accepted, whatever its content.
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // A feedback submitted since the last load is fetched now.
        if (FeedbackCache.isNeedRefresh()) {
            reload();
        }
    }

    @Override
    public void release() {
        super.release();
        // Also releases the list's controller after the base release.
        releaseController();
    }
}
