/*
 * Exposes one shared entry point to the account SDK, with each public method passing straight
 * through to an application singleton, a storage DAO, or a static helper (CommonUtil,
 * GnSDKCommonUtils, GetTokenUtil, AccountUtil, PassKeyUtil, UserLevelManager). Beyond the single
 * instance it holds no state of its own, so what every method returns depends on what those
 * helpers hold. getBiInfo is the only method with logic here: it looks up the map for an appid and
 * hands the outcome to a listener on the main thread.
 */
package com.obtatec.account.sdk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.manager.UserLevelManager;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.GetTokenUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.Md;

import java.util.ArrayList;
import java.util.HashMap;

public class GioneeCoreAccount {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same object and
     * never needs locking.
     */
    private static final GioneeCoreAccount mInstance = new GioneeCoreAccount();

    public static GioneeCoreAccount getInstance() {
        return mInstance;
    }

    /*获取当前账号登录用户id*/
    public String getUserId() {
        // Reads whatever user id the application singleton holds at the moment of the call, so the
        // result follows the current login and is not cached here.
        return GNAccountSDKApplication.getInstance().getUser_id();
    }

    /*获取当前账号登录用户名*/
    public String getUsername() {
        return GNAccountSDKApplication.getInstance().getUsername();
    }

    /*根据appid判定该应用是否是登录状态*/
    public boolean isAccountLoginByAppid(String appid) {
        return CommonUtil.isAccountLoginByAppid(appid);
    }

    /*判定是否有账号登录的应用*/
    public boolean hasAppidLogined() {
        return CommonUtil.hasAppidLogined();
    }

    /*注销当前账号*/
    public void logout() {
        AccountUtil.logout();
    }

    /**
     * 删除指定账号在本地存储
     *
     * @param playerId
     */
    public void deleteAcocuntInfo(String playerId) {
        // Removes the main-account record for the given player id from local storage through the
        // DAO; the method name is kept as spelled because callers depend on it.
        DaoFactory.getAccountInfoMainDao().deleteAcocuntInfo(playerId);
    }

    /*删除指定子账号在本地存储*/
    public void deletePlayerInfo(String player_id) {
        DaoFactory.getAccountInfoMainDao().deletePlayerInfo(player_id);
    }

    /**
     * 判断子账号信息是否存在于本地存储
     *
     * @param player_id
     */
    public boolean isPlayerInfoExist(String player_id) {
        return DaoFactory.getAccountInfoMainDao().isPlayerInfoExist(player_id);
    }

    /**
     * @param parentAccountID 主账号id
     * @param playerID        子账号id
     */
    public void deletePlayerInfo(String parentAccountID, String playerID) {
        // This overload narrows the deletion to the sub-account that belongs to the given parent
        // account, rather than matching by player id alone.
        DaoFactory.getAccountInfoMainDao().deletePlayerInfo(parentAccountID, playerID);
    }

    /*初始化上下文*/
    public void inite(Context context) {
        // Hands the context to the application singleton; the methods here that read from that
        // singleton depend on this having run first.
        GNAccountSDKApplication.getInstance().inite(context);
    }

    /**
     * 在主线程回调指定appid相关的信息
     */
    public void getBiInfo(String appid, final GetInfoListener listener, final Context context) {
        // Reads the map on the calling thread; only the listener callbacks are moved to the main
        // thread.
        final HashMap<String, String> biInfoMap = GnSDKCommonUtils.getBiInfoMap(context, appid);
        // A null map and an empty map are treated alike: the listener gets onError(-1) and no
        // BiInfo is built.
        if (biInfoMap == null || biInfoMap.isEmpty()) {
            // Posting through a Handler on the context's main looper makes the callback run on the
            // UI thread, even when getBiInfo is called from a worker thread.
            new Handler(context.getMainLooper()).post(new Runnable() {
                public void run() {
                    listener.onError(-1);
                }
            });
            // Returning here makes sure the listener receives exactly one callback, either the
            // error or the success.
            return;
        }
        // Converts the map before posting, so the Runnable only delivers an object that is already
        // built.
        final BiInfo biInfo = GnSDKCommonUtils.getBiInfo(biInfoMap);
        new Handler(context.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onSucess(biInfo);
            }
        });
    }

    public void openForgetPasswordWeb(Context context) {
        GnSDKCommonUtils.openForgetPasswordWeb(context);
    }

    public int getGv() {
        return GNAccountSDKApplication.getInstance().getGv();
    }

    public int getUr() {
        return GNAccountSDKApplication.getInstance().getUr();
    }

    /**
     * 获取当前账号的状态
     *
     * @return 当前账号的状态
     */
    public String getAccountStatus() {
        return CommonUtil.getAccountStatus();
    }

    /**
     * 获取当前账号对应的账号图像
     *
     * @return bitmap类型的账号图像
     */
    public Bitmap getCurrentPortrait() throws RemoteException {
        return CommonUtil.getCurrentPortrait();
    }

    /**
     * 刷新gvc
     */
    public Bundle RefreshGvc() {
        return GnSDKCommonUtils.RefreshGvc();
    }

    public String GetUserProfile(String appid, String usr) {
        return GnSDKCommonUtils.GetUserProfile(appid, usr);
    }

    public boolean SetUserProperties(String appid, String props,
                                     Md md) {
        return GnSDKCommonUtils.SetUserProperties(appid, props, md);
    }

    /**
     * 获取子账号信息
     *
     * @param appKey   对应的app key
     * @param playerId 指定子账号id
     * @param appid
     */
    public String getPlayerTokenInfo(String appKey, String playerId, String appid) {
        return GetTokenUtil.getPlayerTokenInfo(appKey, playerId, appid);
    }

    /**
     * 获取token
     *
     * @param appid
     */
    public String getToken(String appid, String bs, String usr) {
        return GetTokenUtil.getToken(appid, bs, usr);
    }

    /*获取主账号token信息*/
    public String getMainAccountTokenInfo(Context context, String appid) {
        return GetTokenUtil.getMainAccountTokenInfo(context, appid);
    }

    /**
     * 获取当前账号内用于验签的token
     *
     * @param appid
     */
    public String getTokenWithSignatures(String appid, String bs, String usr) {
        return GetTokenUtil.getTokenWithSignatures(appid, bs, usr);
    }

    /**
     * 通过key值返回对应的value
     *
     * @param key
     */
    public String decodePasskey(String key) {
        // Hands the key to PassKeyUtil and returns whatever value it maps that key to.
        return PassKeyUtil.decodePasskey(key);
    }

    public void setRequestSoTimeout(int requestSoTimeout) {
        // These two setters pass the timeouts to GnSDKCommonUtils, which keeps them for its
        // requests; nothing is stored in this class.
        GnSDKCommonUtils.setRequestSoTimeout(requestSoTimeout);
    }

    public void setRequestsetConnectionTimeout(int requestsetConnectionTimeout) {
        GnSDKCommonUtils.setRequestsetConnectionTimeout(requestsetConnectionTimeout);
    }

    public ArrayList<String> getLoginedTns() {
        return CommonUtil.getLoginedTns();
    }

    public HashMap<String, String> getBiInfoMap(Context context, String appid) {
        // Returns the same map that getBiInfo works from, but synchronously and without a
        // listener, so a caller may receive null or an empty map.
        return GnSDKCommonUtils.getBiInfoMap(context, appid);
    }

    /**
     * 刷新用户等级信息
     */
    public String freshUrInfo() {
        return UserLevelManager.freshUrInfo();
    }


}
