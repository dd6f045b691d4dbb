/*
 * Holds the logged-in account in static fields; the string fields are kept non-null by
 * nullToEmpty, so the equals checks never meet null. setAccount is the entry from the login. A new
 * user id first drops the old profile; then phone, id and player id are stored, and the state is
 * marked initialized and logged in. refreshAccount fills the nickname from the account SDK. The
 * code helpers test the code field of a server reply.
 */
package com.obtatec.gameservice.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.GioneePayAccount;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.gameservice.GameServiceManager;
import com.obtatec.gameservice.config.GameConfig;
import com.obtatec.gameservice.event.EventCenter;

import org.json.JSONObject;

/**
 * The account store of the service layer: the logged-in account and its profile, kept in memory.
 * AccountManager and AccountInfo are views of the same store. The request keys are the game's:
 * the app key is the game key, the key salt the app id.
 */
public class AccountInfo2 {

    private static String userName = "";
    private static String userId = "";
    private static String playerId = "";
    private static String account = "";
    private static String nickName = "";
    private static String vipLevel = "0";
    private static Bitmap avatarBitmap;
    private static boolean initialized;
    private static boolean login;

    static void setAccount(String phone, String id, String player) {
        // Compared before userId is overwritten; a null id counts as empty, so a null id after an
        // empty one does not clear.
        if (isUserIdChanged(id)) {
            clear();
        }
        userName = nullToEmpty(phone);
        userId = nullToEmpty(id);
        playerId = nullToEmpty(player);
        // The account key starts out equal to the player id; setAccount(String) can replace it
        // later.
        account = playerId;
        setState(true, true);
    }

    static String getPlayerId() {
        return playerId;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getPuuid() {
        return userId;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUuid() {
        return userId;
    }

    public static String getAccountId() {
        return account;
    }

    public static String getAccountName() {
        // Falls back to the phone stored as userName until refreshAccount has found a nickname.
        return TextUtils.isEmpty(nickName) ? userName : nickName;
    }

    public static String getNickName() {
        return nickName;
    }

    public static String getVipLevel() {
        return vipLevel;
    }

    public static Bitmap getAvatarBitmap() {
        return avatarBitmap;
    }

    public static boolean isLogin() {
        return login;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setState(boolean isInitialized, boolean isLogin) {
        initialized = isInitialized;
        login = isLogin;
    }

    /**
     * Only the account key changes; the user id and login state stay as they were.
     */
    public static void setAccount(String accountKey) {
        account = nullToEmpty(accountKey);
    }

    public static void setUserId(String id) {
        userId = nullToEmpty(id);
    }

    public static boolean isAccountChanged(String accountKey) {
        return !account.equals(nullToEmpty(accountKey));
    }

    public static boolean isUserIdChanged(String id) {
        return !userId.equals(nullToEmpty(id));
    }

    /** Forgets the profile of the previous account. */
    public static void clear() {
        // vipLevel goes back to its start value "0", not to empty.
        nickName = "";
        vipLevel = "0";
        avatarBitmap = null;
    }

    public static String getAppKey() {
        return GameConfig.getGameKey();
    }

    public static String getKeySalt() {
        return GameConfig.getAppId();
    }

    /**
     * Logs in to the game hall with the account the game logged in with: event 1 when there is one,
     * else event 11 (login required).
     */
    public static void login() {
        if (TextUtils.isEmpty(userId)) {
            EventCenter.send(11);
        } else {
            setState(true, true);
            EventCenter.send(1);
        }
    }

    /** Asks the account SDK again for the player's profile of this game. */
    public static void refreshAccount() {
        final Context context = GameServiceManager.getInstance().getContext();
        // Without a context or a user id there is nothing to ask for, so the method returns
        // without a request.
        if (context == null || TextUtils.isEmpty(userId)) {
            return;
        }
        GioneePayAccount.getInstance(context).getBiInfo(context, context.getPackageName(), GameConfig.getAppId(),
                new GetInfoListener() {
                    @Override
                    public void onSucess(Object result) {
                        // Only a BiInfo result sets the nickname; other results and errors leave
                        // the old one.
                        if (result instanceof BiInfo) {
                            BiInfo info = (BiInfo) result;
                            nickName = nullToEmpty(info.getPlayerNickName());
                        }
                    }

                    @Override
                    public void onError(Object error) {
                    }
                });
    }

    /** Adds the account to a page url, so the page opens logged in. */
    public static String appendAccount(String url) {
        // For example x?a=1 becomes x?a=1&account=…&uuid=…, while x gets ? instead of &; both
        // values are Uri-encoded.
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + "account=" + Uri.encode(account) + "&uuid=" + Uri.encode(userId);
    }

    public static boolean isLoginExpired(String response) {
        return hasCode(response, "1001");
    }

    public static boolean isVipLimitResponse(String response) {
        return hasCode(response, "1002");
    }

    public static boolean isPhoneBound(String phone) {
        // True for a non-empty string of digits only, such as 12345; an empty or null phone gives
        // false.
        return !TextUtils.isEmpty(phone) && TextUtils.isDigitsOnly(phone);
    }

    private static boolean hasCode(String response, String code) {
        try {
            // A reply that isn't JSON, or is null, throws and yields false; a missing code gives
            // an empty string, which never equals the code asked for.
            return code.equals(new JSONObject(response).optString("code"));
        } catch (Exception e) {
            return false;
        }
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
