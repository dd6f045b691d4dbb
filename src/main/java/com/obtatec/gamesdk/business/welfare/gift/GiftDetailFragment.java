/*
 * Hosts one gift's detail screen inside a dialog-themed fragment. initView reads the gift id and
 * the optional gain and gift types from the arguments, builds the detail request address from
 * them, creates a GiftDetailView, adds its root view to the container and starts it with init.
 * Titles reported by the view are forwarded to the fragment's setTitle, and onDestroy tears the
 * view down in three ordered steps.
 */
package com.obtatec.gamesdk.business.welfare.gift;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.obtatec.gamesdk.business.core.ui.AbstractGameView;
import com.obtatec.gamesdk.floatwindow.res.Res;
import com.obtatec.gameservice.ui.DialogThemeBaseFragment;

public class GiftDetailFragment extends DialogThemeBaseFragment {
    private GiftDetailView detailView;

    @Override
    protected void initView(View view, Bundle bundle) {
        AbstractGameView.TitleListener listener = new AbstractGameView.TitleListener() {
            @Override
            public void onTitleChanged(String gameTitle) {
                setTitle(gameTitle);
            }
        };
        LinearLayout layout = (LinearLayout) contentView.findViewById(Res.Ids.gift_detail_container);
        // Arguments are required here; contentId is passed to the view as the gift id and also
        // placed in the query string.
        Bundle arg = getArguments();
        String contentId = arg.getString("contentId");
        detailView = createView(listener, contentId,
                appendParams(arg, "http://api.example/Api/Gift/detail?gift_id=" + contentId));
        // The detail view fills the container in both directions, and init is called only after it
        // has been attached.
        layout.addView(detailView.getRootView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        detailView.init();
    }

    @Override
    protected int getLayoutId() {
        return Res.Layouts.gift_detail_fragment;
    }

    /**
     * Appends gainType and giftType each only when non-empty, so for gainType "2" and no giftType
     * the result is the given address plus "&gainType=2". Values are appended as they stand.
     */
    private String appendParams(Bundle arg, String url) {
        String gainType = arg.getString("gainType");
        if (!TextUtils.isEmpty(gainType)) {
            StringBuilder sb = new StringBuilder(url);
            sb.append("&").append("gainType").append("=").append(gainType);
            url = sb.toString();
        }
        String giftType = arg.getString("giftType");
        if (!TextUtils.isEmpty(giftType)) {
            StringBuilder sb = new StringBuilder(url);
            sb.append("&").append("giftType").append("=").append(giftType);
            url = sb.toString();
        }
        return url;
    }

    private GiftDetailView createView(AbstractGameView.TitleListener listener, String contentId, String url) {
        return new GiftDetailView(activity, url, Res.Layouts.gift_detail_view, listener, contentId) {
            @Override
            public void loadInBackground() {
                super.loadInBackground();
            }
        };
    }

    @Override
    public void onDestroy() {
        // The view's cache is cleared first, then release recycles its icon bitmap, and destroy
        // runs last.
        super.onDestroy();
        detailView.clearCache();
        detailView.release();
        detailView.destroy();
    }
}
