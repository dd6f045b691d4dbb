/*
 * Login info is sorted by login kind: one callback each for phone, Sina Weibo, QQ, email or
 * unknown, plus onUnLogin and onError.
 */
package com.obtatec.account.sdk.itf.listener;

import com.obtatec.account.sdk.itf.vo.LoginInfo;

public interface GetLoginInfoListener extends GioneeAccountBaseListener {
    void onPhoneLogin(LoginInfo loginInfo);
    void onSinaWeiBoLogin(LoginInfo loginInfo);
    void onQQLogin(LoginInfo loginInfo);
    void onEmailLogin(LoginInfo loginInfo);
    void onUnKownLogin(LoginInfo loginInfo);
    void onUnLogin();
    void onError(Exception e);
}
