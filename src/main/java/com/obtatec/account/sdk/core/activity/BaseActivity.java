/*
 * Shared base for the SDK's account activities: onCreate applies the default theme unless a
 * subclass opts out, locks the orientation to the current one, opens the SDK's private preferences
 * and then calls the processAfterCreate hook. Each subclass supplies mHandler and mActivityName,
 * which onResume registers with HandlerManager and onPause removes, so a handler is reachable by
 * name only while its screen is in front. The class also holds the error code returned to the
 * caller, which onActivityResult updates from child results and setSdkErrorCodeResult sends back.
 * It also builds the accountStatus JSON text returned on a successful login.
 */
package com.obtatec.account.sdk.core.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.dialog.CustomDialog;
import com.obtatec.account.sdk.core.manager.HandlerManager;
import com.obtatec.account.sdk.core.statics.SdkStaticsAssistant;
import com.obtatec.account.sdk.core.utils.GetPhotoUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Request code constant for subclasses that start a password reset; the base class itself
     * never reads it.
     */
    protected static final int REQUEST_CODE_RESET_PASSWORD = 998;

    protected boolean isGNSupport = true;

    protected String mActivityName;

    /**
     * Timer and task are created together by showSoftKeyboard, and cancelSoftKeyboard cancels both
     * only when the task exists.
     */
    protected Timer mTimer;

    /**
     * Subclasses must set this before onResume; while resumed it is registered with HandlerManager
     * under mActivityName.
     */
    protected Handler mHandler;

    protected TimerTask mShowKeybordTask;

    protected SharedPreferences mSharedPreferences;

    protected GNAccountSDKApplication mApp;

    /**
     * Wall-clock time of onCreate in milliseconds; nothing in this class reads it.
     */
    protected long mCreatTime;

    /**
     * Value of the "channel" extra from the launching intent, or null if the extra is absent.
     */
    protected String mChannel;

    /**
     * Error code put into the cancel result by setSdkErrorCodeResult; it starts at 91008 and is
     * replaced by onActivityResult and by subclasses.
     */
    protected int mSdkErrorCode = 91008;

    /**
     * closeKeyboard uses this field's window token; while it is null, no keyboard is hidden.
     */
    protected EditText mEt;

    /**
     * Blocking transparent dialog created by showFullFilledPopupWindow.
     */
    Dialog Transparentdialog;

    protected GetPhotoUtil mGetPhotoUtil;

    OrientationEventListener mScreenOrientationEventListener;


    /**
     * Shows the dialog, then stretches its window to the full display width by rewriting its
     * layout params, e.g. a 1080-pixel-wide display yields a 1080-pixel-wide dialog.
     */
    public void showDialog(AlertDialog dialog) {
        dialog.show();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
    }
    /**
     * Same full-width stretch as the AlertDialog overload, applied to a CustomDialog.
     */
    public void showDialog(CustomDialog dialog){
    	dialog.show();
    	Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
    }
    /**
     * Returns true for every orientation except landscape, so an undefined or square configuration
     * also counts as portrait.
     */
    public boolean isPortarit() {
        boolean isPortrait = true;
        Configuration mConfiguration = this.getResources().getConfiguration();
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortrait = false;
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        }
        return isPortrait;
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCreatTime = System.currentTimeMillis();
        mApp = GNAccountSDKApplication.getInstance();
        // The theme is set here, before subclasses call setContentView. Subclasses that return
        // true from hasSelfTheme or isDialogActivity keep their manifest theme.
        if (!hasSelfTheme() && !isDialogActivity()) {
            setTheme(ResourceUtil.getStyleId("gn_account_Theme_AndroidDevelopers_white"));
        }
        mChannel = getIntent().getStringExtra("channel");
        // Pins the screen to the orientation that is active now, so the activity does not rotate
        // while it is open.
        initRequestedOrientationDefault();
        mSharedPreferences = this.getSharedPreferences(GNAccountSDKApplication.getInstance().getSpName(), Context.MODE_PRIVATE);
        // Hook for subclasses, run last so that mApp, mChannel and mSharedPreferences are already
        // set.
        processAfterCreate();
    }

    protected boolean needSetStatusBar() {
        return false;
    }

    protected void processAfterCreate() {
    }

    /**
     * Outside touches never finish the activity. A landscape or portrait configuration is pinned
     * with setRequestedOrientation, and any other value leaves the requested orientation
     * unchanged. The window params are read and written back unmodified.
     */
    protected void initRequestedOrientationDefault() {
        setFinishOnTouchOutside(false);
        WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
        Configuration mConfiguration = this.getResources().getConfiguration();
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        getWindow().setAttributes(localLayoutParams);
    }

    /** 用来标注Activity是否有自己的样式,true是有;false是没有,采用标准样式 */
    protected boolean hasSelfTheme() {
        return false;
    }

    protected void onPause() {
        LogUtil.i(mActivityName,"onPause()");
        // Once it is unregistered by name, no handler for this activity can be reached through
        // HandlerManager while it is paused.
        HandlerManager.removeHandler(mActivityName);
        super.onPause();
    }

    protected void onResume() {
        LogUtil.i(mActivityName,"onResume()");
        super.onResume();
        // Any message HandlerManager returns as the last one for this name is delivered to
        // mHandler first, and then the handler is registered again. Nothing is replayed if either
        // the message or the handler is null.
        Message lastMessage = HandlerManager.getLastMessage(mActivityName);
        if (lastMessage != null && mHandler != null) {
            mHandler.sendMessage(lastMessage);
        }
        HandlerManager.addHandler(mActivityName, mHandler);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only finger-up events hide the keyboard, and the event still goes on to the default
        // handling.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            closeKeyboard();
        }
        return super.onTouchEvent(event);
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);// 获取输入法
        if (mEt != null) {
            imm.hideSoftInputFromWindow(mEt.getWindowToken(), 0); // 强制隐藏键盘
        }
    }

    /**
     * Toggles the soft keyboard 400 ms later on a Timer thread. Each call creates a new Timer and
     * task and overwrites both fields.
     */
    protected void showSoftKeyboard() {
        mShowKeybordTask = new TimerTask() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) BaseActivity.this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);// 获取输入法
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mShowKeybordTask, 400);
    }

    /**
     * Does nothing unless showSoftKeyboard has run; otherwise it cancels both the timer and the
     * task so the pending toggle never fires.
     */
    protected void cancelSoftKeyboard() {
        if (mShowKeybordTask != null) {
            mTimer.cancel();
            mShowKeybordTask.cancel();
        }
    }

    /** 留给子类实现 */
    public void onBack() {
    }

    protected void showFullFilledPopupWindow() {
        // Non-cancelable, so Back does not close it; only dissmissFullFilledPopupWindow removes
        // it.
        Transparentdialog = new Dialog(this, ResourceUtil.getStyleId("gn_account_Transparent"));
        Transparentdialog.setCancelable(false);
        Transparentdialog.show();
    }

    protected void dissmissFullFilledPopupWindow() {
        if (Transparentdialog != null) {
            Transparentdialog.dismiss();
        }
    }

    protected boolean isDialogActivity() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            mSdkErrorCode = data.getIntExtra(SdkStaticsAssistant.getErrorKey(), 0);
        }
        if (requestCode == 3009) {
            if (resultCode != 1018) {
                mSdkErrorCode = 91003;
                if (data != null) {
                    data.putExtra(SdkStaticsAssistant.getErrorKey(), mSdkErrorCode);
                }
            }
        }
        if (requestCode == 3010) {
            if (resultCode != 1004) {
                mSdkErrorCode = data != null ? data.getIntExtra(SdkStaticsAssistant.getErrorKey(), 92008) : 92008;
            }
        }
    }

    /**
     * Concatenates the accountStatus JSON text from the account's u and tn and the player's pid
     * and na. A given token is appended without quotes, so its text becomes the raw JSON value.
     * With a null token the player_na string is just closed, e.g. ending "player_na":"x"}.
     */
    protected Intent getResultIntent(AccountInfoMainRowEntity accountInfo, PlayerInfoRowEntity playerInfo, String token) {
        LogUtil.i("getResultIntent()");
        String accountStatus = "{\"status\":\"login\",\"user_id\":\"" + accountInfo.getU() + "\",\"account_type\":\"gionee";
        accountStatus += "\",\"tel_no\":\"" + accountInfo.getTn() + "\",\"pid\":\"" + playerInfo.getPid() + "\",\"player_na\":\""
                + playerInfo.getNa();
        if (token != null) {
            accountStatus += "\",\"token\":" + token + "}";
        } else {
            accountStatus += "\"}";
        }
        Intent intent = new Intent();
        intent.putExtra("accountStatus", accountStatus);
        LogUtil.i("accountStatus built, token present = " + (token != null));
        return intent;
    }

    /**
     * Same layout as the overload above, but tel_no comes from loginInfo.getName() and the token
     * from loginInfo.getToken().
     */
    protected Intent getResultIntent(LoginInfo loginInfo) {
        LogUtil.i("getResultIntent()");
        String accountStatus = "{\"status\":\"login\",\"user_id\":\"" + loginInfo.getUid() + "\",\"account_type\":\"gionee";
        accountStatus += "\",\"tel_no\":\"" + loginInfo.getName() + "\",\"pid\":\"" + loginInfo.getPid() + "\",\"player_na\":\""
                + loginInfo.getPlayerNa();
        if (loginInfo.getToken() != null) {
            accountStatus += "\",\"token\":" + loginInfo.getToken() + "}";
        } else {
            accountStatus += "\"}";
        }
        Intent intent = new Intent();
        intent.putExtra("accountStatus", accountStatus);
        LogUtil.i("accountStatus built, token present = " + (loginInfo.getToken() != null));
        return intent;
    }

    /**
     * Sets RESULT_CANCELED with mSdkErrorCode under the SDK error key; the caller still has to
     * finish the activity.
     */
    public void setSdkErrorCodeResult() {
        Intent intent = new Intent();
        intent.putExtra(SdkStaticsAssistant.getErrorKey(), mSdkErrorCode);
        setResult(Activity.RESULT_CANCELED, intent);
    }
}
