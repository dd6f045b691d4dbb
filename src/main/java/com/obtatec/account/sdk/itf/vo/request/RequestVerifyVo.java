/*
 * Mutable request object holding an int request id, the LoginInfo to verify, five screen flags and
 * an android.app.Fragment, with one getter and setter each. hasRequestID is its only logic and
 * treats 0 as no id.
 */
package com.obtatec.account.sdk.itf.vo.request;

import android.app.Fragment;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

/**
 * A password verification request; without a request id GioneeAccount.verify uses 103.
 */
public class RequestVerifyVo {
    private int requestID;
    /**
     * The LoginInfo and the Fragment are kept by reference, so later changes to either object show
     * through this request.
     */
    private LoginInfo loginInfo;
    /**
     * All five flags start false.
     */
    private boolean fullScreen;
    private boolean hideForgetPassword;
    private boolean showWhenLocked;
    private boolean finishWhenBackgroud;
    private boolean noAssistActivity;
    private Fragment fragment;

    public int getRequestID() {
        return requestID;
    }

    public void setRequestID(int requestID) {
        this.requestID = requestID;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isHideForgetPassword() {
        return hideForgetPassword;
    }

    public void setHideForgetPassword(boolean hideForgetPassword) {
        this.hideForgetPassword = hideForgetPassword;
    }

    public boolean isShowWhenLocked() {
        return showWhenLocked;
    }

    public void setShowWhenLocked(boolean showWhenLocked) {
        this.showWhenLocked = showWhenLocked;
    }

    public boolean isFinishWhenBackgroud() {
        return finishWhenBackgroud;
    }

    public void setFinishWhenBackgroud(boolean finishWhenBackgroud) {
        this.finishWhenBackgroud = finishWhenBackgroud;
    }

    public boolean isNoAssistActivity() {
        return noAssistActivity;
    }

    public void setNoAssistActivity(boolean noAssistActivity) {
        this.noAssistActivity = noAssistActivity;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any non-zero id, negative ones included, counts as set; setRequestID(0) reads the same as
     * never setting an id, so 0 cannot serve as a real id.
     */
    public boolean hasRequestID() {
        return requestID != 0;
    }
}
