package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.util.FloatResources.Colors;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Dimens;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Strings;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * Real-name notice: the reason, the name and id form, and the agreement with the commit button.
 * The views exist once the dialog is shown.
 */
public class NoticeDialog extends BaseVerifyDialog {
    private CommitContentView commitInfoView;
    private CommitBottomView commitBottomView;

    public NoticeDialog(Activity activity, boolean isCancellable) {
        super(activity);
        closeHidden = !isCancellable;
    }

    @Override
    protected void populateTitleBar(View titleBar) {
        addTitle(activity, titleBar);
    }

    static void addTitle(Activity activity, View titleBar) {
        TextView title = new TextView(activity);
        title.setText(Strings.noticeTitle);
        title.setTextColor(GameUtils.getColor2(Colors.input_text));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.webTitleTextSize));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout) titleBar).addView(title, params);
    }

    @Override
    protected View createBody() {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        int margin = GameUtils.getDimensionInt(Dimens.bottom_margin_horizontal);
        int spacing = GameUtils.getDimensionInt(Dimens.row_spacing);

        TextView message = new TextView(activity);
        message.setText(Strings.noticeMessage);
        message.setTextColor(GameUtils.getColor2(Colors.input_text));
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.name_text_size));
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.setMargins(margin, 0, margin, spacing);
        body.addView(message, messageParams);

        commitInfoView = new CommitContentView(activity);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.setMargins(margin, 0, margin, spacing);
        body.addView(commitInfoView, infoParams);

        commitBottomView = new CommitBottomView(activity);
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(Dimens.agreement_row_height) + spacing
                        + GameUtils.getDimensionInt(Dimens.commit_button_height));
        bottomParams.bottomMargin = spacing;
        body.addView(commitBottomView, bottomParams);
        return body;
    }

    public CommitContentView getCommitInfoView() {
        return commitInfoView;
    }

    public CommitBottomView getCommitBottomView() {
        return commitBottomView;
    }
}
