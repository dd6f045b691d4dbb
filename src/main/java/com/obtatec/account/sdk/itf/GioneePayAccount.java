/*
 * Routes payment-related account calls down one of three paths. When
 * isAmigoAccountSupport(context) holds, it runs tasks or parent-class calls directly. Otherwise,
 * for a caller package that getSDKVersion shows embeds the SDK, it first asks whether that package
 * is logged in, then runs a remote task (logged in) or a local task (not). Anything else falls
 * back to parent-class or core calls. getInstance stores its context in the static mContext, which
 * some task launches use instead of the context argument, so it must run before those methods.
 */
package com.obtatec.account.sdk.itf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GnAccountListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.task.getinfo.GetBiInfoLocalTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetBiInfoTask;
import com.obtatec.account.sdk.itf.task.getinfo.GetLoginedPhonesTask;
import com.obtatec.account.sdk.itf.task.loginaccount.CallLoginPtTask;
import com.obtatec.account.sdk.itf.task.token.GetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.BiInfo;

import java.util.ArrayList;
import java.util.List;

public class GioneePayAccount extends GioneeAccount {

    /**
     * Created eagerly: every getInstance call returns this one object but overwrites the shared
     * mContext.
     */
    private static final GioneePayAccount mInstance = new GioneePayAccount();

    public static GioneePayAccount getInstance(Context context) {
        LogUtil.initServerEnviroment(context);
        mContext = context;
        return mInstance;
    }

    @Override
    public void isAccountLoginByAppid(final Context context, final String packageName, final String appid,
            final IsLoginedListener isLoginedListener) {
        GioneeAccount.getInstance(context).isAccountLoginByAppid(context, packageName, appid, new IsLoginedListener() {

            @Override
            public void onUnLogin() {
                // A not-logged-in result for a named package is retried once with an empty package
                // name, unless isAmigoAccountSupport is true. Only the second answer reaches the
                // caller.
                if (!TextUtils.isEmpty(packageName) && !isAmigoAccountSupport(context)) {// 如果启动了amigo账户,默认就使用amigo账户
                    GioneeAccount.getInstance(context).isAccountLoginByAppid(context, "", appid, isLoginedListener);
                } else {
                    isLoginedListener.onUnLogin();
                }
            }

            @Override
            public void onLogin() {
                isLoginedListener.onLogin();
            }

            @Override
            public void onError(Object obj) {
                isLoginedListener.onError(obj);
            }
        });
    }


    @Override
    public void getBiInfo(final Context context, final String packageName, final String appId, final GetInfoListener listener) {
        if (isAmigoAccountSupport(context)) {
            new GetBiInfoTask(listener, context).execute(appId);
        } else if (!isNullOrSamePackageName(context, packageName) && !TextUtils.isEmpty(getSDKVersion(context, packageName))) {
            GioneeAccount.getInstance(context).isAccountLoginByAppid(context, packageName, appId, new IsLoginedListener() {

                @Override
                public void onUnLogin() {
                    // Not logged in under the caller's package, so the info comes from the local
                    // task.
                    new GetBiInfoLocalTask(listener, context).execute(appId);
                }

                @Override
                public void onLogin() {
                    // The package name tells the remote task which app's login to use.
                    GetBiInfoTask getBiInfoTask = new GetBiInfoTask(listener, context);
                    getBiInfoTask.setPackageName(packageName);
                    getBiInfoTask.execute(appId);
                }

                @Override
                public void onError(Object obj) {
                    listener.onError(obj);
                }
            });
        } else {
            // Used for a null or same package name, or for a package without the SDK.
            getBiInfoMap(appId, listener, context);
        }
    }

    @Override
    public void getUserId(final Context context, final String packageName, final String appId, final GetInfoListener listener) {
        // Reuses getBiInfo and forwards only the uid. The success object is cast to BiInfo, so any
        // other type throws ClassCastException inside the callback.
        getBiInfo(context, packageName, appId, new GetInfoListener() {
            @Override
            public void onSucess(Object object) {
                BiInfo bi = (BiInfo) object;
                bi.getUid();
                listener.onSucess(bi.getUid());
            }

            @Override
            public void onError(Object obj) {
                listener.onError(obj);
            }

        });
    }

