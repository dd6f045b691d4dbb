/*
 * Builds the middle block of the real-name form: a name row and an ID-card row, each with a
 * background image, a label and a borderless single-line input, plus a hidden error line under
 * each. The rows are stacked with RelativeLayout BELOW rules keyed on the row ids 11 and 12.
 * validate checks the network, reads both inputs into fields, and checks the name before the ID
 * number. It shows at most one error and returns whether both passed. The getters return the
 * values captured by the last validate call.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gamesdk.floatwindow.util.FloatResources.Colors;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Dimens;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Drawables;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Ids;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Strings;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;
import com.obtatec.gameservice.utils.ToastUtils;

/***
 * 中间整块（姓名、身份证号、错误提示）
 * 
 *
 */
@SuppressLint("ResourceAsColor")
public class CommitContentView extends RelativeLayout {
    private TextView mNameLabel;
    private RelativeLayout mNameRowRelativeLayout;
    private TextView mIdErrorTextView;
    private EditText mIdInput;
    private TextView mNameErrorTextView;
    private EditText mNameInput;
    /**
     * Hold the input text as read by the last validate call that had network; they stay null until
     * then.
     */
    private String mCommitName;
    private String mCommitId;
    private Context mContext;

    public CommitContentView(Context context) {
        super(context);
        mContext = context;
        initNameRow();
        initIdRow();
    }

