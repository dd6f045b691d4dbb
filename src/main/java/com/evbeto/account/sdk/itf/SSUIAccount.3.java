/*
 * Routes results from account screens back to the listener the caller registered, keyed by request
 * code. bindPhone, login and getSSUIAccountInfo start AssistActivity with a "task" extra and store
 * the listener in the static map under that same number. onActivityResult later looks the listener
 * up by requestCode, casts it to the type that case expects, calls its success, cancel or error
 * method, and removes the entry. Some paths read account data or start a token task on a worker
 * thread, then post back through the main looper of the static mContext, so mContext must be set
 * before those paths run.
 */
package com.evbeto.account.sdk.itf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.evbeto.account.sdk.activity.AssistActivity;
import com.evbeto.account.sdk.itf.listener.BindPhoneListener;
import com.evbeto.account.sdk.itf.listener.GetSSUIAccountInfoListener;
import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccResultListener;
import com.evbeto.account.sdk.itf.listener.SSUIAccountBaseListener;
import com.evbeto.account.sdk.itf.listener.SSUITokenListener;
import com.evbeto.account.sdk.itf.listener.VerifyListener;
import com.evbeto.account.sdk.itf.task.token.GetSSUITokenTask;
import com.evbeto.account.sdk.itf.task.token.GetSSUITokenTaskV2;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.utils.SSUIUtil;
import com.evbeto.account.sdk.itf.vo.Email;
import com.evbeto.account.sdk.itf.vo.ErrorInfo;
import com.evbeto.account.sdk.itf.vo.LoginInfo;
import com.evbeto.account.sdk.itf.vo.Phone;

import java.util.HashMap;

public class SSUIAccount {

    /**
     * Application id passed to the token tasks; in the 101/102/211/212/228 group a token fetch
     * starts only when it is non-empty, while the other cases pass it as it is.
     */
    private String mAppId;
    /**
     * Static, so every instance shares it; its main looper is used to post callbacks back from
     * worker threads, and it is handed to every token task.
     */
    public static Context mContext;
    /**
     * Keyed by the same number that was sent as the "task" extra, so it holds one listener per
     * code; a second registration under a code replaces the first, and the map is static, so every
     * instance shares it.
     */
    public static HashMap<Integer, SSUIAccountBaseListener> GioneeAccountBaseListenerMap = new HashMap<Integer, SSUIAccountBaseListener>();

