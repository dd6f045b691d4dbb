/*
 * Builds the bottom block of the real-name form: a submit button, a loading indicator that takes
 * the button's place during submission, and an agreement row with a toggle image and a link. The
 * agreement choice is a static flag shared by every instance, and refreshAgreementViews repaints
 * the toggle image and the button background from it. Tapping submit while the flag is set and
 * RealNameManager reports the input verified hides the button, starts the spinner and sends the
 * name and id held by RealNameManager through ServerApi. resetState reverses that swap and
 * relabels the button for another attempt.
 */
package com.obtatec.gamesdk.floatwindow.realname;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obtatec.gamesdk.business.core.navigation.Navigator;
import com.obtatec.gamesdk.floatwindow.net.ServerApi;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Colors;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Dimens;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Drawables;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Ids;
import com.obtatec.gamesdk.floatwindow.util.FloatResources.Strings;
import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;

/***
 * 底部整块（ 提交按钮、认证文案、同意条款复选框）
 * 
 *
 */
@SuppressLint("ResourceAsColor")
public class CommitBottomView extends RelativeLayout {

    private RotateAnimation mLoadingAnim;
    private RelativeLayout mLoadingView;
    private Button mCommitButton;
    private ImageView mAgreementCheckBox;
    private ImageView mLoadingImageView;
    /**
     * Static, so the choice is shared across all instances and outlives a single dialog; it starts
     * false, so the first view ever built shows the box unchecked.
     */
    private static boolean mIsAgree = false;

    public CommitBottomView(final Context context) {
        super(context);
        // Order matters: initAgreementRow calls refreshAgreementViews, which sets mCommitButton's
        // background, so the button must exist before the row is built.
        initCommitButton(context);
        initLoadingView(context);
        initAgreementRow(context);
    }

