/*
 * Connects a client app to an account service: it reads login state by querying a content provider
 * through the static mContext, launches account activities by explicit class name or through
 * AssistActivity, and runs background tasks that report to listeners. Listeners for activity-based
 * flows wait in the static GioneeAccountBaseListenerMap under the same integer that is sent as the
 * "task" extra. mContext must be set before any method that queries or posts to its main looper is
 * used. Most entry points branch on whether the account app is installed or supported, and
 * otherwise fall back to in-process tasks or GioneeCoreAccount.
 */
package com.evbeto.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import com.evbeto.account.sdk.activity.AssistActivity;
import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.itf.listener.GetLoginInfoListener;
import com.evbeto.account.sdk.itf.listener.GetSSUIAccountInfoListener;
import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.listener.ResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccountBaseListener;
import com.evbeto.account.sdk.itf.listener.VerifyListener;
import com.evbeto.account.sdk.itf.task.getinfo.GetLoginInfoTask;
import com.evbeto.account.sdk.itf.task.getinfo.GetMainLoginInfoTask;
import com.evbeto.account.sdk.itf.task.loginaccount.CallLoginTask;
import com.evbeto.account.sdk.itf.task.loginaccount.SyncMainAccountTask;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.utils.SSUIUtil;
import com.evbeto.account.sdk.itf.vo.LoginInfo;
import com.evbeto.account.sdk.itf.vo.request.RequestLogoutVo;

import java.util.HashMap;

public class SSUIAccount {
    /**
     * Static, so one value serves every instance; the provider queries and the main-looper
     * Handlers below all read it.
     */
    public static Context mContext;
    /**
     * Maps task code to pending listener; put replaces any earlier listener for the same code, so
     * a second flow with the same code overwrites the first. Codes used here are 211, 212, 217 and
     * 224.
     */
    public static HashMap<Integer,SSUIAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer,SSUIAccountBaseListener>();

    /**
     * Set by openChangeAccountActivity and forwarded as the "app_id" extra.
     */
    private String mAppId;

