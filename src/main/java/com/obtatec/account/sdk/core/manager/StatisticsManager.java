/*
 * Sends usage events to the server in the background. Each reporting method returns early when
 * there is no network or its key input is missing. Otherwise it starts a new thread that fills a
 * StatisticsVo with a user field, the host package name and one or two extra fields, appends one
 * row of event name, 0, timestamp and 1, and posts it with RequestUtil.postRequest. Errors on that
 * thread are only logged, and the caller gets no result. Separate calls run on separate threads,
 * so their events may reach the server in any order.
 */
package com.obtatec.account.sdk.core.manager;

import android.text.TextUtils;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.utils.RequestUtil;
import com.obtatec.account.sdk.core.vo.httpParVo.StatisticsVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class StatisticsManager {
    public static final String NORMAL_ACCOUNT_CREATE = "normal_account_create";
    //登录相关的统计触发点
    private static final String CLICK_ONE_KEY_REGISTER = "click_one_key_register";
    private static final String OPEN_LOGIN_PAGE = "open_login_page";
    private static final String OPEN_CHANG_ACCOUNT_PAGE = "open_change_account_page";
    private static final String OPEN_AUTHORIZATION_ACCOUNT_PAGE = "open_authorization_account_page";
    private static final String CLICK_LOGIN_BUTON = "click_login_buton";
    //其它 统计触发点
    public static final String PLAYER_LOGIN = "player_login";
    public static final String PLAYER_LOGIN_BEGIN = "player_login_begin";
    public static final String PLAYER_CREAT ="player_creat";
    
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static StatisticsManager sStatisticsManager;
    
    /**
     * Private, so instances come only from getInstance.
     */
    private StatisticsManager(){
        
    }
    
    /**
     * Lazy creation on first use; every later call returns the same object.
     */
    public static StatisticsManager getInstance(){
        if(sStatisticsManager == null){
            sStatisticsManager = new StatisticsManager();
        }
        return sStatisticsManager;
    }
    
    
    
    /**
     * 记录打开登录框的触发数据
     * **/
    public void addStatisticsByopenLoginPage(final String appId){
        //请求链接必须在网络下
        if(!Utils.isNetworkConnected()){
            // Returns before any thread starts, so an event raised while offline is dropped rather
            // than kept for later.
            return;
        }
        // A null or empty appId sends nothing.
        if(TextUtils.isEmpty(appId)){
            return;
        }
        // The request runs on its own thread so the caller is not held up by the network call;
        // each event creates one thread.
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    StatisticsVo statisticsVo = new StatisticsVo();
                    // u is the fixed text unknown, x1 carries the appId and x2 is empty.
                    statisticsVo.setU("unknown");
                    statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                    statisticsVo.setX1(appId);
                    statisticsVo.setX2("");
                    ArrayList<ArrayList> v = statisticsVo.getV();
                    ArrayList param = new ArrayList(); 
                    param.add(OPEN_LOGIN_PAGE);
                    long x = 0;
                    // x is a long, so the two values are added as Long 0 and Long 1 rather than
                    // Integer.
                    param.add(x);
                    // Fourteen digits from year down to second on a 24-hour clock, in the device's
                    // default time zone; a new formatter per call avoids sharing SimpleDateFormat,
                    // which is not thread-safe, across threads.
                    String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    param.add(time);
                    x = 1;
                    param.add(x);
                    // One row per request; every method here sends exactly one event per vo.
                    v.add(param);
                    // Any failure, including a network drop after the early check passed, is
                    // caught below and only logged.
                    RequestUtil.postRequest(statisticsVo);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                
            }
        });
        // start returns at once; the method neither waits for nor reports the outcome.
        thread.start();
    }
    /**
     * 打开授权页面的触发数据
     * **/
    public void addStatisticsByAuthorizationPage(final String appId){
        //请求链接必须在网络下
        if(!Utils.isNetworkConnected()){
            return;
        }
        if(TextUtils.isEmpty(appId)){
            return;
        }
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    StatisticsVo statisticsVo = new StatisticsVo();
                    statisticsVo.setU("unknown");
                    statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                    statisticsVo.setX1(appId);
                    statisticsVo.setX2("");
                    ArrayList<ArrayList> v = statisticsVo.getV();
                    ArrayList param = new ArrayList(); 
                    // Only this event name differs from addStatisticsByopenLoginPage; the checks,
                    // fields and row layout are the same.
                    param.add(OPEN_AUTHORIZATION_ACCOUNT_PAGE);
                    long x = 0;
                    param.add(x);
                    String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    param.add(time);
                    x = 1;
                    param.add(x);
                    v.add(param);
                    RequestUtil.postRequest(statisticsVo);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                
            }
        });
        thread.start();
    }
    /**
     * 切换账户时候的触发数据
     * **/
    public void addStatisticsByChangeAccountPage(final String appId){
        //请求链接必须在网络下
        if(!Utils.isNetworkConnected()){
            return;
        }
        if(TextUtils.isEmpty(appId)){
            return;
        }
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    StatisticsVo statisticsVo = new StatisticsVo();
                    statisticsVo.setU("unknown");
                    statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                    statisticsVo.setX1(appId);
                    statisticsVo.setX2("");
                    ArrayList<ArrayList> v = statisticsVo.getV();
                    ArrayList param = new ArrayList(); 
                    // Same request as the login-page event, but with OPEN_CHANG_ACCOUNT_PAGE as
                    // the event name.
                    param.add(OPEN_CHANG_ACCOUNT_PAGE);
                    long x = 0;
                    param.add(x);
                    String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    param.add(time);
                    x = 1;
                    param.add(x);
                    v.add(param);
                    RequestUtil.postRequest(statisticsVo);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                
            }
        });
        thread.start();
    }
    /**
     * 点击一键注册时候的触发数据
     * **/
    public void clickOneKeyRegister(final String appId){
        //请求链接必须在网络下
        if(!Utils.isNetworkConnected()){
            return;
        }
        if(TextUtils.isEmpty(appId)){
            return;
        }
        
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    StatisticsVo statisticsVo = new StatisticsVo();
                    statisticsVo.setU("unknown");
                    statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                    statisticsVo.setX1(appId);
                    statisticsVo.setX2("");
                    ArrayList<ArrayList> v = statisticsVo.getV();
                    ArrayList param = new ArrayList(); 
                    // Same request as the login-page event, but with CLICK_ONE_KEY_REGISTER as the
                    // event name.
                    param.add(CLICK_ONE_KEY_REGISTER);
                    long x = 0;
                    param.add(x);
                    String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    param.add(time);
                    x = 1;
                    param.add(x);
                    v.add(param);
                    RequestUtil.postRequest(statisticsVo);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
               
            } 
        });
        thread.start();
    }
    /**
     * 点击登陆按钮时候的触发数据
     * **/
    public void clickLoginButon(final String appId){
        //请求链接必须在网络下
        if(!Utils.isNetworkConnected()){
            return;
        }
        if(TextUtils.isEmpty(appId)){
            return;
        }
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    StatisticsVo statisticsVo = new StatisticsVo();
                    statisticsVo.setU("unknown");
                    statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                    statisticsVo.setX1(appId);
                    statisticsVo.setX2("");
                    ArrayList<ArrayList> v = statisticsVo.getV();
                    ArrayList param = new ArrayList(); 
                    // Same request as the login-page event, but with CLICK_LOGIN_BUTON as the
                    // event name.
                    param.add(CLICK_LOGIN_BUTON);
                    long x = 0;
                    param.add(x);
                    String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    param.add(time);
                    x = 1;
                    param.add(x);
                    v.add(param);
                    RequestUtil.postRequest(statisticsVo);
                } catch (Exception e) {
                    LogUtil.e(e);
                } 
            }
        });
        thread.start();
    }
    
    /**
     * 登陆账户游戏成功
     * **/
    public void loginPlayerInfo(final PlayerInfoRowEntity playerInfoRowEntity){
        //请求链接必须在网络下
        if(!Utils.isNetworkConnected()){
            return;
        }
        // Only a null entity is rejected; its fields are not checked before sending.
        if(playerInfoRowEntity == null){
            return;
        }
        // The entity is read on the worker thread, so changes the caller makes to it after this
        // call may still end up in the report.
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {

                try {
                    StatisticsVo statisticsVo = new StatisticsVo();
                    // Here u is the player's pid, and x1 and x2 come from the entity's a and na,
                    // in place of unknown, the appId and an empty string.
                    statisticsVo.setU(playerInfoRowEntity.getPid());
                    statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                    statisticsVo.setX1(playerInfoRowEntity.getA());
                    statisticsVo.setX2(playerInfoRowEntity.getNa());
                    ArrayList<ArrayList> v = statisticsVo.getV();
                    ArrayList param = new ArrayList(); 
                    // The row layout matches the page events; only the event name differs.
                    param.add(PLAYER_LOGIN);
                    long x = 0;
                    param.add(x);
                    String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    param.add(time);
                    x = 1;
                    param.add(x);
                    v.add(param);
                    RequestUtil.postRequest(statisticsVo);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                
            }
        });
        thread.start();
    }
    
    /**
     * 开始登陆账户游戏
     * **/
    public void loginPlayerBegin(final PlayerInfoRowEntity playerInfoRowEntity){
        //请求链接必须在网络下
        if(!Utils.isNetworkConnected()){
            return;
        }
        if(playerInfoRowEntity == null){
            return;
        }
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {

                try {
                    StatisticsVo statisticsVo = new StatisticsVo();
                    statisticsVo.setU(playerInfoRowEntity.getPid());
                    statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                    statisticsVo.setX1(playerInfoRowEntity.getA());
                    statisticsVo.setX2(playerInfoRowEntity.getNa());
                    ArrayList<ArrayList> v = statisticsVo.getV();
                    ArrayList param = new ArrayList(); 
                    // Same fields as loginPlayerInfo, reported under PLAYER_LOGIN_BEGIN instead.
                    param.add(PLAYER_LOGIN_BEGIN);
                    long x = 0;
                    param.add(x);
                    String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    param.add(time);
                    x = 1;
                    param.add(x);
                    v.add(param);
                    RequestUtil.postRequest(statisticsVo);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                
            }
        });
        thread.start();
    }
    /**
     * 按Appid记录开始登陆游戏
     * **/
    public void loginPlayerBegin(final String Appid){
        //请求链接必须在网络下
        if(!Utils.isNetworkConnected()){
            return;
        }
        // Only null is rejected here, unlike the appId methods that use TextUtils.isEmpty, so an
        // empty Appid is still sent.
        if(Appid == null){
            return;
        }
        // Appid is captured as final and read later on the worker thread.
        Thread thread = new Thread(new Runnable() {
            
            @Override
            public void run() {

                try {
                    StatisticsVo statisticsVo = new StatisticsVo();
                    statisticsVo.setU("unknown");
                    statisticsVo.setA(GNAccountSDKApplication.getInstance().getContext().getPackageName());
                    // x2 is not set in this overload, so it keeps whatever value a new
                    // StatisticsVo starts with.
                    statisticsVo.setX1(Appid);
                    ArrayList<ArrayList> v = statisticsVo.getV();
                    ArrayList param = new ArrayList(); 
                    // Shares PLAYER_LOGIN_BEGIN with the entity overload; the two are told apart
                    // by u being unknown here instead of a pid.
                    param.add(PLAYER_LOGIN_BEGIN);
                    long x = 0;
                    param.add(x);
                    String time =  new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
                    param.add(time);
                    x = 1;
                    param.add(x);
                    v.add(param);
                    RequestUtil.postRequest(statisticsVo);
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                
            }
        });
        thread.start();
    }
}
