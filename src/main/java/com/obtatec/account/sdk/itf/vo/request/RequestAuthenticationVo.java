/*
 * Mutable options object of two strings and five booleans, with one getter and one setter each and
 * no checks or defaults of its own. The caller fills it before handing it on, and nothing here
 * ties the options to one another.
 */
package com.obtatec.account.sdk.itf.vo.request;

/**
 * The options of GioneeAccount.authentication(Context, RequestAuthenticationVo, LoginResultListener).
 */
public class RequestAuthenticationVo {
    /**
     * channel and appid stay null until set; a null or empty value is not rejected here.
     */
    private String channel;
    private String appid;
    /**
     * The five flags start false through Java's field defaults, so any option the caller never
     * sets is off.
     */
    private boolean showAuthenticationActivity;
    private boolean showLoginActivityIfAccountUnlogin;
    private boolean showLoginingLayout;
    private boolean priorGameHallAccount;
    private boolean loginMainAccount;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public boolean isShowAuthenticationActivity() {
        return showAuthenticationActivity;
    }

    public void setShowAuthenticationActivity(boolean showAuthenticationActivity) {
        this.showAuthenticationActivity = showAuthenticationActivity;
    }

    public boolean isShowLoginActivityIfAccountUnlogin() {
        return showLoginActivityIfAccountUnlogin;
    }

    public void setShowLoginActivityIfAccountUnlogin(boolean showLoginActivityIfAccountUnlogin) {
        this.showLoginActivityIfAccountUnlogin = showLoginActivityIfAccountUnlogin;
    }

    public boolean isShowLoginingLayout() {
        return showLoginingLayout;
    }

    public void setShowLoginingLayout(boolean showLoginingLayout) {
        this.showLoginingLayout = showLoginingLayout;
    }

    public boolean isPriorGameHallAccount() {
        return priorGameHallAccount;
    }

    public void setPriorGameHallAccount(boolean priorGameHallAccount) {
        this.priorGameHallAccount = priorGameHallAccount;
    }

    public boolean isLoginMainAccount() {
        return loginMainAccount;
    }

    public void setLoginMainAccount(boolean loginMainAccount) {
        this.loginMainAccount = loginMainAccount;
    }
}
