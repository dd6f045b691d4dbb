/*
 * Stores what account-server replies carry. The server clock offset from the Date header and the
 * level fields go to shared preferences; an account's pass key and phone number and the app's
 * player go to the account database. Content observers can also be told that the account status
 * changed. ajustTime and saveResponseInfo log any failure and return normally.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.ResponseSourceTpye;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.ResponseLoginVo;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps what the account server answers: the account's pass key and level, the app's player, and
 * the offset of the server clock.
 */
public class ResponseUtil {

    /** Stores the offset of the server clock (reply header "date") from the local one. */
    public static void ajustTime(Map<String, String> response) {
        try {
            String date = response.get("date");
            if (TextUtils.isEmpty(date)) {
                return;
            }
            // Both clocks are reduced to whole seconds, so a server 10 s ahead stores time_diff 10
            // and one 5 s behind stores -5. Locale.US keeps English day and month names parseable
            // on any device locale.
            long server = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(date).getTime() / 1000L;
            long diff = server - System.currentTimeMillis() / 1000L;
            GNAccountSDKApplication.getSp().edit().putLong("time_diff", diff).commit();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /** Tells the readers of the account status that it changed. */
    public static void contentResolverNotifyChange() {
        GNAccountSDKApplication.getInstance().getContext().getContentResolver()
                .notifyChange(Uri.parse("content://com.obtatec.account/accountStatus"), null);
    }

    public static void savePlayerInfo(String appid, ResponseLoginVo vo) {
        // A reply with no pid saves no player row.
        if (vo == null || TextUtils.isEmpty(vo.getPid())) {
            return;
        }
        PlayerInfoRowEntity player = new PlayerInfoRowEntity();
        player.setU(vo.getU());
        player.setNa(vo.getNa());
        player.setA(appid);
        player.setPid(vo.getPid());
        DaoFactory.getAccountInfoMainDao().persistAccountPlayerInfoRowEntityToDB(player);
    }

    /**
     * Stores the pass key ("pk") and phone number ("tn") of account u (if not given, the reply's
     * "u"), and the level fields gv, ur, gur, gurv.
     */
    public static void saveResponseInfo(boolean host, String u, String content, ResponseSourceTpye source) {
        try {
            JSONObject response = new JSONObject(content);
            if (TextUtils.isEmpty(u)) {
                // optString with a null fallback leaves u null when the reply has no "u", and that
                // skips the account update below.
                u = response.optString("u", null);
            }
            if (!TextUtils.isEmpty(u) && (response.has("pk") || response.has("tn"))) {
                // Starts from the row getAccountHostInfo returns for u and the host flag, so
                // fields the reply lacks are written back as that row had them. pk is stored
                // through PassKeyUtil.encodePasskey, not as received.
                AccountInfoMainRowEntity account = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(u, host ? 1 : 0);
                account.setU(u);
                account.setHost(host ? 1 : 0);
                if (response.has("pk")) {
                    account.setPk(PassKeyUtil.encodePasskey(response.getString("pk")));
                }
                if (response.has("tn")) {
                    account.setTn(response.getString("tn"));
                }
                DaoFactory.getAccountInfoMainDao().persistAccountHostInfoToDB(account);
            }
            // The level fields are saved even when no account was updated. Each key is written
            // only if present, so missing keys keep their earlier values, and commit writes
            // synchronously.
            SharedPreferences.Editor editor = GNAccountSDKApplication.getSp().edit();
            if (response.has("gv")) {
                editor.putInt("gv", response.getInt("gv"));
            }
            if (response.has("ur")) {
                editor.putInt("ur", response.getInt("ur"));
            }
            if (response.has("gur")) {
                editor.putString("gur", response.getJSONArray("gur").toString());
            }
            if (response.has("gurv")) {
                editor.putString("gurv", response.getString("gurv"));
            }
            editor.commit();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }
}