    /**
     * get phone or email login info
     * @return null if no phone or email name is available
     */
    private LoginInfo getPhoneOrEmailLoginInfo(){
        // The uid is set first, but this object is returned only when a name column is non-empty;
        // with both names empty the method falls through to the null return and discards it.
        LoginInfo li=new LoginInfo();
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(getAccountStatusUri());
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            // Only the first row is read; if the query returns null, or the row or a column is
            // missing, the calls below throw and the catch leads to the null return.
            cursor.moveToFirst();
            String phoneName = cursor.getString(cursor.getColumnIndex("username"));
            String emailName = cursor.getString(cursor.getColumnIndex("emailname"));
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            li.setUid(userId);
            if(!TextUtils.isEmpty(phoneName)){
                li.setName(phoneName);
                return li;
            }else if(!TextUtils.isEmpty(emailName)){
                li.setName(emailName);
                return li;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("ssuiAccountSDK", e.toString());
        } finally {
            // Runs on the early returns as well, so the cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * get login info
     * @return
     */
    public LoginInfo getFpBindedLoginInfo(){
        // Delegates directly, so the result is null when neither name is set or the query fails.
        return getPhoneOrEmailLoginInfo();
    }

    /**
     * get account user id
     *
     * @return null if not logged in
     */
    public String getUserId() {
        // When isMainThread() reports true this throws instead of returning, before any lookup is
        // attempted.
        if (isMainThread()) {
            throw new RuntimeException("Please do not call this method in the UI thread to prevent ANR");
        }
        // The source is chosen by the installed check: a provider query when the account app is
        // present, otherwise getUserIdFromAccountSDK.
        if (isSSUIAccountInstalled(mContext)) {
            return getUserIdFromSSUIAccountApk();
        } else {
            return getUserIdFromAccountSDK();
        }
    }

    /**
     * get user id from ssui account apk
     *
     * @return
     */
    private String getUserIdFromSSUIAccountApk() {
        Cursor cursor = null;
        try {
            Uri uri = Uri.parse(getAccountStatusUri());
            cursor = mContext.getContentResolver().query(uri, null, null, null, null);
            cursor.moveToFirst();
            String userId = cursor.getString(cursor.getColumnIndex("userid"));
            // An empty string is turned into null, so callers need only a null check for the
            // not-logged-in case.
            if (TextUtils.isEmpty(userId)) {
                return null;
            } else {
                return userId;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("ssuiAccountSDK", e.toString());
            // Any failure (null cursor, empty result, missing column) also yields null, which
            // callers cannot tell apart from being logged out.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * login SSUI account
     * @param act
     * @param reqCode
     */
    public void login(Activity act, int reqCode){
    	Intent intent = new Intent();
        // Explicit component in the account app's package; no AssistActivity or map entry is
        // involved, so the result arrives in act's onActivityResult under reqCode.
        intent.setClassName("com.evbeto.account", "com.evbeto.account.activity.LoginActivity");
        act.startActivityForResult(intent, reqCode);
    }

    /**
     * change account
     *
     * @param context
     * @param appId   app id
     */
    public void openChangeAccountActivity(Context context, String appId, LoginResultListener loginResultListener){
        this.mAppId = appId;
        // Registered under 217 before the launch, the same code that goes out as the "task" extra.
        GioneeAccountBaseListenerMap.put(217,loginResultListener);
        Intent intent = new Intent(context, AssistActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("task", 217);
        intent.putExtra("app_id", mAppId);
        context.startActivity(intent);
    }

    /**
     * get login info
     * @param getLoginInfoListener
     */
    public void getLoginInfo(GetLoginInfoListener getLoginInfoListener) {
        // The installed check picks GetLoginInfoTask; otherwise GetMainLoginInfoTask is used, and
        // a failure creating or executing it is only logged, so the listener then gets no callback
        // from this call.
        if (isSSUIAccountInstalled(mContext)) {
            new GetLoginInfoTask(getLoginInfoListener, mContext).execute("");
        } else {
            try{
                new GetMainLoginInfoTask(getLoginInfoListener, mContext).execute("");
            }catch(Exception e){
                LogUtil.e(e);
            }

        }
    }
    /**
     * Same dispatch as getLoginInfo but gated by isSSUIAccountSupport(context) instead of the
     * installed check; both tasks still receive the static mContext rather than the context
     * argument.
     */
    public void getMainLoginInfo(final Context context, final  GetLoginInfoListener getLoginInfoListener) {
        if (isSSUIAccountSupport(context)) {
            new GetLoginInfoTask(getLoginInfoListener, mContext).execute("");
        } else {
            try{
                new GetMainLoginInfoTask(getLoginInfoListener, mContext).execute("");
            }catch(Exception e){
                LogUtil.e(e);
            }

        }
    }

    /**
     * call act_login_out (you should getUserId to pass a String value)
     * @param context
     * @param u : User ID
     */
    public void callLoginOut(Context context, String u){
        try{
            Intent intent = new Intent();
            intent.setClassName("com.evbeto.account", "com.evbeto.account.activity.BussinessActivity");
            Bundle b = new Bundle();
            // NEW_TASK is set whatever kind of context is passed; task_id 7 and the user id travel
            // in the extras bundle, and a launch failure is only printed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            b.putInt("task_id", 7);
            b.putString("u", u);
            intent.putExtras(b);
            context.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    /**
     *
     * @param context
     * @param u  user id
     * @param verifyListener
     */
    public void callLoginOut(final Context context, String u, VerifyListener verifyListener){
        try {
        // Three paths: without the app, GioneeCoreAccount logs out and success is reported at
        // once; with a newer app, AssistActivity runs task 224 and the listener waits in the map;
        // with an older app, BussinessActivity is launched and success is reported right after the
        // launch, without waiting for the logout outcome.
        if(!isSSUIAccountInstalled(context)){
            GioneeCoreAccount.getInstance().logout();
            verifyListener.onSucess(null);
        }else{
            if (isSSUIAccountLargerThan3_1_1(context)){
                LogUtil.i("isSSUIAccountSupport");
                GioneeAccountBaseListenerMap.put(224, verifyListener);
                Intent intent = new Intent(context, AssistActivity.class);
                intent.putExtra("task", 224);
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                GioneeAccountBaseListenerMap.put(224, verifyListener);
            }else{
                LogUtil.i("Account is not Support");
                Intent intent = new Intent();
                intent.setClassName("com.evbeto.account", "com.evbeto.account.activity.BussinessActivity");
                Bundle b = new Bundle();
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                b.putInt("task_id", 7);
                b.putString("u", u);
                intent.putExtras(b);
                context.startActivity(intent);
                verifyListener.onSucess(null);
            }
        }
        }catch(Exception e){
            // Any exception, including a failed launch, is only logged, and the listener then
            // receives no callback from this method.
            LogUtil.e(e);
        }
    }

    /**
     * @param context
     * @param requestLogoutVo
     * @param verifyListener
     */
    public void callLoginOut(final Context context,RequestLogoutVo requestLogoutVo, VerifyListener verifyListener){
        // The direct path needs both the newer app and the no-assist flag; context must be an
        // Activity for the cast (a ClassCastException lands in the catch), and the result returns
        // under request code 224, the same key used in the map. Otherwise the uid-based overload
        // handles it.
        if (isSSUIAccountLargerThan3_1_1(context) && requestLogoutVo.isNoAssistActivity()) {
            try {
                LogUtil.d("CALL_LOGOUT");
                Intent intent = new Intent();
                intent.setClassName("com.evbeto.account","com.evbeto.account.activity.AuthenticationActivity");
                intent.putExtra("task", 7);
                ((Activity)context).startActivityForResult(intent, 224);
                // Stored after startActivityForResult, so if the launch throws, no listener is
                // stored.
                GioneeAccountBaseListenerMap.put(224, verifyListener);
            }catch(Exception e){
                LogUtil.e(e);
            }
        }else{
            callLoginOut(context,requestLogoutVo.getUid(),verifyListener);
        }
    }

    public void callPhoneAutoLoginTask(Context context, String u, String pk){
            try{
                // Nothing is launched unless the SSUIUtil check passes; task_id 2 carries u and
                // pk, and failures are only logged.
                if(SSUIUtil.isGionee()){
                    Intent intent = new Intent();
                    intent.setClassName("com.evbeto.account", "com.evbeto.account.activity.BussinessActivity");
                    Bundle b = new Bundle();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    b.putInt("task_id", 2);
                    b.putString("u", u);
                    b.putString("pk", pk);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            }catch(Exception e){
                LogUtil.e(e);
            }
    }
    public void callPhoneAutoLoginTask(Context context,String appid,String u, String pk,ResultListener resultListener){
        try{
            // Both branches run CallLoginTask with appid, u and pk; the unsupported branch also
            // hands the task this app's own package name. Error as well as Exception is caught and
            // logged.
            if(isSSUIAccountSupport(context)){
                new CallLoginTask(resultListener,context).execute(appid,u,pk);
            }else {
                CallLoginTask callLoginTask= new CallLoginTask(resultListener,context);
                callLoginTask.setPackageName(context.getPackageName());
                callLoginTask.execute(appid,u,pk);
            }
        }catch(Exception e){
            LogUtil.e(e);
        }catch(Error e){
            LogUtil.e(e);
        }
    }
    public void syncMainAccount(Context context,String appid,ResultListener resultListener){
        try{
            if(isSSUIAccountSupport(context)){
                new SyncMainAccountTask(resultListener,context).execute(appid);
            }else {
                // Without support the listener fails at once with a null argument and no task is
                // started.
                resultListener.onFail(null);
            }
        }catch(Exception e){
            LogUtil.e(e);
        }catch(Error e){
            LogUtil.e(e);
        }
    }

    public void callPhoneLoginTask(Context context, String pt, String tn) {
        try{
            // Same gate as callPhoneAutoLoginTask; task_id 1 sends pt and tn instead.
            if(SSUIUtil.isGionee()){
                Intent intent = new Intent();
                intent.setClassName("com.evbeto.account", "com.evbeto.account.activity.BussinessActivity");
                Bundle b = new Bundle();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                b.putInt("task_id", 1);
                b.putString("pt", pt);
                b.putString("tn", tn);
                intent.putExtras(b);
                context.startActivity(intent);
            }
        }catch(Exception e){
            LogUtil.e(e);
        }
    }

    /**
     * For AQMM
     * @param context
     * @param listener
     */
    public void getSSUIAccountInfoForAQMM(final Context context, final GetSSUIAccountInfoListener listener){
        // The checks run on a new thread, and each UI step (verify or an activity launch) is
        // posted back to the main looper of mContext.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Three outcomes: logged in with a phone or email name leads to verify, then
                    // onComplete or onCancel; logged in without such a name starts AssistActivity
                    // task 212; not logged in starts task 211. In the last two the listener waits
                    // in the map under that code.
                    if(isAccountLogin()){
                        final LoginInfo loginInfo=getPhoneOrEmailLoginInfo();
                        if(loginInfo!=null){
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    verify(context,loginInfo,new VerifyListener() {
                                        @Override
                                        public void onSucess(Object object) {
                                            listener.onComplete(loginInfo);
                                        }

                                        @Override
                                        public void onCancel(Object object) {
                                            listener.onCancel(null);
                                        }
                                    });
                                }
                            });


                        }else{
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(context, AssistActivity.class);
                                    intent.putExtra("task", 212);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    // The launch and the put run in one main-thread message, so
                                    // the listener is in the map before the launched activity can
                                    // run on that thread.
                                    GioneeAccountBaseListenerMap.put(212 ,listener);
                                }
                            });
                        }
                    }else{
                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("task", 211);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                GioneeAccountBaseListenerMap.put(211 ,listener);

                            }
                        });
                    }

                } catch (Exception e) {
                    LogUtil.e(e);
                    // Failures here call onCancel on the worker thread, not the main thread, with
                    // the exception as argument.
                    listener.onCancel(e);
                }
            }
        }).start();

    }


}
