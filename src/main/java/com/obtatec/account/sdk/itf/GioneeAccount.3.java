package com.obtatec.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.obtatec.account.sdk.activity.AssistActivity;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.listener.BindPhoneListener;
import com.obtatec.account.sdk.itf.listener.GetAmigoAccountInfoListener;
import com.obtatec.account.sdk.itf.listener.GioneeAccountBaseListener;
import com.obtatec.account.sdk.itf.listener.GioneeTokenListener;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTask;
import com.obtatec.account.sdk.itf.task.token.GetGioneeTokenTaskV2;
import com.obtatec.account.sdk.itf.utils.GioneeUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Email;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Phone;

import java.util.HashMap;

public class GioneeAccount {

    public static Context mContext;

    private String mAppId;

    public static HashMap<Integer, GioneeAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, GioneeAccountBaseListener>();


    /**
     * Routes each activity result to the listener stored under the same request code, then drops
     * that entry so each listener is called once. The whole body sits in one try block, so a
     * missing listener, a null data intent or a wrong listener type is only logged. If that
     * happens before removeListener runs, the entry stays in the map.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("requestCode=" + requestCode + ",resultCode=" + resultCode);
        try {
            GioneeAccountBaseListener listener;
            switch (requestCode) {
                case 101:
                case 102:
                case 211:
                case 212:
                case 228:
                    // Only this group and case 105 check for a missing listener. The other cases
                    // depend on the outer catch when no listener was registered.
                    listener = GioneeAccountBaseListenerMap.get(requestCode);
                    if (listener == null) {
                        LogUtil.e("GioneeAccountBaseListener is null");
                        return;
                    }
                    // Result 411 follows the same path as RESULT_OK for this group, and for the
                    // 106/107, 202/203, 205/206 and 208 cases.
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        if (listener instanceof GetAmigoAccountInfoListener) {
                            // The account reads run off the calling thread. The listener is called
                            // back on the main looper, so mContext must already be set when this
                            // runs.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    final LoginInfo loginInfo = new LoginInfo();
                                    LogUtil.i("GetAmigoAccountInfoListener:"
                                            + loginInfo.toString());
                                    String mPhone = getUsername();
                                    String emailName = getEmailname();
                                    String uid = getUserId();
                                    if (!TextUtils.isEmpty(mPhone)) {
                                        loginInfo.setName(mPhone);
                                    } else if (!TextUtils.isEmpty(emailName)) {
                                        loginInfo.setName(emailName);
                                    }
                                    loginInfo.setUid(uid);
                                    Handler handler110 = new Handler(mContext.getMainLooper());
                                    handler110.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap
                                                    .get(requestCode)).onComplete(loginInfo);
                                            removeListener(requestCode);
                                        }
                                    });
                                }
                            }).start();
                        } else if (listener instanceof BindPhoneListener) {
                            LogUtil.i("Bind sucess");
                            ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onSucess(null);
                            removeListener(requestCode);
                        } else if (listener instanceof LoginResultListener) {
                            // data is used without a null check here. A null intent throws, the
                            // outer catch logs it, and the listener is neither called nor removed.
                            final String accountStatus = data.getStringExtra("accountStatus");
                            LoginInfo loginInfo100 = GioneeUtil.getTnLoginInfo(accountStatus);
                            LogUtil.i("LoginResultListener:" + loginInfo100.toString());
                            // A token is fetched only when the parsed status has none and mAppId
                            // is set. If mAppId is empty, onSucess is called even though the token
                            // is empty.
                            if (TextUtils.isEmpty(loginInfo100.getToken())
                                    && !TextUtils.isEmpty(mAppId)) {
                                new GetGioneeTokenTaskV2(
                                        (LoginResultListener) GioneeAccountBaseListenerMap
                                                .get(requestCode), mContext).execute(mAppId);
                            } else {
                                ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                        .onSucess(loginInfo100);
                            }
                            // The entry is removed as soon as the task starts. The task was given
                            // the listener directly, so it can still report its result later.
                            removeListener(requestCode);
                        }
                    } else {
                        LogUtil.i("requestCode is faile");
                        if (listener instanceof GetAmigoAccountInfoListener) {
                            LogUtil.i("GetAmigoAccountInfoListener onCancel");
                            ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onCancel(null);
                        } else if (listener instanceof BindPhoneListener) {
                            LogUtil.i("BindPhoneListener onCancel");
                            ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(null);
                        } else if (listener instanceof LoginResultListener) {
                            LogUtil.i("LoginResultListener onCancel");
                            // The error defaults to 91008 and is replaced by the "r" extra when
                            // hasError finds one. Without an error code the listener gets onCancel
                            // rather than onError.
                            ErrorInfo loginErrorInfo = new ErrorInfo(91008);
                            if (hasError(data)) {
                                loginErrorInfo.setCode(data.getIntExtra("r", 91008));
                                ((LoginResultListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onError(loginErrorInfo);
                            } else {
                                ((LoginResultListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onCancel(loginErrorInfo);
                            }

                        }
                        // In the failure branch the entry is removed whatever the listener type,
                        // even when none of the branches above matched.
                        removeListener(requestCode);
                    }
                    break;
                case 103:
                case 230:
                case 11002:
                    // For verify requests, result 2 is treated as success just like RESULT_OK.
                    if (resultCode == Activity.RESULT_OK || resultCode == 2) {
                        ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(null);
                    } else {
                        ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                    }
                    removeListener(requestCode);
                    break;
                case 105:
                    if (GioneeAccountBaseListenerMap.get(requestCode) == null) {
                        LogUtil.e("getTokenlistener is null");
                        return;
                    }
                    // For 105, a LoginResultListener is answered through GetGioneeTokenTaskV2 and
                    // any other listener through GetGioneeTokenTask. This same split is repeated
                    // in the 5001 branch and in the fallback branch.
                    if (resultCode == Activity.RESULT_OK) {
                        if (GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener) {
                            new GetGioneeTokenTaskV2(
                                    (LoginResultListener) GioneeAccountBaseListenerMap
                                            .get(requestCode), mContext).execute(mAppId);
                        } else {
                            new GetGioneeTokenTask(
                                    (GioneeTokenListener) GioneeAccountBaseListenerMap
                                            .get(requestCode), mContext).execute(mAppId);
                        }
                        removeListener(requestCode);
                    } else if (5001 == resultCode) {
                        if (GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener) {
                            ((LoginResultListener) GioneeAccountBaseListenerMap
                                    .get(requestCode))
                                    .onError(5001);
                        } else {
                            ((GioneeTokenListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onError(5001);
                        }
                        removeListener(requestCode);
                    } else {
                        // 其他结果：若已是手机号登录则继续取token，否则回调取消
                        if (GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener) {
                            // isTnLogin runs on a worker thread, and both possible outcomes are
                            // posted back to the main looper. The entry is removed only inside the
                            // posted task, so it stays registered until that task runs.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // If the account is already logged in, a token is still
                                    // fetched even though the result was neither RESULT_OK nor
                                    // 5001.
                                    if (isTnLogin()) {
                                        Handler handler100 = new Handler(mContext
                                                .getMainLooper());
                                        handler100.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                new GetGioneeTokenTaskV2(
                                                        (LoginResultListener) GioneeAccountBaseListenerMap
                                                                .get(requestCode), mContext)
                                                        .execute(mAppId);
                                                removeListener(requestCode);
                                            }
                                        });
                                    } else {
                                        Handler handler101 = new Handler(mContext
                                                .getMainLooper());
                                        handler101.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((LoginResultListener) GioneeAccountBaseListenerMap
                                                        .get(requestCode)).onCancel(null);
                                                removeListener(requestCode);
                                            }
                                        });
                                    }
                                }
                            }).start();

                        } else {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isTnLogin()) {
                                        Handler handler102 = new Handler(mContext
                                                .getMainLooper());
                                        handler102.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                new GetGioneeTokenTask(
                                                        (GioneeTokenListener) GioneeAccountBaseListenerMap
                                                                .get(requestCode), mContext)
                                                        .execute(mAppId);
                                                removeListener(requestCode);
                                            }
                                        });
                                    } else {
                                        Handler handler103 = new Handler(mContext
                                                .getMainLooper());
                                        handler103.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((GioneeTokenListener) GioneeAccountBaseListenerMap
                                                        .get(requestCode)).onCancel(null);
                                                removeListener(requestCode);
                                            }
                                        });
                                    }
                                }
                            }).start();
                        }
                    }
                    break;
                case 106:
                case 107:
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        // Unlike the 101/102 path, these accessors run on the thread that delivers
                        // the result, not on a worker thread.
                        LoginInfo accountInfo = new LoginInfo();
                        if (!TextUtils.isEmpty(getUsername())) {
                            accountInfo.setName(getUsername());
                        } else if (!TextUtils.isEmpty(getEmailname())) {
                            accountInfo.setName(getEmailname());
                        }
                        accountInfo.setUid(getUserId());
                        // Marks the fingerprint as bound before onComplete, so the listener sees
                        // the updated state.
                        setFingerPrintBinded();
                        ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onComplete(accountInfo);
                    } else {
                        ((GetAmigoAccountInfoListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                    }
                    removeListener(requestCode);
                    break;
                case 202:
                case 203:
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(null);
                    } else {
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                    }
                    removeListener(requestCode);
                    break;
                case 205:
                case 206:
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(null);
                    } else {
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                    }
                    removeListener(requestCode);
                    break;
                case 208:
                    if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(null);
                    } else {
                        ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onCancel(null);
                    }
                    removeListener(requestCode);
                    break;
                case 209:
                case 210:
                case 215:
                case 217:
                case 218:
                case 221:
                case 225:
                case 226:
                    if (resultCode == Activity.RESULT_OK) {
                        // The raw accountStatus string is passed straight to onSucess without
                        // parsing. Compare the 222/223/229 group, which parses it through
                        // getTnLoginInfo first.
                        String accountStatus = data.getStringExtra("accountStatus");
                        ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                .onSucess(accountStatus);
                    } else {
                        ErrorInfo loginErrorInfo = new ErrorInfo(91008);
                        if (hasError(data)) {
                            loginErrorInfo.setCode(data.getIntExtra("r", 91008));
                            ((LoginResultListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onError(loginErrorInfo);
                        } else {
                            ((LoginResultListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onCancel(loginErrorInfo);
                        }
                    }
                    removeListener(requestCode);
                    break;
                case 222:
                case 223:
                case 229:
                    if (resultCode == Activity.RESULT_OK) {
                        // The inner try makes any parse or lookup failure end in onCancel(null),
                        // so the caller still gets a callback.
                        try {
                            LoginInfo loginInfo = GioneeUtil.getTnLoginInfo(data
                                    .getStringExtra("accountStatus"));
                            // When the token is empty the listener type decides which task fetches
                            // it. When a token is present the listener must be a
                            // LoginResultListener, because of the cast below.
                            if (TextUtils.isEmpty(loginInfo.getToken())) {
                                if (GioneeAccountBaseListenerMap.get(requestCode) instanceof LoginResultListener) {
                                    new GetGioneeTokenTaskV2(
                                            (LoginResultListener) GioneeAccountBaseListenerMap
                                                    .get(requestCode), mContext).execute(mAppId);
                                } else {
                                    new GetGioneeTokenTask(
                                            (GioneeTokenListener) GioneeAccountBaseListenerMap
                                                    .get(requestCode), mContext).execute(mAppId);
                                }
                            } else {
                                ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                        .onSucess(loginInfo);
                            }
                            LogUtil.i("LoginResultListener:" + loginInfo.toString());
                        } catch (Exception e) {
                            LogUtil.e(e);
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(null);
                        }

                    } else {
                        ErrorInfo loginErrorInfo = new ErrorInfo(91008);
                        if (hasError(data)) {
                            loginErrorInfo.setCode(data.getIntExtra("r", 91008));
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onError(loginErrorInfo);
                        } else {
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(loginErrorInfo);
                        }
                    }
                    removeListener(requestCode);
                    break;
                case 224:
                    listener = GioneeAccountBaseListenerMap.get(requestCode);
                    // Result 2 counts as success here too. A VerifyListener gets onSucess or
                    // onCancel, while an AmiAccResultListener gets onComplete with true or false.
                    if (resultCode == Activity.RESULT_OK || resultCode == 2) {
                        if (listener instanceof VerifyListener) {
                            ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onSucess(null);
                        } else if (listener instanceof AmiAccResultListener) {
                            ((AmiAccResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onComplete(true);
                        }
                    } else {
                        if (listener instanceof VerifyListener) {
                            ((VerifyListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(null);
                        } else if (listener instanceof AmiAccResultListener) {
                            ((AmiAccResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onComplete(false);
                        }
                    }
                    removeListener(requestCode);
                    break;
                // Request 231 always reports error 99001, whatever the resultCode.
                case 231:
                    ((AmiAccResultListener) GioneeAccountBaseListenerMap.get(requestCode))
                            .onError(99001);
                    removeListener(requestCode);
                    break;
                default:
                    break;
            }
            // This runs after the switch for 106 and 107 whenever the result is RESULT_OK or 411.
            if (requestCode == 106
                    || requestCode == 107) {
                if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                    setFingerPrintBinded();
                }
            }
            // For 230, the anti-stolen open status is cleared only on RESULT_OK or result 2, after
            // the VerifyListener has been notified.
            if (requestCode == 230) {
                if (resultCode == Activity.RESULT_OK || resultCode == 2) {
                    clearAntiStolenOpenStatus(mContext);
                }
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Does nothing if no entry exists for the code.
     */
    private void removeListener(int requestCode2) {

        if (GioneeAccountBaseListenerMap.containsKey(requestCode2)) {
            GioneeAccountBaseListenerMap.remove(requestCode2);
        }

    }