    /*
     * 初始化 提交按钮
     */
    private void initCommitButton(final Context context) {
        mCommitButton = new Button(context);
        mCommitButton.setTextColor(GameUtils.getColor2(Colors.commit_button_text));
        mCommitButton.setText(Strings.commit);
        mCommitButton.setPadding(GameUtils.getCommonDimension(CommonRes.Sizes.button_padding),
                GameUtils.getCommonDimension(CommonRes.Sizes.button_padding),
                GameUtils.getCommonDimension(CommonRes.Sizes.button_padding),
                GameUtils.getCommonDimension(CommonRes.Sizes.button_padding));
        final Drawable checkedStateDrawable = GameUtils.createStateDrawable(context, Drawables.commit_button_normal,
                Drawables.commit_button_pressed);
        // When the flag is false, this normal/pressed background is replaced almost at once by
        // refreshAgreementViews with the disabled drawable.
        mCommitButton.setBackgroundDrawable(checkedStateDrawable);

        mCommitButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.commit_button_text_size));
        mCommitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                RealNameManager realnameManager = RealNameManager.getInstance();
                // Three outcomes: flag set and verified submits; flag not set shows a toast asking
                // the user to read and accept the agreement; flag set but not verified does
                // nothing here.
                if (mIsAgree && realnameManager.isVerified()) {
                    if (mLoadingView != null && mLoadingAnim != null) {
                        mLoadingView.setVisibility(View.VISIBLE);
                        mLoadingAnim.startNow();
                    }
                    // The button is hidden rather than disabled, so the loading view, which sits
                    // in the same bottom slot, shows in its place and no second tap is possible
                    // until resetState.
                    mCommitButton.setVisibility(View.GONE);
                    // The submitted values come from RealNameManager, not from any view in this
                    // layout.
                    ServerApi.commitRealName(realnameManager.getCommitName2(), realnameManager.getCommitId2());
                } else if (!mIsAgree) {
                    Toast.makeText(context, "请先阅读并同意认证协议", Toast.LENGTH_LONG).show();
                }

            }
        });

        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(Dimens.commit_button_height));
        // Both the button and the loading view align to the parent's bottom with the same height,
        // so they occupy the same slot and only one is visible at a time.
        buttonParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        buttonParams.leftMargin = GameUtils.getDimensionInt(Dimens.bottom_margin_horizontal);
        buttonParams.rightMargin = GameUtils.getDimensionInt(Dimens.bottom_margin_horizontal);
        this.addView(mCommitButton, buttonParams);
    }

    /*
     * 初始化 认证条款部分
     */
    private void initAgreementRow(final Context context) {
        RelativeLayout rowRelativeLayout = new RelativeLayout(context);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                GameUtils.getDimensionInt(Dimens.agreement_row_height));
        rowParams.leftMargin = GameUtils.getDimensionInt(Dimens.bottom_margin_horizontal);

        /*
         * CheckBox
         */
        mAgreementCheckBox = new ImageView(context);
        // This checked image is a placeholder; the refreshAgreementViews call below replaces it to
        // match the flag.
        mAgreementCheckBox.setImageDrawable(GameUtils.getDrawable2(Drawables.checkbox_checked));
        mAgreementCheckBox.setScaleType(ImageView.ScaleType.FIT_XY);
        mAgreementCheckBox.setId(Ids.agreement_checkbox);

        mAgreementCheckBox.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the shared static flag, then repaints the toggle and the submit button
                // from its new value.
                mIsAgree = !mIsAgree;
                refreshAgreementViews(context);

            }
        });
        // Syncs the new views with the flag, which may already be true from an earlier instance.
        refreshAgreementViews(context);

        LayoutParams checkBoxParams = new LayoutParams(GameUtils.getDimensionInt(Dimens.agreement_row_height),
                GameUtils.getDimensionInt(Dimens.agreement_row_height));
        checkBoxParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        checkBoxParams.addRule(ALIGN_PARENT_TOP, TRUE);

        rowRelativeLayout.addView(mAgreementCheckBox, checkBoxParams);

        /*
         * 我已阅读并同意
         */
        TextView agreeDescTextView = new TextView(context);
        agreeDescTextView.setText(Strings.agreement_desc);
        agreeDescTextView.setTextColor(GameUtils.getColor2(Colors.agreement_desc_text));
        agreeDescTextView.setId(Ids.agreement_desc_view);
        agreeDescTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.agreement_text_size));

        LayoutParams descTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        descTextParams.addRule(RIGHT_OF, Ids.agreement_checkbox);
        descTextParams.addRule(CENTER_VERTICAL);
        descTextParams.leftMargin = GameUtils.getDimensionInt(Dimens.agreement_desc_margin_left);

        rowRelativeLayout.addView(agreeDescTextView, descTextParams);

        /*
         * 认证协议
         */
        TextView agreementTextView = new TextView(context);
        agreementTextView.setText(Strings.agreement_title);
        agreementTextView.setTextColor(GameUtils.getColor2(Colors.agreement_link_text));

        agreementTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.agreement_text_size));
        agreementTextView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                openAgreement(context);
            }
        });

        LayoutParams agreementTextParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        agreementTextParams.addRule(RIGHT_OF, Ids.agreement_desc_view);
        agreementTextParams.addRule(CENTER_VERTICAL);

        rowRelativeLayout.addView(agreementTextView, agreementTextParams);
        this.addView(rowRelativeLayout, rowParams);
    }

    /**
     * 打开认证协议页面
     * 
     * @param context
     */
    private void openAgreement(Context context) {
        String url = "https://sdk-portal.example/Client/About/auth";
        try {
            // The cast requires an Activity context; any other context throws ClassCastException,
            // which is caught with every other exception and only printed, so the tap then has no
            // visible effect.
            Navigator.openWebView((Activity) context, url, Strings.agreement_title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 正在认证中...(正在读取、换行加载)
     */
    private void initLoadingView(final Context context) {
        mLoadingView = new RelativeLayout(context);
        LayoutParams loadingParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                GameUtils.getDimensionInt(Dimens.commit_button_height));
        loadingParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        loadingParams.leftMargin = GameUtils.getDimensionInt(Dimens.loading_margin_left);

        /*
         * loading_icon
         */
        mLoadingImageView = new ImageView(context);
        mLoadingImageView.setBackgroundDrawable(GameUtils.getDrawable2(Drawables.loading_icon));
        // Spins a full turn about the image centre (0.5 of its own width and height) once every
        // 1000 ms, at a constant rate and without end, until resetState cancels it.
        mLoadingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mLoadingAnim.setDuration(1000);
        mLoadingAnim.setRepeatCount(Animation.INFINITE);
        mLoadingAnim.setInterpolator(new LinearInterpolator());
        // Attaching the animation does not run it; the submit handler starts it with startNow.
        mLoadingImageView.setAnimation(mLoadingAnim);// 设置动画

        // This id lets the loading text be placed RIGHT_OF the icon inside mLoadingView.
        mLoadingImageView.setId(11);

        LayoutParams loadingIconParams = new LayoutParams(GameUtils.getDimensionInt(Dimens.commit_button_height),
                GameUtils.getDimensionInt(Dimens.commit_button_height));
        mLoadingView.addView(mLoadingImageView, loadingIconParams);

        /*
         * loading_text
         */
        TextView loadingTextView = new TextView(context);
        loadingTextView.setText(Strings.loading);
        loadingTextView.setIncludeFontPadding(false);
        loadingTextView.setTextColor(GameUtils.getColor2(Colors.loading_text));
        // 必须设置为px
        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(Dimens.loading_text_size));

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_VERTICAL, TRUE);
        textParams.addRule(RIGHT_OF, 11);
        textParams.leftMargin = GameUtils.getDimensionInt(Dimens.text_margin_left);
        mLoadingView.addView(loadingTextView, textParams);

        // 初始为不显示
        mLoadingView.setVisibility(View.GONE);
        this.addView(mLoadingView, loadingParams);
    }

    /**
     * Only changes how things look: checked gives the pressable button drawable, unchecked gives
     * the disabled one. The submit handler still checks the flag itself, so the button can be
     * tapped either way.
     */
    private void refreshAgreementViews(Context context) {
        if (mIsAgree) {
            mAgreementCheckBox.setImageDrawable(GameUtils.getDrawable2(Drawables.checkbox_checked));
            final Drawable checkedSelector = GameUtils.createStateDrawable(context, Drawables.commit_button_normal,
                    Drawables.commit_button_pressed);
            mCommitButton.setBackgroundDrawable(checkedSelector);
        } else {
            mAgreementCheckBox.setImageDrawable(GameUtils.getDrawable2(Drawables.checkbox_unchecked));
            mCommitButton.setBackgroundDrawable(GameUtils.getDrawable2(Drawables.commit_button_disabled));
        }
    }

    /**
     * The null checks keep this from failing if the loading parts are absent; the agreement flag
     * is left unchanged.
     */
    public void resetState() {
        if (mLoadingView != null && mLoadingAnim != null) {
            mLoadingView.setVisibility(View.GONE);
            mLoadingAnim.cancel();
        }
        mCommitButton.setVisibility(View.VISIBLE);
        mCommitButton.setText(Strings.commit_retry);
    }

}
