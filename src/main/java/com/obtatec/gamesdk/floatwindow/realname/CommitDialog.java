package com.obtatec.gamesdk.floatwindow.realname;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.util.FloatResources.Colors;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Dimens;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Strings;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * Shows the real name the account has already committed, with an optional hint line.
 */
public class CommitDialog extends BaseVerifyDialog {
    private String commitName;
    private boolean showHintText;

    public CommitDialog(Activity activity, String commitName, boolean isCancellable, boolean showHintText) {
        super(activity);
        this.commitName = commitName;
        this.showHintText = showHintText;
        closeHidden = !isCancellable;
    }

    @Override
    protected void populateTitleBar(View titleBar) {
        NoticeDialog.addTitle(activity, titleBar);
    }

    @Override
    protected View createBody() {
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(LinearLayout.VERTICAL);
        int margin = GameUtils.getDimensionInt(Dimens.bottom_margin_horizontal);
        body.setPadding(margin, 0, margin, GameUtils.getDimensionInt(Dimens.row_spacing));

        TextView nameView = new TextView(activity);
        nameView.setText(GameUtils.getFormattedString(Strings.commitNameFormat, commitName));
        nameView.setTextColor(GameUtils.getColor2(Colors.input_text));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.name_text_size));
        body.addView(nameView);

        if (showHintText) {
            TextView hintView = new TextView(activity);
            hintView.setText(Strings.commitHint);
            hintView.setTextColor(GameUtils.getColor2(Colors.error_text));
            hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.error_text_size));
            body.addView(hintView);
        }
        return body;
    }
}