    /**
     * 错误码放在附加数据 r 中，且不等于默认的取消码时视为有错误
     */
    private boolean hasError(Intent data) {
        // An intent counts as an error only if it carries "r" with a value other than 91008. A
        // null intent, a missing extra, or r equal to 91008 are all treated as a plain cancel.
        return null != data && data.hasExtra("r")
                && data.getIntExtra("r", 91008) != 91008;
    }

    /**
     * 打开绑定手机号页面
     * 
     * @param context
     * @param bindPhoneListener
     *            获取amigo账号信息的回调接口
     */
    public void bindPhone(Context context, GetAmigoAccountInfoListener bindPhoneListener) {
        // Opens AssistActivity for task 101. The result comes back through onActivityResult with
        // request code 101, and the listener is stored under that code.
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("task", 101);
        // When the context is not an Activity, FLAG_ACTIVITY_NEW_TASK is required to start an
        // activity.
        if ((context instanceof Activity) == false) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // This replaces any listener already waiting on code 101, so only the latest caller is
        // notified.
        GioneeAccountBaseListenerMap.put(101, bindPhoneListener);
    }

    /**
     * 获取amigo账号信息（手机号或邮箱），有amigo登陆状态时直接返回，无手机号和邮箱时打开绑定手机号页面，
     * 无amigo登陆状态时打开登陆页面
     * 
     * @param context
     * @param getAmigoAccountInfoListener
     *            账号信息回调结构
     */
    public void getAmigoAccountInfo(final Context context,
            final GetAmigoAccountInfoListener getAmigoAccountInfoListener) {
        // Login state and account fields are read on a worker thread. Callbacks and the bind page
        // are posted to the main looper through mContext, which must be set beforehand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isAccountLogin()) {
                    final String mTn = getTnFromAmigoAccountApk();
                    final String uid = getUserId();
                    final String mEmailName = getEmailname();
                    Handler handler = new Handler(mContext.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The phone number takes precedence over the email. When neither is
                            // set, the bind page for task 101 opens instead of a callback.
                            if (!TextUtils.isEmpty(mTn)) {
                                Phone phone = new Phone();
                                phone.setName(mTn);
                                phone.setUid(uid);
                                getAmigoAccountInfoListener.onComplete(phone);
                            } else if (!TextUtils.isEmpty(mEmailName)) {
                                Email email = new Email();
                                email.setName(mEmailName);
                                email.setUid(uid);
                                getAmigoAccountInfoListener.onComplete(email);
                            } else {
                                Intent intent = new Intent(context, AssistActivity.class);
                                intent.putExtra("task",
                                        101);
                                if ((context instanceof Activity) == false) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                context.startActivity(intent);
                                // The listener is registered after startActivity. This relies on
                                // the result arriving later through onActivityResult.
                                GioneeAccountBaseListenerMap.put(101,
                                        getAmigoAccountInfoListener);
                            }
                        }
                    });
                } else {
                    // When not logged in, the login page for task 102 is started directly from the
                    // worker thread, not posted to the main looper.
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra("task", 102);
                    if ((context instanceof Activity) == false) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    GioneeAccountBaseListenerMap.put(102,
                            getAmigoAccountInfoListener);
                }
            }
        }).start();

    }

    /**
     * 登陆amigo，打开登陆页面
     * 
     * @param context
     * @param getAmigoAccountInfoListener
     */
    public void login(Context context, GetAmigoAccountInfoListener getAmigoAccountInfoListener) {

        // Opens the login page for task 102. The result reaches the listener through the 101/102
        // branch of onActivityResult.
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("task", 102);
        if ((context instanceof Activity) == false) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // This replaces any listener already registered under 102, including one set by
        // getAmigoAccountInfo.
        GioneeAccountBaseListenerMap.put(102, getAmigoAccountInfoListener);
    }

}
