/*
 * Builds the view in code on each onCreateView: a vertical root in the content colour, a title bar
 * of headerHeight on top, then the subclass layout inflated below. Order matters. activity is set
 * first for the title bar, and the bar creates titleView and closeView. initTitleBar then binds
 * the close icon, and initView lets the subclass work on the finished root. setTitle writes to
 * titleView, so it works only once the view has been created.
 */
package com.obtatec.gameservice.ui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obtatec.gameservice.utils.CommonRes;
import com.obtatec.gameservice.utils.GameUtils;

/**
 * A screen of the game centre shown in a dialog-styled activity: a title bar with a close icon
 * above the subclass's layout (getLayoutId), which initView sets up.
 */
public abstract class DialogThemeBaseFragment extends Fragment {

    protected Activity activity;
    protected View rootView;
    protected View contentView;
    private TextView titleView;
    private ImageView closeView;

    protected abstract int getLayoutId();

    protected void initView(View view, Bundle savedInstanceState) {
    }

    /** Called when the player closes the screen, before the activity finishes. */
    protected void onClose() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(GameUtils.getColor2(CommonRes.ColorIds.contentColor));
        root.addView(createTitleBar(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                GameUtils.getDimensionInt(CommonRes.DimenIds.headerHeight)));
        // root is passed only so the layout's own layout parameters are read as LinearLayout ones;
        // attachToRoot is false and the view is added on the next line.
        contentView = inflater.inflate(getLayoutId(), root, false);
        root.addView(contentView);
        rootView = root;
        initTitleBar();
        initView(rootView, savedInstanceState);
        return rootView;
    }

    private View createTitleBar() {
        RelativeLayout bar = new RelativeLayout(activity);
        bar.setBackgroundDrawable(GameUtils.getDrawable2(CommonRes.DrawableIds.headerBackground));
        titleView = new TextView(activity);
        // The dimension is taken as raw pixels, not scaled again as sp would be.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameUtils.getDimensionInt(CommonRes.DimenIds.buttonTextSize));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleView, titleParams);
        int size = GameUtils.getDimensionInt(CommonRes.DimenIds.closeIconSize);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.rightMargin = GameUtils.getDimensionInt(CommonRes.DimenIds.closeRightMargin);
        closeView = new ImageView(activity);
        GameUtils.setStateBackground(closeView, GameUtils.getDrawable2(CommonRes.drawable.closeNormal),
                GameUtils.getDrawable2(CommonRes.drawable.closePressed));
        bar.addView(closeView, closeParams);
        titleView.setGravity(Gravity.CENTER);
        return bar;
    }

    /** Binds the close icon: onClose, then the activity finishes. */
    protected void initTitleBar() {
        // A subclass that overrides initTitleBar without calling this version leaves the close
        // icon with no action.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClose runs before finish is asked for, so it can still use activity as it
                // stands.
                onClose();
                activity.finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
