/*
 * Writes logged-in accounts to the local store and the shared preferences, fills reply bundles
 * with display texts, and runs profile and verification-code tasks synchronously on the calling
 * thread. The one-key registration handler calls initStatus before saveAccountByPasskey, so the
 * application's session state is cleared before the new main account is written. Pass keys are
 * encoded on the way into a row and decoded by getPassKey before they go into a request.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.RefreshGVCGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.GetUserProfileParTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.profile.SetUserPropertiesTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.GetUserProfileParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.profile.SetUserPropertiesParVo;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.Md;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Business helpers of the local account SDK: saving a logged-in account, the bundle texts of a
 * login reply, profile and verification-code requests, BI info.
 */
public class GnSDKCommonUtils {

    /**
     * Touches only the application object's status, current account and password session; store
     * rows are not changed here.
     */
    public static void initStatus() {
        GNAccountSDKApplication.getInstance().setStatus(AccountStatus.UNLOGIN);
        GNAccountSDKApplication.getInstance().setmCurrentLoginAccount(null);
        GNAccountSDKApplication.getInstance().setPasswordSetSeesion(null);
    }

    /** Saves account u after a password login (p keeps the password's plain form). */
    public static void saveAccount(boolean host, String u, String tn, String pt) {
        // The row for (u, host) is fetched and overwritten field by field, so fields not set here,
        // such as pk, keep what the store returned.
        AccountInfoMainRowEntity account = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(u, host ? 1 : 0);
        account.setU(u);
        account.setTn(tn);
        account.setHost(host ? 1 : 0);
        account.setP(Utils.createPassPlain(pt));
        DaoFactory.getAccountInfoMainDao().persistAccountHostInfoToDB(account);
        if (host) {
            // Only the host (main) account updates the shared display-name preference.
            CommonUtil.putString2Sp("ul_pri_displayname", tn);
        }
    }

    /** Saves account u after a pass-key login. */
    public static void saveAccountByPasskey(boolean host, String u, String tn, String pk) {
        AccountInfoMainRowEntity account = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(u, host ? 1 : 0);
        account.setU(u);
        // A reply without tn, for which getTnFromResponseJSONObject gives null, keeps the stored
        // number instead of clearing it.
        if (!TextUtils.isEmpty(tn)) {
            account.setTn(tn);
        }
        account.setHost(host ? 1 : 0);
        // Encoded before persisting; getPassKey and GetTokenUtil decode it with
        // PassKeyUtil.decodePasskey.
        account.setPk(PassKeyUtil.encodePasskey(pk));
        DaoFactory.getAccountInfoMainDao().persistAccountHostInfoToDB(account);
        if (host) {
            // Read back from the row, so the preference gets the stored number even when tn was
            // empty.
            CommonUtil.putString2Sp("ul_pri_displayname", account.getTn());
        }
    }

    public static String getTnFromResponseJSONObject(JSONObject response) {
        // Gives null rather than an empty string when the reply has no tn key, which
        // saveAccountByPasskey treats as keeping the stored number.
        return response.optString("tn", null);
    }