    public void payGetTokenInfo(final Context context, final String packageName, final String packageNameAppId, final String payAppId,
                                final LoginResultListener listener) {
        LogUtil.i("payGetTokenInfo-->packageNameAppId=" + packageNameAppId + ";payAppId=" + payAppId);
        // The first and last branches make the same getTokenByAppID call; only the middle branch
        // checks login for the caller's package first.
        if (isAmigoAccountSupport(context)) {
            GioneeAccount.getInstance(context).getTokenByAppID(context, packageName, packageNameAppId, payAppId, listener);
        } else if (!isNullOrSamePackageName(context, packageName) && !TextUtils.isEmpty(getSDKVersion(context, packageName))) {
            GioneeAccount.getInstance(context).isAccountLoginByAppid(context, packageName, packageNameAppId, new IsLoginedListener() {

                @Override
                public void onUnLogin() {
                    // Runs on the static mContext set by getInstance, not on the context argument.
                    new LocalGetLastLoginedAppIdTokenTask(listener, mContext).execute(packageNameAppId, payAppId);
                }

                @Override
                public void onLogin() {
                    GetLastLoginedAppIdTokenTask getLastLoginedAppIdTokenTask = new GetLastLoginedAppIdTokenTask(listener, context);
                    getLastLoginedAppIdTokenTask.setPackageName(packageName);
                    getLastLoginedAppIdTokenTask.execute(packageNameAppId, payAppId);
                }

                @Override
                public void onError(Object obj) {
                    listener.onError(obj);
                }
            });
        } else {
            GioneeAccount.getInstance(context).getTokenByAppID(context, packageName, packageNameAppId, payAppId, listener);
        }

    }

    @Override
    public String getSDKVersion(Context context, String packageName) {
        // Stays null for an empty package name, for a missing activity (the exception is caught
        // and logged), or when the meta-data has no "version" entry.
        String sdkVersion = null;
        if (!TextUtils.isEmpty(packageName)) {
            // Looks for a fixed activity class inside the target package and reads its meta-data;
            // that activity's presence is what counts as embedding the SDK.
            ComponentName mComponentName = new ComponentName(packageName, "com.obtatec.account.sdk.activity.AssistActivity");
            try {
                ActivityInfo info = context.getPackageManager().getActivityInfo(mComponentName, PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    sdkVersion = info.metaData.getString("version");
                }
            } catch (Exception e) {
                LogUtil.w(packageName + "没有集成sdk");
            }
        }
        return sdkVersion;
    }

    /**
     * Static pass-through to the core singleton, so the setting applies to all later requests and
     * not just this instance.
     */
    public static void setRequestSoTimeout(int mRequestSoTimeout) {
        GioneeCoreAccount.getInstance().setRequestSoTimeout(mRequestSoTimeout);
    }

    public static void setRequestsetConnectionTimeout(int mRequestsetConnectionTimeout) {
        GioneeCoreAccount.getInstance().setRequestsetConnectionTimeout(mRequestsetConnectionTimeout);
    }

    public void getLoginedPhoneNumbers(Context context, GnAccountListener listener) {
        // One branch answers asynchronously through a task on mContext; the other calls the
        // listener synchronously with the core's stored list.
        if (isAmigoAccountSupport(context)) {
            new GetLoginedPhonesTask(listener, mContext).execute();
        } else {
            List<String> tns = new ArrayList<String>();
            tns = GioneeCoreAccount.getInstance().getLoginedTns();
            listener.onComplete(tns);
        }
    }

    /**
     * Both branches run the same three arguments; only the second tags the task with the calling
     * app's own package name.
     */
    public void callPhoneAutoLoginPtTask(Context context,
            String tn, String password, String uniqueIdentifyAppId, ResultListener resultListener) {
        try {
            if (isAmigoAccountSupport(context)) {
                new CallLoginPtTask(resultListener, context).execute(tn, password, uniqueIdentifyAppId);
            } else {
                CallLoginPtTask callLoginPtTask = new CallLoginPtTask(resultListener, context);
                callLoginPtTask.setPackageName(context.getPackageName());
                callLoginPtTask.execute(tn, password, uniqueIdentifyAppId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e) {
            e.printStackTrace();
        }
    }

    public void callPhoneAutoLoginPtTask(Context context,
            String tn, String password, String uniqueIdentifyAppId, String nonceType, String nonce, String jid, ResultListener resultListener) {
        try {
            if (isAmigoAccountSupport(context)) {
                // When hasGvcLoginInterface is false, nonceType, nonce and jid are dropped and the
                // three-argument login runs.
                if (hasGvcLoginInterface(context)) {
                    // An empty nonceType nulls nonce and jid: nonceType "" with nonce "123" sends
                    // nonce as null.
                    nonce = TextUtils.isEmpty(nonceType) ? null : nonce;
                    jid = TextUtils.isEmpty(nonceType) ? null : jid;
                    new CallLoginPtTask(resultListener, context).execute(tn, password, uniqueIdentifyAppId, nonceType, nonce, jid);
                } else {
                    new CallLoginPtTask(resultListener, context).execute(tn, password, uniqueIdentifyAppId);
                }
            } else {
                nonce = TextUtils.isEmpty(nonceType) ? null : nonce;
                jid = TextUtils.isEmpty(nonceType) ? null : jid;
                CallLoginPtTask callLoginPtTask = new CallLoginPtTask(resultListener, context);
                callLoginPtTask.setPackageName(context.getPackageName());
                callLoginPtTask.execute(tn, password, uniqueIdentifyAppId, nonceType, nonce, jid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e) {
            e.printStackTrace();
        }
    }

}
