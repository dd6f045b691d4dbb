/*
 * Clears the signed-in account and reads the current login from a content provider. logout marks
 * the app UNLOGIN, deletes the stored account row, resets SDK status, and sends its own broadcast
 * only when the installed-check in the account interface returns false. Logout(uid) removes that
 * uid's row and runs the full logout only for the current user. getLoginInfo builds a LoginInfo
 * from the first provider row or returns null.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.itf.GioneeAccount;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

public class AccountUtil {

    public static void logout() {
        // The uid is captured before any state is reset, so the broadcast carries the id that was
        // current when logout began.
        String uid = GNAccountSDKApplication.getInstance().getUser_id();
        GNAccountSDKApplication.getInstance().setStatus(AccountStatus.UNLOGIN);
        DaoFactory.getAccountInfoMainDao().deleteAcocuntInfo(GNAccountSDKApplication.getInstance().getUser_id());
        GnSDKCommonUtils.initStatus();

        if (!GioneeAccount.isAmigoAccountInstalled(GNAccountSDKApplication.getInstance().getContext())) {
            sendLogoutBroadCast(uid);
        }
    }

    private static void sendLogoutBroadCast(String uid) {
        Context context = GNAccountSDKApplication.getInstance().getContext();
        Intent intent = new Intent();
        // Restricting the intent to this app's own package keeps the broadcast from reaching other
        // apps.
        intent.setPackage(context.getPackageName());
        intent.setAction("com.obtatec.account.broadcast.loginresult");
        intent.putExtra("login_result", "logout");
        intent.putExtra("u", uid);
        context.sendBroadcast(intent);
    }

    /**
     * logout by uid。
     */
    public static void Logout(String uid) {
        // A null or empty uid does nothing; for an account other than the current one, only its
        // row is deleted and the signed-in state is kept.
        if (!TextUtils.isEmpty(uid)) {
            DaoFactory.getAccountInfoMainDao().deleteAcocuntInfo(uid);
            if (uid.equals(GNAccountSDKApplication.getInstance().getUser_id())) {
                logout();
            }
        }
    }

    /**
     * Any failure, such as a null cursor, an empty table or a missing column, is caught and turns
     * into null, as does an empty uid or key; only the first row is read, and finally closes the
     * cursor on every path.
     */
    public static LoginInfo getLoginInfo(Context mContext) {
        LoginInfo loginInfo = new LoginInfo();
        String uid;
        String user_name;
        String encrypedPk;
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse("content://com.obtatec.account/accountStatus");
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            uid = cursor.getString(cursor.getColumnIndex("userid"));
            user_name = cursor.getString(cursor.getColumnIndex("username"));
            encrypedPk = cursor.getString(cursor.getColumnIndex("encrypedpk"));
            if (TextUtils.isEmpty(encrypedPk) || TextUtils.isEmpty(uid)) {
                return null;
            }
            loginInfo.setName(user_name);
            loginInfo.setUid(uid);
            loginInfo.setPk(encrypedPk);
            return loginInfo;
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
