/*
 * Produces the token JSON for a locally stored account and an app. It picks the account (the main
 * account, or the owner of an app's last player), makes sure that account has a player in the
 * target app by running an auto-login task synchronously, then runs the token task synchronously
 * and merges its token with the account and player fields. Both tasks are run with excute directly
 * rather than through CommandManager, so their results come back as return values.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GnHttpTaskBaseHandler;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.AccountInfoMainDao;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.GetTokenGnHttpTaskHandler;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPAutoLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GSPAutoLoginHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetTokenHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Token of a local account for an app, fetched on the calling thread (never the UI thread). The
 * answer is the account status JSON (user_id, tel_no, pid, player_na, token), or
 * {"status":"unlogin"}, or an error JSON with "reason" or "r".
 */
public class GetTokenUtil {
    private static final String UNLOGIN = "{\"status\":\"unlogin\"}";

    /**
     * The channel is empty on this path, so any auto-login in getTokenInfo sends an empty channel.
     */
    public static String getMainAccountTokenInfo(Context context, String appid) {
        AccountInfoMainRowEntity account = DaoFactory.getAccountInfoMainDao().getMainAccountHostInfo();
        if (account == null) {
            return UNLOGIN;
        }
        return getTokenInfo(account, appid, "");
    }

    /**
     * Token for tokenAppId of the account last logged into accountAppId (or, when that is empty,
     * into tokenAppId; failing both, into any app).
     */
    public static String getPlayerTokenInfo(String accountAppId, String tokenAppId, String channel) {
        AccountInfoMainDao dao = DaoFactory.getAccountInfoMainDao();
        // Example: accountAppId "" and tokenAppId "B" look up B's last player; if that is null,
        // the last player of any app is used.
        PlayerInfoRowEntity player = dao.getLastPlayerInfo(TextUtils.isEmpty(accountAppId) ? tokenAppId : accountAppId);
        if (player == null) {
            player = dao.getLastPlayerInfo();
        }
        if (player == null) {
            return UNLOGIN;
        }
        return getTokenInfo(dao.getAccountHostInfo(player.getU()), tokenAppId, channel);
    }

    public static String getToken(String packageName, String key, String timeStamp) {
        return getMainAccountTokenInfo(null, packageName);
    }

    public static String getTokenWithSignatures(String packageName, String key, String timeStamp) {
        return getMainAccountTokenInfo(null, packageName);
    }

    private static String getTokenInfo(AccountInfoMainRowEntity account, String appid, String channel) {
        AccountInfoMainDao dao = DaoFactory.getAccountInfoMainDao();
        // With no stored pass key there is nothing to authenticate with, so the account is
        // reported as logged out.
        if (TextUtils.isEmpty(account.getPk())) {
            return UNLOGIN;
        }
        // Stored in encoded form by GnSDKCommonUtils.saveAccountByPasskey; the decoded key goes
        // into both requests.
        String pk = PassKeyUtil.decodePasskey(account.getPk());
        PlayerInfoRowEntity player = dao.getPlayerInfo(account.getU(), appid);
        if (player == null) {
            // no player in this app yet: log the account into it first
            GSPAutoLoginHttpParVo loginParVo = new GSPAutoLoginHttpParVo(appid, account.getU(), pk, channel);
            // The host flag follows the stored row: host 1 marks the main account.
            loginParVo.setHost(account.getHost() == 1);
            GnHttpTaskBaseHandler login = new GSPAutoLoginGnHttpTaskHandler(command(73, loginParVo));
            login.excute();
            // Re-read from the store after the login task; if the player is still absent, the
            // error is built from the login task's bundle.
            player = dao.getPlayerInfo(account.getU(), appid);
            if (player == null) {
                return error(login.getB());
            }
        }
        GetTokenHttpParVo tokenParVo = new GetTokenHttpParVo(appid, null);
        tokenParVo.setU(account.getU());
        tokenParVo.setPk(pk);
        GnHttpTaskBaseHandler tokenHandler = new GetTokenGnHttpTaskHandler(command(71, tokenParVo));
        Object result = tokenHandler.excute();
        // Failure is judged by the message code, not by the result; a String result is passed
        // through as is, otherwise the error JSON is built from the token task's bundle.
        if (tokenHandler.getMsg().what != tokenHandler.getSuccessCode()) {
            return result instanceof String ? (String) result : error(tokenHandler.getB());
        }
        try {
            JSONObject status = new JSONObject();
            status.put("status", "login");
            status.put("user_id", account.getU());
            status.put("account_type", "gionee");
            status.put("tel_no", account.getTn());
            status.put("pid", player.getPid());
            status.put("player_na", player.getNa());
            // nextValue parses the token text, so a token that is itself JSON text is nested as an
            // object instead of a quoted string.
            status.put("token", new JSONTokener(tokenHandler.getB().getString("token")).nextValue());
            return status.toString();
        } catch (Exception e) {
            LogUtil.e(e);
            return error(tokenHandler.getB());
        }
    }

    /**
     * The screen name is left unset, because these tasks run without a screen.
     */
    private static HttpTaskCommand command(int commondID, BaseHttpParVo parVo) {
        HttpTaskCommandAssistInfo assistInfo = new HttpTaskCommandAssistInfo();
        assistInfo.setCommondID(commondID);
        return new HttpTaskCommand(assistInfo, parVo);
    }

    private static String error(Bundle bundle) {
        // Example: a bundle with r 1100 gives {"r":1100}; one with no r gives {"r":10001}.
        return "{\"r\":" + bundle.getInt("r", 10001) + "}";
    }
}