    public static void putWelcomeStringInfo2BundleWhenLoginSuccess(Bundle bundle, String tn) {
        // The welcome string resource is formatted with the masked number, e.g. "138****1234" for
        // an 11-digit tn.
        bundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
                .getString(ResourceUtil.getStringId("gn_account_welcome"), CommonUtil.getMaskedName(tn)));
    }

    public static void putUnkownErrorInfo2Bundle(Bundle bundle) {
        bundle.putString("info", GNAccountSDKApplication.getInstance().getContext()
                .getString(ResourceUtil.getStringId("gn_account_error_unknow")));
    }

    /**
     * The notification of a one-key registration result for reply code r (0: registered; the
     * codes follow the "notificationMessage" values of GnHttpTaskBaseHandler).
     */
    public static int getRegistResultNotifycationCodeByR(int r) {
        // Example: r 1103 gives 2, 10002 gives 4, and any code not listed, such as 500, gives 1.
        switch (r) {
            case 0:
                return 0;
            case 1103:
                return 2;
            case 1100:
                return 3;
            case 10001:
            case 10002:
                return 4;
            default:
                return 1;
        }
    }

    /** The profile reply {"md":{...}} of account uid for appid, or null. */
    public static String GetUserProfile(String appid, String uid) {
        // The pass key comes from uid's stored row and is null when there is no row or no key; the
        // cast expects the handler to return a String.
        GetUserProfileParTaskHandler handler = new GetUserProfileParTaskHandler(new HttpTaskCommand(
                new HttpTaskCommandAssistInfo(), new GetUserProfileParVo(appid, uid, getPassKey(uid))));
        return (String) handler.excute();
    }

    public static boolean SetUserProperties(String appid, String uid, Md md) {
        SetUserPropertiesParVo parVo = new SetUserPropertiesParVo(appid, uid, getPassKey(uid));
        parVo.setMd(md);
        Object result = new SetUserPropertiesTaskHandler(new HttpTaskCommand(new HttpTaskCommandAssistInfo(), parVo)).excute();
        // TRUE.equals makes null or any non-Boolean result count as false.
        return Boolean.TRUE.equals(result);
    }

    private static String getPassKey(String uid) {
        AccountInfoMainRowEntity account = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(uid);
        // Decoded only when present; a missing row or key yields null.
        return account == null || account.getPk() == null ? null : PassKeyUtil.decodePasskey(account.getPk());
    }

    /** A new graphic verification code (bundle "vid", "img"), or null. */
    public static Bundle RefreshGvc() {
        RefreshGVCGnHttpTaskHandler handler = new RefreshGVCGnHttpTaskHandler(new HttpTaskCommand(
                new HttpTaskCommandAssistInfo(), new RefreshGvcParVo()));
        handler.excute();
        // Success means the message code equals this handler's success code (190); any other code
        // returns null.
        return handler.getMsg().what == handler.getSuccessCode() ? handler.getB() : null;
    }

    /**
     * Carries no request fields of its own; it only supplies the endpoint for the code refresh.
     */
    private static class RefreshGvcParVo extends BaseHttpParVo {
        private static final long serialVersionUID = 1L;

        @Override
        public String getUrl() {
            return AccountConstants.URL.REFRESH_GVC_URL;
        }
    }

    /** BI info of appid's last player and its account; empty when no one is logged into appid. */
    public static HashMap<String, String> getBiInfoMap(Context context, String appid) {
        HashMap<String, String> map = new HashMap<String, String>();
        PlayerInfoRowEntity player = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appid);
        if (player == null) {
            return map;
        }
        AccountInfoMainRowEntity account = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(player.getU());
        map.put("u", account.getU());
        map.put("tn", account.getTn());
        // The stored pk goes out in its encoded form, not decoded as in getPassKey.
        map.put("pk", account.getPk());
        map.put("pid", player.getPid());
        map.put("player_nickname", player.getNa());
        return map;
    }

    public static BiInfo getBiInfo(HashMap<String, String> map) {
        // Keys missing from the map pass null, so the empty map from getBiInfoMap gives a BiInfo
        // with null for every field.
        BiInfo biInfo = new BiInfo();
        biInfo.setUid(map.get("u"));
        biInfo.setTn(map.get("tn"));
        biInfo.setPk(map.get("pk"));
        biInfo.setPlayerId(map.get("pid"));
        biInfo.setPlayerNickName(map.get("player_nickname"));
        return biInfo;
    }

    public static void openForgetPasswordWeb(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AccountConstants.URL.FORGET_PASSWORD_URL));
        // Android requires this flag when the context is not an Activity, for example an
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setRequestSoTimeout(int requestSoTimeout) {
        // These are static fields of RequestUtil, so the value applies to every request built
        // after the call, for all callers.
        RequestUtil.sSoTimeout = requestSoTimeout;
    }

    public static void setRequestsetConnectionTimeout(int requestsetConnectionTimeout) {
        RequestUtil.sConnectionTimeout = requestsetConnectionTimeout;
    }
}
