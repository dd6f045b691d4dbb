/*
 * Takes game and account identifiers from an Intent's extras and, when any of them differs from
 * the stored values, clears the stored config and account data before saving the new values. For
 * any non-null Intent, reportIntent then reloads the game config and refreshes the account, even
 * when the Intent has no extras.
 */
package com.obtatec.gameservice.utils;

import android.content.Intent;
import android.os.Bundle;

import com.obtatec.gameservice.account.AccountInfo2;
import com.obtatec.gameservice.config.GameConfig;

public class ReportUtils {
    public static void reportIntent(Intent intent){
        if(intent!=null){
                handleExtras(intent);
            refreshGameInfo();
        }
    }

    private static void processBundle(Bundle bundle){
        // A missing key gives null, which is passed on to updateInfo unchanged.
        String gamePackage = bundle.getString("key_game_package");
        String account = bundle.getString("key_account");
        String appId = bundle.getString("app_id");
        String uuid = bundle.getString("key_uuid");
        updateInfo(uuid,account,appId,gamePackage);
    }

    private static void handleExtras(Intent intent) {
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                processBundle(bundle);
            }
    }

    public static void updateInfo(String uuid, String account, String appId, String gamePackage) {
        // Clearing comes before the setters, so the new values are not wiped by clearCachedInfo.
        if(hasInfoChanged(uuid, account, appId, gamePackage)){
            clearCachedInfo();
            AccountInfo2.setUserId(uuid);
            AccountInfo2.setAccount(account);
            GameConfig.setAppId(appId);
            GameConfig.setGamePackage(gamePackage);
        }
    }

    /**
     * The checks run in a fixed order: account, appId, package, then userId. The first change
     * found decides the result, so only one debug line is logged.
     */
    private static boolean hasInfoChanged(String uuid, String account, String appId, String gamePackage) {
        boolean bool;
        if(AccountInfo2.isAccountChanged(account)){
            LogUtils.logDebug("GameSdkInfoUtils","account change");
            bool=true;
        }else if(GameConfig.isAppIdChanged(appId)){
            LogUtils.logDebug("GameSdkInfoUtils","appId change");
            bool=true;
        }else if(GameConfig.isPkgChanged(gamePackage)){
            LogUtils.logDebug("GameSdkInfoUtils","gamePkgName change");
            bool=true;
        }else if(AccountInfo2.isUserIdChanged(uuid)) {
            bool=true;
            LogUtils.logDebug("GameSdkInfoUtils", "userId change");
        }else {
            bool=false;
            LogUtils.logDebug("GameSdkInfoUtils","data not changed");
        }
        return bool;
    }

    private static void clearCachedInfo() {
        GameConfig.clearGameConfig();
        AccountInfo2.clear();
    }

    private static void refreshGameInfo() {
        GameConfig.loadConfig();
        AccountInfo2.refreshAccount();
    }
}
