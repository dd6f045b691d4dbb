package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.task.getinfo.GetLoginInfoTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetMainLoginInfoTask;
import com.obtatec.account.sdk.itf.task.loginaccount.CallLoginTask;
import com.obtatec.account.sdk.itf.task.loginaccount.SyncMainAccountTask;
import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.request.RequestLogoutVo;

import java.util.HashMap;
import org.json.JSONObject;

/**
 * 与个人中心账户功能业务的相关API
 */
public class GioneeAccount {

    private String mAppId;

    //监听集合
    public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, GioneeAccountBaseListener>();

    /**
     * Static and shared by every instance. The provider queries and getMainLooper calls below use
     * this field rather than the context passed in, so it must be set before they run.
     */
    public static Context mContext;

    private String getAccountStatusByUidUri() {
        return "content://com.obtatec.account/accountStatusByUid";
    }

    /**
     * Returns null when the cursor is null or empty, when the "value" column is missing or empty,
     * or when it is not valid JSON. The exception is caught and logged. Keys "u", "e" and "tn" are
     * optional; missing ones leave the entity's fields unset.
     */
    private AccountInfoMainRowEntity getUserMainInfo(String id) {
        Cursor cursor = null;
        try {
            String uriStr = getAccountStatusByUidUri();
            Uri uri = Uri.parse(uriStr);
            cursor = mContext.getContentResolver().query(uri, null, id, null, null);
            // On an empty cursor moveToFirst returns false and the following getString throws. The
            // catch block turns that into a null result. The same applies to the other provider
            // reads.
            cursor.moveToFirst();
            String info = cursor.getString(cursor.getColumnIndex("value"));
            if (!TextUtils.isEmpty(info)) {
                AccountInfoMainRowEntity accountInfo = new AccountInfoMainRowEntity();
                JSONObject obj = new JSONObject(info);
                if (obj.has("u")) {
                    accountInfo.setU(obj.getString("u"));
                }
                if (obj.has("e")) {
                    accountInfo.setE(obj.getString("e"));
                }
                if (obj.has("tn")) {
                    accountInfo.setTn(obj.getString("tn"));
                }
                return accountInfo;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("GioneeAccountSDK", e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Prefers the "username" column as the name and falls back to "emailname". If both are empty
     * it returns null even though a uid was read, so callers cannot tell that case apart from a
     * failed query.
     */
    private LoginInfo getPhoneOrEmailLoginInfo(){
        LoginInfo loginInfo = new LoginInfo();
        Cursor cursor = null;
        try {
            String uriStr = getAccountStatusUri();
            Uri uri = Uri.parse(uriStr);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String phoneId = cursor.getString(cursor.getColumnIndex("username"));
            String emailAddress = cursor.getString(cursor.getColumnIndex("emailname"));
            String uid = cursor.getString(cursor.getColumnIndex("userid"));
            loginInfo.setUid(uid);
            if(!TextUtils.isEmpty(phoneId)){
                loginInfo.setName(phoneId);
            }else if(!TextUtils.isEmpty(emailAddress)){
                loginInfo.setName(emailAddress);
            } else {
                return null;
            }
            return loginInfo;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("GioneeAccountSDK", e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获得指纹库绑定的账户信息
     * @return LoginInfo
     */
    public LoginInfo getFpBindedLoginInfo() {
        LoginInfo fploginInfo = null;
        fploginInfo = getPhoneOrEmailLoginInfo();
        return fploginInfo;
    }

    /**
     * 获得当前登錄的Gionee用户ID，不可在UI线程调用
     * @return String
     */
    public String getUserId() {

        // Runs a ContentResolver query on the calling thread. Calls from the main thread are
        // rejected up front instead of risking an ANR.
        if (isMainThread()) {
            throw new RuntimeException("Please do not call this method in the UI thread to prevent ANR");
        }
        String userId = isAmigoAccountInstalled(mContext) ? getUserIdFromAmigoAccountApk()
                : getUserIdFromAccountSDK();
        return userId;
    }

    private String getUserIdFromAmigoAccountApk() {
        Cursor cursor = null;
        try {
            String uriStr = getAccountStatusUri();
            Uri uri = Uri.parse(uriStr);
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            if (TextUtils.isEmpty(userId)) {
                return null;
            }
            return userId;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("GioneeAccountSDK", e.toString());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 启动个人中心的登录界面
     */
    public void login(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.LoginActivity");
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 手机端选择账户登陆
     * @param context
     * @param appId
     * @param loginResultListener
     */
    public void openChangeAccountActivity(Context context, String appId, LoginResultListener loginResultListener) {
        this.mAppId = appId;
        //把监听器加到基类的监听器集合中
        GioneeAccountBaseListenerMap.put(217, loginResultListener);
        //启动任务
        Intent intent = new Intent(context, AssistActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. An
        // Activity context launches into its own task.
        if (context instanceof Activity) {
        }else{
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("task", 217);
        intent.putExtra("app_id", appId);
        context.startActivity(intent);
    }

    public void getLoginInfo(GetLoginInfoListener listener) {
        if(isAmigoAccountInstalled(mContext)) {
            // The task is given an empty string argument. The listener receives the result later,
            // on the task's callback, not as a return value.
            new GetLoginInfoTask(listener, mContext).execute("");
        } else {
            try{
                new GetMainLoginInfoTask(listener,mContext).execute("");
            }catch (Exception e){
                LogUtil.e(e);
            }
        }
    }

    /**
     * 用于个人中心读取主账户信息，amigo账户不支持时访问个人中心账户接口以获取信息
     * @param context
     * @param listener
     */
    public void getMainLoginInfo(Context context,GetLoginInfoListener listener){
        if(isAmigoAccountSupport(context)) {
            new GetLoginInfoTask(listener, mContext).execute("");
        } else {
            try{
                new GetMainLoginInfoTask(listener,mContext).execute("");
            }catch (Exception e){
                LogUtil.e(e);
            }
        }
    }

    /**
     * 退出帐号，任务ID 7 登出某一账户
     */
    public void callLoginOut(Context context, String loginName) {
        try {
            Intent intent = new Intent();
            intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
            Bundle bundle = new Bundle();
            // NEW_TASK is always set here, so any Context works, including an Application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            bundle.putInt("task_id", 7);
            bundle.putString("u", loginName);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks one of three logout paths. Without the account app, the SDK logs out locally and
     * reports success right away. With a newer app, it hands off to AssistActivity as task 224 and
     * reports through the listener map. Otherwise it launches the business activity with task_id 7
     * and reports success as soon as the activity is started, not when logout finishes. Exceptions
     * are only logged and the listener is not called.
     */
    public void callLoginOut(Context context, String uid, VerifyListener listener) {
        try{
            if(!isAmigoAccountInstalled(context)){
                GioneeCoreAccount.getInstance().logout();
                // onSucess is called synchronously on the caller's thread with a null argument.
                listener.onSucess(null);
            }else if(isAmigoAccountLargerThan3_1_1(context)){
                LogUtil.i("isAmigoAccountSupport");
                GioneeAccountBaseListenerMap.put(224, listener);
                //启动任务
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra("task", 224);
                if (context instanceof Activity) {
                }else{
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(224, listener);
            } else {
                LogUtil.i("AmigoAccount is not Support");
                Intent intent = new Intent();
                intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
                Bundle bundle = new Bundle();
                if (context instanceof Activity) {
                }else{
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                bundle.putInt("task_id", 7);
                bundle.putString("u", uid);
                intent.putExtras(bundle);
                context.startActivity(intent);
                listener.onSucess(null);
            }
        }catch (Exception e){
            LogUtil.e(e);
        }


    }

    public void callLoginOut(Context context, RequestLogoutVo eventVo, final VerifyListener listener) {

        // This path casts context to Activity. Any other Context throws ClassCastException, which
        // is logged, and the listener is never called. Result code 224 matches the map key, so the
        // result can be routed back to this listener.
        if(isAmigoAccountLargerThan3_1_1(context) && eventVo.isNoAssistActivity()) {
            try {
                LogUtil.d("CALL_LOGOUT");
                Intent intent = new Intent();
                intent.setClassName("com.obtatec.account","com.obtatec.account.activity.AuthenticationActivity");
                intent.putExtra("task", 7);
                ((Activity)context).startActivityForResult(intent,224);
                //监听返回
                GioneeAccountBaseListenerMap.put(224, listener);
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }else {
            // When the direct path is not taken, logout goes through the uid-based overload above.
            callLoginOut(context, eventVo.getUid(), listener);
        }
    }



    public void callPhoneAutoLoginTask(Context context, String userId, String packageName) {
        try {
            // Does nothing on non-Gionee devices, and no feedback is given to the caller.
            if(GioneeUtil.isGionee()) {
                Intent intent = new Intent();
                intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
                Bundle bundle = new Bundle();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle.putInt("task_id", 2);
                bundle.putString("u", userId);
                bundle.putString("pk", packageName);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public void callPhoneAutoLoginTask(Context context, String userId, String packageName,String accountType,final ResultListener listener) {

        try {
            if(isAmigoAccountSupport(context)) {
                new CallLoginTask(listener,context).execute(userId, packageName, accountType);
            } else {
                // On the unsupported path the task is given this app's own package name in
                // addition to the packageName argument.
                CallLoginTask task = new CallLoginTask(listener,context);
                task.setPackageName(context.getPackageName());
                task.execute(userId, packageName, accountType);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        } catch (Error e) {
            LogUtil.e(e);
        }
    }

    /**
     * 同步当前手机内的MainAccount给amigo，并返回同步的结果
     * @param context
     * @param mainAccount
     */

    public void syncMainAccount(Context context,String  mainAccount,final ResultListener listener){
        try {
            if(isAmigoAccountSupport(context)){
                new SyncMainAccountTask(listener,context).execute(mainAccount);
            } else{
                // When amigo is unsupported, failure is reported synchronously with a null
                // argument.
                listener.onFail(null);
            }
        }catch(Exception e){
            LogUtil.e(e);
        } catch (Error e) {
            LogUtil.e(e);
        }
    }

    public void callPhoneLoginTask(Context context, String packageName, String accountType) {
        try {
            if(GioneeUtil.isGionee()) {
                Intent intent = new Intent();
                intent.setClassName("com.obtatec.account", "com.obtatec.account.activity.BussinessActivity");
                Bundle bundle = new Bundle();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bundle.putInt("task_id", 1);
                bundle.putString("pt", packageName);
                bundle.putString("tn", accountType);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * 获取amigo主账户信息并校验后回调，未登录或无账户信息时启动登陆任务
     * @param context
     * @param getAmigoAccountInfoListener
     */
    public void getAmigoAccountInfoForAQMM(final Context context, final GetAmigoAccountInfoListener getAmigoAccountInfoListener) {
        // Runs on a worker thread because isAccountLogin and the provider query must not block the
        // UI. Every step that touches UI or starts an activity is posted back to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Three outcomes. If logged in with a name, verify and then call onComplete.
                    // If logged in but the name is unreadable, start task 212. If not logged in,
                    // start task 211.
                    if(isAccountLogin()) {
                        final LoginInfo loginInfo = getPhoneOrEmailLoginInfo();
                        if (loginInfo != null) {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    verify(context, loginInfo, new VerifyListener() {
                                        @Override
                                        public void onSucess(Object obj) {
                                            // onComplete receives the provider-read loginInfo, not
                                            // the verify result object.
                                            getAmigoAccountInfoListener.onComplete(loginInfo);
                                        }
                                        @Override
                                        public void onCancel(Object obj) {
                                            getAmigoAccountInfoListener.onCancel(null);
                                        }
                                    });
                                }
                            });

                        } else {
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    //启动登陆任务
                                    Intent intent = new Intent(context, AssistActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is needed because context may not be
                                    // an Activity. The listener is stored only after startActivity
                                    // returns, so if the launch throws, the listener is never
                                    // registered.
                                    intent.putExtra("task", 212);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    GioneeAccountBaseListenerMap.put(212, getAmigoAccountInfoListener);
                                }
                            });
                        }
                    }else{
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                //启动登陆任务
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("task", 211);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                GioneeAccountBaseListenerMap.put(211, getAmigoAccountInfoListener);
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                    // This onCancel runs on the worker thread, not the main thread, unlike the
                    // other callbacks.
                    getAmigoAccountInfoListener.onCancel(e);
                }

            }
        }).start();
    }

 }