    // A failure inside a case is logged and skips the follow-up actions after the switch.
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        LogUtil.i("requestCode=" + requestCode + ",resultCode=" + resultCode);
        // The outer try covers the follow-up steps after the switch, which sit outside every
        // per-case try.
        try {
            // Codes not listed reach default and only the follow-up checks after the switch run
            // for them.
            switch (requestCode) {
                case 101:
                case 102:
                case 211:
                case 212:
                case 228:
                    try {
                        // The listener is fetched once for the type checks, but each branch
                        // fetches it again from the map by code before calling it.
                        final SSUIAccountBaseListener listener = GioneeAccountBaseListenerMap
                                .get(requestCode);
                        // Returning here leaves onActivityResult entirely, so the follow-up steps
                        // after the switch are skipped too.
                        if (listener == null) {
                            LogUtil.e("SSUIAccountBaseListener is null");
                            return;
                        }
                        // Activity.RESULT_OK or 411 counts as success; any other code,
                        // RESULT_CANCELED included, takes the cancel or error branch below.
                        if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                            if (listener instanceof GetSSUIAccountInfoListener) {
                                // The account reads run on a worker thread and the result is
                                // posted to the main looper, so onComplete runs on the main
                                // thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final LoginInfo loginInfo = new LoginInfo();
                                        LogUtil.i("GetSSUIAccountInfoListener:" + loginInfo.toString());
                                        String username = getUsername();
                                        String emailname = getEmailname();
                                        String uid = getUserId();
                                        // The name prefers the username, then the email name; if
                                        // both are empty the name is left unset and only the uid
                                        // is filled in.
                                        if (!TextUtils.isEmpty(username)) {
                                            loginInfo.setName(username);
                                        } else if (!TextUtils.isEmpty(emailname)) {
                                            loginInfo.setName(emailname);
                                        }
                                        loginInfo.setUid(uid);
                                        // The posted runnable fetches the listener from the map
                                        // again when it runs and removes the entry only then, so
                                        // the entry stays in the map until the post runs.
                                        new Handler(mContext.getMainLooper()).post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((GetSSUIAccountInfoListener) GioneeAccountBaseListenerMap
                                                        .get(requestCode)).onComplete(loginInfo);
                                                removeListener(requestCode);
                                            }
                                        });
                                    }
                                }).start();
                            } else if (listener instanceof BindPhoneListener) {
                                // Success for a BindPhoneListener carries no data; onSucess gets
                                // null.
                                LogUtil.i("Bind sucess");
                                ((BindPhoneListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onSucess(null);
                                removeListener(requestCode);
                            } else if (listener instanceof LoginResultListener) {
                                // The extra is read from data without a null check; a null Intent
                                // throws, and the catch below logs it and returns.
                                final String accountStatus = data.getStringExtra("accountStatus");
                                final LoginInfo loginInfo = SSUIUtil.getTnLoginInfo(accountStatus);
                                LogUtil.i("LoginResultListener:" + loginInfo.toString());
                                // A missing token triggers a token fetch only when an app id is
                                // known. For example, an empty token with mAppId "abc" starts
                                // GetSSUITokenTaskV2, while an empty token with an empty mAppId
                                // passes the tokenless info straight to onSucess.
                                if (TextUtils.isEmpty(loginInfo.getToken()) && !TextUtils.isEmpty(mAppId)) {
                                    new GetSSUITokenTaskV2((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode),
                                            mContext).execute(mAppId);
                                } else {
                                    ((LoginResultListener) GioneeAccountBaseListenerMap
                                            .get(requestCode)).onSucess(loginInfo);
                                }
                                // The entry is removed right away; the token task has already been
                                // given the listener through its constructor.
                                removeListener(requestCode);
                            }
                        } else {
                            LogUtil.i("requestCode is faile");
                            if (listener instanceof GetSSUIAccountInfoListener) {
                                LogUtil.i("GetSSUIAccountInfoListener onCancel");
                                ((GetSSUIAccountInfoListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onCancel(null);
                            } else if (listener instanceof BindPhoneListener) {
                                LogUtil.i("BindPhoneListener onCancel");
                                ((BindPhoneListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onCancel(null);
                            } else if (listener instanceof LoginResultListener) {
                                LogUtil.i("LoginResultListener onCancel");
                                // 91008 is the default code; hasError replaces it only when the
                                // "r" extra carries some other value.
                                ErrorInfo errorInfo = new ErrorInfo(91008);
                                if (hasError(data)) {
                                    // For example, r=5 calls onError with code 5, while a missing
                                    // r or r=91008 calls onCancel with code 91008.
                                    errorInfo.setCode(data.getIntExtra("r", 91008));
                                    ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onError(errorInfo);
                                } else {
                                    ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(errorInfo);
                                }
                            }
                            // Removal follows all three listener types, so a listener of some
                            // other type is dropped without any callback.
                            removeListener(requestCode);
                        }
                    } catch (Exception e1) {
                        // Returning here skips the follow-up steps after the switch, as every
                        // per-case catch does.
                        LogUtil.e(e1);
                        return;
                    }
                    break;
                case 105:
                    try {
                        SSUIAccountBaseListener tokenlistener = GioneeAccountBaseListenerMap
                                .get(requestCode);
                        if (tokenlistener == null) {
                            LogUtil.e("getTokenlistener is null");
                            return;
                        }
                        // Only RESULT_OK succeeds for this code; 411 is not accepted here.
                        if (resultCode == Activity.RESULT_OK) {
                            if (tokenlistener instanceof LoginResultListener) {
                                // A LoginResultListener gets the V2 task; any other listener is
                                // cast to SSUITokenListener, and a different type throws, which
                                // the catch below logs.
                                new GetSSUITokenTaskV2((LoginResultListener) GioneeAccountBaseListenerMap
                                        .get(requestCode), mContext).execute(mAppId);
                            } else {
                                new GetSSUITokenTask(
                                        (SSUITokenListener) GioneeAccountBaseListenerMap
                                                .get(requestCode), mContext).execute(mAppId);
                            }
                            removeListener(requestCode);
                        } else {
                            // 5001 goes to onError as a plain int, and the return ends the method,
                            // skipping the follow-up steps.
                            if (5001 == resultCode) {
                                if (tokenlistener instanceof LoginResultListener) {
                                    ((LoginResultListener) GioneeAccountBaseListenerMap
                                            .get(requestCode))
                                            .onError(5001);
                                } else {
                                    ((SSUITokenListener) GioneeAccountBaseListenerMap.get(requestCode))
                                            .onError(5001);
                                }
                                removeListener(requestCode);
                                return;
                            }
                            // For other result codes isTnLogin is checked on a worker thread; if
                            // it holds, a token is fetched anyway, otherwise the listener is
                            // cancelled, and both outcomes are posted to the main thread.
                            if (tokenlistener instanceof LoginResultListener) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isTnLogin()) {
                                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Removal happens inside the posted runnable, after
                                                    // the task has been given the listener.
                                                    new GetSSUITokenTaskV2((LoginResultListener) GioneeAccountBaseListenerMap
                                                            .get(requestCode), mContext).execute(mAppId);
                                                    removeListener(requestCode);
                                                }
                                            });
                                        } else {
                                            new Handler(mContext.getMainLooper()).post(new Runnable() {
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
                                // The same check for an SSUITokenListener, using GetSSUITokenTask
                                // instead of the V2 task.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isTnLogin()) {
                                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    new GetSSUITokenTask((SSUITokenListener) GioneeAccountBaseListenerMap
                                                            .get(requestCode), mContext).execute(mAppId);
                                                    removeListener(requestCode);
                                                }
                                            });
                                        } else {
                                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ((SSUITokenListener) GioneeAccountBaseListenerMap
                                                            .get(requestCode)).onCancel(null);
                                                    removeListener(requestCode);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                        }
                    } catch (Exception e2) {
                        LogUtil.e(e2);
                        return;
                    }
                    break;
                // Unlike the first group, the account data is read here on the calling thread and
                // there is no null check on the listener; a missing entry throws, and the catch
                // logs it and returns.
                case 106:
                case 107:
                    try {
                        if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                            LoginInfo loginInfo = new LoginInfo();
                            // getUsername and getEmailname are each called again to set the name,
                            // so the value checked and the value stored come from separate calls.
                            if (!TextUtils.isEmpty(getUsername())) {
                                loginInfo.setName(getUsername());
                            } else if (!TextUtils.isEmpty(getEmailname())) {
                                loginInfo.setName(getEmailname());
                            }
                            loginInfo.setUid(getUserId());
                            // On success setFingerPrintBinded runs before onComplete, so it has
                            // run before the listener is notified.
                            setFingerPrintBinded();
                            ((GetSSUIAccountInfoListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onComplete(loginInfo);
                        } else {
                            ((GetSSUIAccountInfoListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onCancel(null);
                        }
                        removeListener(requestCode);
                    } catch (Exception e3) {
                        LogUtil.e(e3);
                        return;
                    }
                    break;
                // These bind codes map success to onSucess(null) and anything else to
                // onCancel(null), with no error path.
                case 202:
                case 203:
                    try {
                        if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                            ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onSucess(null);
                        } else {
                            ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(null);
                        }
                        removeListener(requestCode);
                    } catch (Exception e4) {
                        LogUtil.e(e4);
                        return;
                    }
                    break;
                // The login codes 205 and 206 report success with a null payload and carry no
                // error code on failure.
                case 205:
                case 206:
                    try {
                        if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                            ((LoginResultListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onSucess(null);
                        } else {
                            ((LoginResultListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onCancel(null);
                        }
                        removeListener(requestCode);
                    } catch (Exception e5) {
                        LogUtil.e(e5);
                        return;
                    }
                    break;
                // Handled the same way as 202 and 203.
                case 208:
                    try {
                        if (resultCode == Activity.RESULT_OK || resultCode == 411) {
                            ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onSucess(null);
                        } else {
                            ((BindPhoneListener) GioneeAccountBaseListenerMap.get(requestCode))
                                    .onCancel(null);
                        }
                        removeListener(requestCode);
                    } catch (Exception e6) {
                        LogUtil.e(e6);
                        return;
                    }
                    break;
                // Only RESULT_OK succeeds here; 411 goes to the error or cancel branch.
                case 222:
                case 223:
                case 229:
                    if (resultCode == Activity.RESULT_OK) {
                        try {
                            final String accountStatus = data.getStringExtra("accountStatus");
                            final LoginInfo loginInfo = SSUIUtil.getTnLoginInfo(accountStatus);
                            // A missing token always starts a token task here, whether or not
                            // mAppId is set, and the task is chosen by listener type; a present
                            // token is delivered directly as login info.
                            if (TextUtils.isEmpty(loginInfo.getToken())) {
                                if (GioneeAccountBaseListenerMap
                                        .get(requestCode) instanceof LoginResultListener) {
                                    new GetSSUITokenTaskV2((LoginResultListener) GioneeAccountBaseListenerMap
                                            .get(requestCode), mContext).execute(mAppId);
                                } else {
                                    new GetSSUITokenTask(
                                            (SSUITokenListener) GioneeAccountBaseListenerMap
                                                    .get(requestCode), mContext).execute(mAppId);
                                }
                            } else {
                                ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(loginInfo);
                            }
                            LogUtil.i("LoginResultListener:" + loginInfo.toString());
                        } catch (Exception exception) {
                            LogUtil.e(exception);
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(null);
                        }
                    } else {
                        // hasError checks data for null, so this branch works even without a
                        // result Intent.
                        ErrorInfo errorInfo = new ErrorInfo(91008);
                        if (hasError(data)) {
                            errorInfo.setCode(data.getIntExtra("r", 91008));
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onError(errorInfo);
                        } else {
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(errorInfo);
                        }
                    }
                    // Removal sits outside the inner try, so it runs on every path except an
                    // exception thrown from the catch above, which the outer catch logs.
                    removeListener(requestCode);
                    break;
                // These codes hand the raw "accountStatus" string to onSucess without parsing it
                // into login info.
                case 209:
                case 210:
                case 215:
                case 217:
                case 218:
                case 221:
                case 225:
                case 226:
                    try {
                        if (resultCode == Activity.RESULT_OK) {
                            final String accountStatus = data.getStringExtra("accountStatus");
                            ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onSucess(accountStatus);
                        } else {
                            // Failure uses the same mapping as elsewhere: onError with the "r"
                            // code when hasError holds, otherwise onCancel with 91008.
                            ErrorInfo errorInfo = new ErrorInfo(91008);
                            if (hasError(data)) {
                                errorInfo.setCode(data.getIntExtra("r", 91008));
                                ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onError(errorInfo);
                            } else {
                                ((LoginResultListener) GioneeAccountBaseListenerMap.get(requestCode)).onCancel(errorInfo);
                            }
                        }
                        removeListener(requestCode);
                    } catch (Exception e9) {
                        LogUtil.e(e9);
                        return;
                    }
                    break;
                // Accepts either a VerifyListener or an SSUIAccResultListener; the result for the
                // latter is a boolean.
                case 224:
                    try {
                        SSUIAccountBaseListener listener = GioneeAccountBaseListenerMap.get(requestCode);
                        // Here resultCode 2 counts as success alongside RESULT_OK, while 411 does
                        // not.
                        if (resultCode == 2 || resultCode == Activity.RESULT_OK) {
                            if (listener instanceof VerifyListener) {
                                ((VerifyListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onSucess(null);
                            } else if (listener instanceof SSUIAccResultListener) {
                                ((SSUIAccResultListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onComplete(true);
                            }
                        } else {
                            if (listener instanceof VerifyListener) {
                                ((VerifyListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onCancel(null);
                            } else if (listener instanceof SSUIAccResultListener) {
                                ((SSUIAccResultListener) GioneeAccountBaseListenerMap
                                        .get(requestCode)).onComplete(false);
                            }
                        }
                        removeListener(requestCode);
                    } catch (Exception e10) {
                        LogUtil.e(e10);
                        return;
                    }
                    break;
                // These verify codes also treat 2 or RESULT_OK as success; a listener of another
                // type throws on the cast and is logged.
                case 103:
                case 230:
                case 11002: {
                    try {
                        if (resultCode == Activity.RESULT_OK || resultCode == 2) {
                            ((VerifyListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onSucess(null);
                        } else {
                            ((VerifyListener) GioneeAccountBaseListenerMap
                                    .get(requestCode)).onCancel(null);
                        }
                        removeListener(requestCode);
                    } catch (Exception e13) {
                        LogUtil.e(e13);
                        return;
                    }
                }
                break;
                // Code 231 always reports error 99001, whatever resultCode and data hold.
                case 231: {
                    try {
                        ((SSUIAccResultListener) GioneeAccountBaseListenerMap
                                .get(requestCode)).onError(99001);
                        removeListener(requestCode);
                    } catch (Exception e11) {
                        LogUtil.e(e11);
                        return;
                    }
                }
                break;

                default:
                    break;
            }
            // The same condition as the 106/107 success branch, so on that path
            // setFingerPrintBinded is reached both inside the case and again here.
            if ((requestCode == 106
                    || requestCode == 107)
                    && (resultCode == Activity.RESULT_OK || resultCode == 411)) {
                setFingerPrintBinded();
            }
            // Runs after the listener for 230 has been notified and removed; a failure in the
            // case's try has already returned and skips it.
            if (requestCode == 230
                    && (resultCode == Activity.RESULT_OK || resultCode == 2)) {
                clearAntiStolenOpenStatus(mContext);
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Dropping the entry means a later result for the same code finds no listener, and the next
     * registration starts from an empty slot.
     */
    private void removeListener(int requestCode) {
        if (GioneeAccountBaseListenerMap.containsKey(requestCode)) {
            GioneeAccountBaseListenerMap.remove(requestCode);
        }
    }

    /**
     * True only when data is non-null, has an "r" extra, and that value differs from 91008. For
     * example, r=7 gives true, while r=91008 or no r gives false.
     */
    private boolean hasError(Intent data) {
        return data != null && data.hasExtra("r")
                && data.getIntExtra("r", 91008) != 91008;
    }

    /**
     * Starts AssistActivity with task 101 and registers the listener under 101, the key
     * onActivityResult reads when that result comes back.
     */
    public void bindPhone(final Context context,
                          final GetSSUIAccountInfoListener listener) {
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("task", 101);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; an Activity context starts it in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        GioneeAccountBaseListenerMap.put(101, listener);
    }

    /**
     * The login check and account reads run on a worker thread; when logged in, the outcome is
     * posted to the main looper of mContext, not the context argument.
     */
    public void getSSUIAccountInfo(final Context context,
                                   final GetSSUIAccountInfoListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isAccountLogin()) {
                    final String tn = getTnFromSSUIAccountApk();
                    final String uid = getUserId();
                    final String emailName = getEmailname();
                    new Handler(mContext.getMainLooper()).post(
                            new Runnable() {

                                @Override
                                public void run() {
                                    // A phone name from getTnFromSSUIAccountApk wins over an email
                                    // name; with neither, the user is sent to task 101 and the
                                    // listener waits for that result.
                                    if (!TextUtils.isEmpty(tn)) {
                                        Phone phone = new Phone();
                                        phone.setName(tn);
                                        phone.setUid(uid);
                                        listener.onComplete(phone);
                                    } else if (!TextUtils.isEmpty(emailName)) {
                                        Email email = new Email();
                                        email.setName(emailName);
                                        email.setUid(uid);
                                        listener.onComplete(email);
                                    } else {
                                        Intent intent = new Intent(context, AssistActivity.class);
                                        intent.putExtra("task", 101);
                                        if (!(context instanceof Activity)) {
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                        context.startActivity(intent);
                                        GioneeAccountBaseListenerMap.put(101, listener);
                                    }
                                }
                            });

                } else {
                    // When not logged in, the activity is started and the listener registered
                    // directly from the worker thread, without posting to the main thread.
                    Intent intent = new Intent(context, AssistActivity.class);
                    intent.putExtra("task", 102);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    GioneeAccountBaseListenerMap.put(102, listener);
                }
            }
        }).start();
    }

    /**
     * Starts task 102 with the same steps getSSUIAccountInfo uses when no account is logged in, so
     * the result arrives through the 101/102 group of onActivityResult.
     */
    public void login(final Context context,
                      final GetSSUIAccountInfoListener listener) {
        Intent intent = new Intent(context, AssistActivity.class);
        intent.putExtra("task", 102);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        GioneeAccountBaseListenerMap.put(102, listener);
    }
}
