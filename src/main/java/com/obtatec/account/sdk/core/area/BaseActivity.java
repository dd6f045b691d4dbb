/*
 * Template activity whose final onCreate builds the content view and then calls the subclass hooks
 * in a fixed order: savedInstanceState, preInitView, initView, postInitView, then initActionBar.
 * The content view comes from contentViewId when that returns anything but -1, otherwise from
 * contentView. If neither gives a view, no content view is set. Any exception during creation
 * finishes the activity instead of crashing it. startActivity calls are also guarded, so an intent
 * that no activity can handle is dropped silently.
 */
package com.obtatec.account.sdk.core.area;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.utils.ResourceUtil;

public abstract class BaseActivity extends Activity {
    protected Context mContext;
    protected ActionBar mActionBar;
    protected View mContentView;

    /**
     * Declared final, so subclasses customize creation only through the hooks.
     */
    @Override
    final protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // mContext is set before any hook runs, so hooks such as AbsSearchActivity.preInitView
            // can use it.
            mContext = this;
            int layout = contentViewId();
            if (layout != -1) {
                mContentView = LayoutInflater.from(mContext).inflate(layout, null);
            } else {
                mContentView = contentView();
            }
            if (mContentView != null)
                setContentView(mContentView);
            savedInstanceState(savedInstanceState);
            preInitView();
            initView();
            postInitView();
            initActionBar();
        } catch (Exception e) {
            // The try also covers super.onCreate, so a failure anywhere in setup closes the screen
            // without an error.
            finish();
        }
    }

    protected void savedInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Title and back handling come from Utils.initCustomActionBar. The back callback goes through
     * onBack, so subclasses can override that method.
     */
    protected void initActionBar() {
        mActionBar = getActionBar();
        com.obtatec.account.sdk.core.Utils.initCustomActionBar(mActionBar,
                ResourceUtil.getStringId("gn_account_mts_select_area"),
                this, new BackOnClickListener() {
                    @Override
                    public void onClick() {
                        BaseActivity.this.onBack();
                    }
                }, true);
    }

    /**
     * The default back action just closes the activity.
     */
    protected void onBack() {
        finish();
    }

    /**
     * 初始化view之前的操作
     */
    protected void preInitView() {
    }

    protected abstract void initView();

    /**
     * 初始化view完成之后的操作
     */
    protected void postInitView() {
    }

    @Override
    public void startActivity(Intent intent) {
        // resolveActivity returns null when nothing can handle the intent. The call then does
        // nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null)
            super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (intent.resolveActivity(getPackageManager()) != null)
            super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @return 子activity的layout id
     */
    protected int contentViewId() {
        // -1 means no layout id, and onCreate then falls back to contentView.
        return -1;
    }

    /**
     * 子类未设置layout id,可重写该方法返回view
     * 
     * @return 子activity的view
     */
    protected View contentView() {
        return null;
    }

    protected <T extends View> T getViewById(int id) {
        // The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
        // assignment.
        return (T) findViewById(id);
    }

    protected <T extends View> T getViewById(View view, int id) {
        // Returns null when view is null instead of throwing.
        if (view != null)
            return (T) view.findViewById(id);
        return null;
    }

    protected void asyncExecute(int id, Bundle data) {
    }

    protected void asyncExecute(boolean show, int id, Bundle data) {
    }

    protected void handleMessage(Message msg) {
    }

    public void toastMakeAndShow(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
}