    private void initNameRow() {
        mNameRowRelativeLayout = new RelativeLayout(mContext);
        LayoutParams nameRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                GameUtils.getDimensionInt(Dimens.input_row_height));
        // The name error line and the ID row both use id 11 as their BELOW anchor, so this id and
        // the row's position before them must stay in step.
        mNameRowRelativeLayout.setId(11);
        ImageView backgroud = new ImageView(mContext);
        backgroud.setBackgroundDrawable(GameUtils.getDrawable2(Drawables.input_row_bg));
        LayoutParams backgroudParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(Dimens.input_row_height));
        mNameRowRelativeLayout.addView(backgroud, backgroudParams);

        // 真实姓名:
        mNameLabel = new TextView(mContext);
        mNameLabel.setId(Ids.name_label_view);
        mNameLabel.setText(Strings.name_label);
        mNameLabel.setTextColor(GameUtils.getColor2(Colors.input_text));
        mNameLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.name_text_size));

        LayoutParams nameTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameTextParams.addRule(CENTER_VERTICAL, TRUE);
        nameTextParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        nameTextParams.leftMargin = GameUtils.getDimensionInt(Dimens.name_label_margin_left);
        mNameRowRelativeLayout.addView(mNameLabel, nameTextParams);

        // 输入姓名：
        mNameInput = new EditText(mContext);
        mNameInput.setTextColor(GameUtils.getColor2(Colors.input_text));
        mNameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.name_text_size));
        mNameInput.setHint(Strings.name_hint);
        mNameInput.setHintTextColor(GameUtils.getColor2(Colors.input_hint));
        // A null background removes the EditText's default frame, so the row's ImageView
        // background shows through.
        mNameInput.setBackgroundDrawable(null);
        mNameInput.setMaxWidth(16);
        mNameInput.setSingleLine(true);
        mNameInput.setGravity(Gravity.CENTER_VERTICAL);
        mNameInput.setPadding(0, 0, 0, 0);

        LayoutParams nameParams = new LayoutParams(GameUtils.getDimensionInt(Dimens.input_width),
                GameUtils.getDimensionInt(Dimens.input_row_height));
        nameParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        nameParams.addRule(CENTER_VERTICAL, TRUE);
        mNameRowRelativeLayout.addView(mNameInput, nameParams);

        // name error desc
        mNameErrorTextView = new TextView(mContext);
        mNameErrorTextView.setText(Strings.name_error);
        mNameErrorTextView.setTextColor(GameUtils.getColor2(Colors.error_text));
        mNameErrorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.error_text_size));
        mNameErrorTextView.setVisibility(View.GONE);

        LayoutParams nameErrroParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameErrroParams.topMargin = GameUtils.getDimensionInt(Dimens.name_error_margin_top);
        nameErrroParams.addRule(RIGHT_OF, Ids.name_label_view);
        nameErrroParams.addRule(BELOW, 11);
        // The error line's left indent is the sum of the two margin dimensions.
        nameErrroParams.leftMargin = GameUtils.getDimensionInt(Dimens.error_margin_left)
                + GameUtils.getDimensionInt(Dimens.name_label_margin_left);

        // The name row is added first; the ID row and the name error line position themselves
        // against its id 11.
        this.addView(mNameRowRelativeLayout, nameRowParams);
        this.addView(mNameErrorTextView, nameErrroParams);
    }

    private void initIdRow() {
        RelativeLayout idRowRelativeLayout = new RelativeLayout(mContext);
        LayoutParams idRowParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                GameUtils.getDimensionInt(Dimens.input_row_height));
        // Places the ID row under the name row with a row_spacing gap.
        idRowParams.addRule(BELOW, 11);
        idRowParams.topMargin = GameUtils.getDimensionInt(Dimens.row_spacing);
        // Id 12 is the BELOW anchor for the ID error line added at the end of this method.
        idRowRelativeLayout.setId(12);
        ImageView backgroud = new ImageView(mContext);
        backgroud.setBackgroundDrawable(GameUtils.getDrawable2(Drawables.input_row_bg));
        LayoutParams backgroudParrams = new LayoutParams(LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(Dimens.input_row_height));
        idRowRelativeLayout.addView(backgroud, backgroudParrams);

        // 身份证号:
        TextView idTextView = new TextView(mContext);
        idTextView.setId(Ids.id_card_label_view);
        idTextView.setText(Strings.id_card_label);
        idTextView.setTextColor(GameUtils.getColor2(Colors.input_text));
        idTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.id_text_size));
        LayoutParams idTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        idTextParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        idTextParams.addRule(CENTER_VERTICAL, TRUE);
        idTextParams.leftMargin = GameUtils.getDimensionInt(Dimens.text_margin_left);
        idRowRelativeLayout.addView(idTextView, idTextParams);

        // edit text
        mIdInput = new EditText(mContext);
        mIdInput.setTextColor(GameUtils.getColor2(Colors.input_text));
        mIdInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.id_text_size));
        mIdInput.setHint(Strings.id_card_hint);
        mIdInput.setHintTextColor(GameUtils.getColor2(Colors.input_hint));
        mIdInput.setMaxWidth(18);
        mIdInput.setSingleLine(true);
        mIdInput.setBackgroundDrawable(null);
        mIdInput.setGravity(Gravity.CENTER_VERTICAL);
        mIdInput.setPadding(0, 0, 0, 0);

        LayoutParams idInputParams = new LayoutParams(GameUtils.getDimensionInt(Dimens.input_width),
                GameUtils.getDimensionInt(Dimens.input_row_height));
        idInputParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        idInputParams.addRule(CENTER_VERTICAL, TRUE);
        idRowRelativeLayout.addView(mIdInput, idInputParams);

        mIdErrorTextView = new TextView(mContext);

        mIdErrorTextView.setText(Strings.id_card_error);
        mIdErrorTextView.setTextColor(GameUtils.getColor2(Colors.error_text));
        mIdErrorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.error_text_size));

        mIdErrorTextView.setVisibility(View.GONE);

        LayoutParams idErrorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        idErrorParams.addRule(RIGHT_OF, Ids.id_card_label_view);
        idErrorParams.addRule(BELOW, 12);
        idErrorParams.topMargin = GameUtils.getDimensionInt(Dimens.id_error_margin_top);
        idErrorParams.leftMargin = GameUtils.getDimensionInt(Dimens.error_margin_left)
                + GameUtils.getDimensionInt(Dimens.name_label_margin_left);

        this.addView(idRowRelativeLayout, idRowParams);
        this.addView(mIdErrorTextView, idErrorParams);
    }

    /**
     * Replaces the default error text for good; a later failed ID check in validate only toggles
     * visibility, so it shows this text rather than the default.
     */
    public void showIdError(String error) {
        mIdErrorTextView.setText(error);
        mIdErrorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when there is a network connection, the name passes isValidChineseName and
     * the ID number passes isValidIdCard.
     */
    public boolean validate() {
        boolean ret = false;

        // With no network it shows a toast and returns false. It neither clears the error lines
        // nor rereads the inputs, so the getters keep their old values.
        if (!GameUtils.isNetworkConnected()) {
            ToastUtils.showResourceText(CommonRes.StringKeys.network_unavailable);
        } else {
            mNameErrorTextView.setVisibility(View.GONE);
            mIdErrorTextView.setVisibility(View.GONE);

            mCommitName = mNameInput.getText().toString();
            mCommitId = mIdInput.getText().toString();

            // 验证姓名
            if (!GameUtils.isValidChineseName(mCommitName)) {
                mNameErrorTextView.setVisibility(View.VISIBLE);
            }
            // 验证身份证号
            else if (!GameUtils.isValidIdCard(mCommitId)) {
                mIdErrorTextView.setVisibility(View.VISIBLE);
            } else {
                ret = true;
            }
        }
        return ret;
    }

    public String getCommitName() {
        return mCommitName;
    }

    /**
     * This only fills the input; getCommitName keeps returning the last validated value until
     * validate runs again.
     */
    public void setCommitName(String commitName) {
        mNameInput.setText(commitName);
    }

    public String getCommitId() {
        return mCommitId;
    }
}
