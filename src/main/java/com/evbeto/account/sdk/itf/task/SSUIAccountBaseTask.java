/*
 * Base for tasks that call the account service over AIDL. execute runs onPreExecute,
 * doInBackground and onPostExecute on the caller's thread when isSync is true; otherwise the pre
 * and post steps run on the main looper and the work runs on a new thread. By default onPreExecute
 * binds to the service and onPostExecute unbinds. onServiceConnected stores the interface and
 * wakes a thread waiting on mLock. Shared helpers turn JSON result strings into LoginInfo, BiInfo,
 * Md or error codes and pass them to listener callbacks, and two token methods forward to the core
 * account singleton.
 */
package com.evbeto.account.sdk.itf.task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.evbeto.account.aidl.SSUIAccountInterface;
import com.evbeto.account.sdk.core.GioneeCoreAccount;
import com.evbeto.account.sdk.itf.listener.GetInfoListener;
import com.evbeto.account.sdk.itf.listener.GetUserProfileListener;
import com.evbeto.account.sdk.itf.listener.LoginResultListener;
import com.evbeto.account.sdk.itf.utils.LogUtil;
import com.evbeto.account.sdk.itf.utils.SSUIUtil;
import com.evbeto.account.sdk.itf.vo.BiInfo;
import com.evbeto.account.sdk.itf.vo.ErrorInfo;
import com.evbeto.account.sdk.itf.vo.LoginInfo;
import com.evbeto.account.sdk.itf.vo.Md;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SSUIAccountBaseTask {
    private static final String TAG = "SSUIAccountBaseTask";
    /**
     * Always the application context, so a task holding it does not keep an Activity alive.
     */
    protected Context mContext;
    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; it stays null until the
     * asynchronous bind completes, some time after bindService returns.
     */
    protected SSUIAccountInterface mSSUIAccountInterface;
    /**
     * Only records whether the last bindService call started a bind, not whether the connection is
     * up.
     */
    protected boolean mIsBindSuccess;
    /**
     * Monitor that is notified once mSSUIAccountInterface is set, so a thread that waits on it can
     * continue after the bind.
     */
    protected Object mLock = new Object();
    /**
     * Never written in this class; subclasses fill it and getResult exposes it.
     */
    protected Object mResult;
    /**
     * Optional target package for the bind; null or empty falls back to the default in
     * getPackageName.
     */
    protected String packageName;
    /**
     * Holds the arguments of the latest execute call; the background step reads it when it runs.
     */
    String[] mParams;

    protected SSUIAccountBaseTask(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * In the async path onPreExecute runs on the main looper even when execute is called from
     * another thread. The background thread starts only after onPreExecute returns, and its result
     * is posted back so that onPostExecute, and with it the unbind, also runs on the main thread.
     */
    public void execute(String... params) {
        mParams = params;
        // Service connection callbacks arrive on the main thread, so a synchronous task whose
        // doInBackground waits on mLock must not be executed from the main thread.
        if(isSync()) {
            onPreExecute();
            String result = doInBackground(mParams);
            onPostExecute(result);
        } else {
            new Handler(mContext.getMainLooper()).post(new Runnable() {
                public void run() {
                    onPreExecute();
                    new Thread(new Runnable() {
                        public void run() {
                            // Declared final so the Runnable posted back to the main looper can
                            // capture it.
                            final String result = doInBackground(mParams);
                            new Handler(mContext.getMainLooper()).post(new Runnable() {
                                public void run() {
                                    onPostExecute(result);
                                }
                            });
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * The default returns null; the login and profile helpers below treat null like an empty
     * string through TextUtils.isEmpty.
     */
    protected String doInBackground(String... params) {
        return null;
    }

    /**
     * Unbinds only when needBind allows it; a subclass override that skips super leaves the
     * connection bound.
     */
    protected void onPostExecute(String result) {
        if (needBind()) {
            unbindService();
        }
    }

    /**
     * Binds only if no interface is held yet; the interface arrives later through
     * mServiceConnection, not by the time this method returns.
     */
    protected void onPreExecute() {
        if (needBind()) {
            LogUtil.d(TAG, "onPreExecute");
            if (mSSUIAccountInterface == null) {
                bindService();
            }
        }
    }

    /**
     * Subclasses return false to skip both the bind and the unbind.
     */
    protected boolean needBind() {
        return true;
    }

    protected ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName className) {
            LogUtil.i(TAG, "onServiceDisconnected");
            // Clearing the interface also makes unbindService skip its call, because it only
            // unbinds while an interface is held.
            mSSUIAccountInterface = null;
        }

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            LogUtil.i(TAG, "onServiceConnected");
            // The interface is set while holding mLock, so a thread woken by notify sees it;
            // notify wakes only one waiting thread.
            synchronized (mLock) {
                mSSUIAccountInterface = SSUIAccountInterface.Stub
                        .asInterface(service);
                mLock.notify();
            }
        }
    };

    protected void bindService() {
        LogUtil.d(TAG, "bindService");
        try {
            // The action is the AIDL interface's fully qualified name, and setPackage makes the
            // intent explicit to the target package.
            Intent i = new Intent(SSUIAccountInterface.class.getName());
            i.setPackage(getPackageName());
            // BIND_AUTO_CREATE creates the service if it is not running; a false return means no
            // connection callback will follow.
            mIsBindSuccess = mContext.bindService(new Intent(i),
                    mServiceConnection, Context.BIND_AUTO_CREATE);
            if (!mIsBindSuccess) {
                LogUtil.i(TAG, "bindService fail");
            }
        } catch (Exception e) {
            // Exceptions such as a SecurityException are logged and swallowed, and mIsBindSuccess
            // then keeps its previous value.
            e.printStackTrace();
            LogUtil.i(TAG, e.toString());
        }
    }

    protected String getPackageName() {
        // A packageName of null or "" gives the built-in default package; any other value is used
        // as given.
        return TextUtils.isEmpty(packageName) ? "com.evbeto.account"
                : packageName;
    }

    /**
     * Must be called before execute to take effect, because bindService reads it during
     * onPreExecute.
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    protected void unbindService() {
        LogUtil.i(TAG, "unBindService");
        // The guard checks the interface, not mIsBindSuccess, so no unbind is attempted if the
        // service never connected or has already disconnected.
        if (mSSUIAccountInterface != null) {
            try {
                mContext.unbindService(mServiceConnection);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.i(TAG, e.toString());
            }
        }
    }

    /**
     * 此方法用来从BiInfoMap创建BiInfo对象
     */
    public BiInfo getBiInfo(HashMap<String, String> biInfoMap) {
        BiInfo BI = new BiInfo();
        // Keys missing from the map leave null fields: pid becomes the player id and u becomes the
        // uid. The map itself must not be null.
        String u = biInfoMap.get("u");
        String tn = biInfoMap.get("tn");
        String playerName = biInfoMap
                .get("player_nickname");
        String pid = biInfoMap.get("pid");
        String pk = biInfoMap.get("pk");
        BI.setPlayerId(pid);
        BI.setUid(u);
        BI.setTn(tn);
        BI.setPlayerNickName(playerName);
        BI.setPk(pk);
        return BI;
    }

    /**
     * BiInfoMap为null或为空时，回调的是error.
     */
    protected void onGetBiInfoPostExecute(String result,
                                          HashMap<String, String> BiInfoMap, GetInfoListener listener) {
        // A null map and an empty map both report code 91021 through onError; result is not read
        // here.
        if (BiInfoMap == null || BiInfoMap.isEmpty()) {
            listener.onError(91021);
        } else {
            BiInfo BI = getBiInfo(BiInfoMap);
            listener.onSucess(BI);
        }
    }

    /**
     * Uses the same parsing as onGetLoginInfoPostExecute but returns the LoginInfo instead of
     * calling a listener. When a non-empty uid and token are found, the object is returned without
     * an ErrorInfo.
     */
    protected LoginInfo onGetLoginInfoPostExecuteSync(String result) {
        ErrorInfo errorInfo;
        int errorCode = -1;
        // Starts empty so that an empty result, or a parse failure before assignment, still
        // returns an object that carries only the error.
        LoginInfo loginInfo = new LoginInfo();
        if (!TextUtils.isEmpty(result)) {
            try {
                loginInfo = SSUIUtil.getTnLoginInfo(result);
                if (!TextUtils.isEmpty(loginInfo.getUid()) && !TextUtils.isEmpty(loginInfo.getToken())) {
                    return loginInfo;
                }
                // 登录失败，解析错误码
                JSONObject obj = new JSONObject(result);
                // r takes precedence over reason; a value that is not an integer is logged and
                // leaves the code at -1.
                if (obj.has("r")) {
                    try {
                        errorCode = obj
                                .getInt("r");
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                } else if (obj.has("reason")) {
                    try {
                        errorCode = obj
                                .getInt("reason");
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                }
                // status unlogin overrides any r or reason value: {"r":5,"status":"unlogin"}
                // yields 91021.
                if (obj.has("status")) {
                    try {
                        String status = obj
                                .getString("status");
                        if ("unlogin".equals(status)) {
                            errorCode = 91021;
                        }
                    } catch (Exception e) {
                        LogUtil.w(TAG, result);
                    }
                }
                errorInfo = new ErrorInfo(errorCode);
            } catch (Exception e) {
                LogUtil.i(TAG, e.toString());
                errorInfo = new ErrorInfo(errorCode, e.toString());
            }
        } else {
            LogUtil.i(TAG, "result is empty");
            errorInfo = new ErrorInfo(errorCode, "result is empty");
        }
        // Reached only on failure, whether the result was empty, invalid, or lacked a uid or
        // token.
        loginInfo.setErrorInfo(errorInfo);
        return loginInfo;
    }

    /**
     * uid与token都不为空时，回调的是onSucess.
     */
    protected void onGetLoginInfoPostExecute(String result,
                                             LoginResultListener listener) {
        // Calls onSucess when the parsed uid and token are both non-empty; otherwise calls onError
        // with -1, r, reason or 91021, chosen as in the sync variant. An exception thrown inside
        // onSucess is also caught and reported through onError.
        ErrorInfo errorInfo;
        int errorCode = -1;
        if (!TextUtils.isEmpty(result)) {
            try {
                LoginInfo loginInfo = SSUIUtil.getTnLoginInfo(result);
                if (!TextUtils.isEmpty(loginInfo.getUid())
                        && !TextUtils.isEmpty(loginInfo.getToken())) {
                    LogUtil.i("onSucess");
                    listener.onSucess(loginInfo);
                } else {
                    // 登录失败，解析错误码
                    JSONObject obj = new JSONObject(result);
                    if (obj.has("r")) {
                        try {
                            errorCode = obj
                                    .getInt("r");
                        } catch (Exception e) {
                            LogUtil.w(TAG, result);
                        }
                    } else if (obj.has("reason")) {
                        try {
                            errorCode = obj
                                    .getInt("reason");
                        } catch (Exception e) {
                            LogUtil.w(TAG, result);
                        }
                    }
                    if (obj.has("status")) {
                        try {
                            String status = obj
                                    .getString("status");
                            if ("unlogin"
                                    .equals(status)) {
                                errorCode = 91021;
                            }
                        } catch (Exception e) {
                            LogUtil.w(TAG, result);
                        }
                    }
                    errorInfo = new ErrorInfo(errorCode);
                    listener.onError(errorInfo);
                }
            } catch (Exception e) {
                LogUtil.i(TAG, e.toString());
                errorInfo = new ErrorInfo(errorCode, e.toString());
                listener.onError(errorInfo);
            }
        } else {
            LogUtil.i(TAG, "result is empty");
            errorInfo = new ErrorInfo(errorCode, "result is empty");
            listener.onError(errorInfo);
        }
    }

    /**
     * Checks user_id and token directly in the JSON and, on success, passes the raw result string
     * to onSucess. Error codes start at 91001, the value ErrorCodeIsDefault treats as unset.
     */
    protected void onGetLoginInfoStringPostExecute(String result,
                                                   LoginResultListener listener) {
        ErrorInfo errorInfo;
        int errorCode = 91001;
        errorInfo = new ErrorInfo();
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                String userId = null;
                String token = null;
                if (obj.has("user_id")) {
                    userId = obj.getString("user_id");
                }
                if (obj.has("token")) {
                    token = obj.getString("token");
                }
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                    listener.onSucess(result);
                } else {
                    // Unlike the reason branch, an r value that is not an integer throws
                    // JSONException, which the outer catch reports as 91020.
                    if (obj.has("r")) {
                        errorCode = obj
                                .getInt("r");
                    } else if (obj.has("reason")) {
                        // 将服务端错误码映射为SDK错误码
                        try {
                            // Integer reasons 1011 and 1012 map to 91002 and 91004; other values
                            // pass through unchanged, so reason 7 gives code 7.
                            errorCode = obj
                                    .getInt("reason");
                            if (errorCode == 1011) {
                                errorCode = 91002;
                            } else if (errorCode == 1012) {
                                errorCode = 91004;
                            }
                        } catch (Exception e) {
                            LogUtil.e(e);
                            LogUtil.w(TAG, result);
                            // A reason that is not an integer is searched as text, so "err 1011"
                            // also maps to 91002; any other text keeps 91001.
                            try {
                                String errorString = obj
                                        .getString("reason");
                                if (errorString.contains("1011")) {
                                    errorCode = 91002;
                                } else if (errorString.contains("1012")) {
                                    errorCode = 91004;
                                }
                            } catch (Exception e2) {
                                LogUtil.e(e2);
                                LogUtil.w(TAG, result);
                            }
                        }
                    }
                    // Here unlogin applies only while the code is still 91001, so
                    // {"reason":1011,"status":"unlogin"} stays 91002.
                    if (obj.has("status")) {
                        try {
                            String status = obj
                                    .getString("status");
                            if ("unlogin"
                                    .equals(status) && ErrorCodeIsDefault(errorCode)) {
                                errorCode = 91021;
                            }
                        } catch (Exception e) {
                            LogUtil.w(TAG, result);
                        }
                    }
                    errorInfo.setCode(errorCode);
                    // msg is copied only when present; otherwise no message is set here.
                    if (obj.has("msg")) {
                        errorInfo.setMsg(obj
                                .getString("msg"));
                    }
                    listener.onError(errorInfo);
                }
            } catch (JSONException e) {
                LogUtil.i(TAG, e.toString());
                errorInfo.setCode(91020);
                errorInfo.setMsg(e.toString());
                listener.onError(errorInfo);
            }
        } else {
            LogUtil.i(TAG, "result is empty");
            // A null or empty result uses the same 91020 code as malformed JSON.
            errorInfo.setCode(91020);
            errorInfo.setMsg("result is empty");
            listener.onError(errorInfo);
        }
    }

    /**
     * True only for 91001, the value onGetLoginInfoStringPostExecute starts from.
     */
    private boolean ErrorCodeIsDefault(int errorCode) {
        if (errorCode == 91001){
            return true;
        } else {
            return false;
        }
    }


    /**
     * Copies each key present in the md object into an Md and passes it to onComplete; absent keys
     * leave that Md field unset. A missing md object, a gnd that is not an integer or invalid JSON
     * goes to onError with the JSONException, and an empty result sends a bare Exception.
     */
    protected void onGetUserProfilePostExecute(String result,
                                               GetUserProfileListener l) {
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject obj = new JSONObject(result);
                JSONObject mdObj = obj.getJSONObject("md");
                Integer is_complete = 0;
                Md md = new Md();
                if (mdObj.has("hap")) {
                    String hap = mdObj.getString("hap");
                    md.setHap(hap);
                }
                if (mdObj.has("fim")) {
                    String fim = mdObj.getString("fim");
                    md.setFim(fim);
                }
                if (mdObj.has("fam")) {
                    String fam = mdObj.getString("fam");
                    md.setFam(fam);
                }
                if (mdObj.has("rem")) {
                    String rem = mdObj.getString("rem");
                    md.setRem(rem);
                }
                if (mdObj.has("nim")) {
                    String nim = mdObj.getString("nim");
                    md.setNim(nim);
                }
                if (mdObj.has("gnd")) {
                    Integer gnd = mdObj.getInt("gnd");
                    md.setGnd(gnd);
                }
                if (mdObj.has("bid")) {
                    String bid = mdObj.getString("bid");
                    md.setBid(bid);
                }
                if (mdObj.has("csl")) {
                    String csl = mdObj.getString("csl");
                    md.setCsl(csl);
                }
                if (mdObj.has("phm")) {
                    String phm = mdObj.getString("phm");
                    md.setPhm(phm);
                }
                if (mdObj.has("qq")) {
                    String qq = mdObj.getString("qq");
                    md.setQq(qq);
                }
                if (mdObj.has("adr")) {
                    String adr = mdObj.getString("adr");
                    md.setAdr(adr);
                }
                if (mdObj.has("loc")) {
                    String loc = mdObj.getString("loc");
                    md.setLoc(loc);
                }
                if (mdObj.has("job")) {
                    String job = mdObj.getString("job");
                    md.setJob(job);
                }
                if (mdObj.has("edu")) {
                    String edu = mdObj.getString("edu");
                    md.setEdu(edu);
                }
                l.onComplete(md);
            } catch (JSONException e) {
                LogUtil.i(TAG, e.toString());
                l.onError(e);
            }
        } else {
            LogUtil.i(TAG, "result is empty");
            l.onError(new Exception());
        }
    }

    /**
     * internal for auth
     *
     * @param appId
     * @param gvCode
     * @param signatures
     * @return token
     */
    protected String getTokenWithSignatures(String appId, String gvCode,
                                            String signatures) {
        // Delegates to the core account singleton with the same arguments and returns its token
        // unchanged.
        return GioneeCoreAccount.getInstance().getTokenWithSignatures(appId,
                gvCode, signatures);
    }

    /**
     * get token
     *
     * @param appId
     * @param uid
     * @param key
     * @return string token
     */
    protected String getToken(String appId, String uid, String key) {
        return GioneeCoreAccount.getInstance().getToken(appId, uid, key);
    }

    /**
     * Subclasses return true to make execute run every step on the calling thread.
     */
    protected boolean isSync(){
        return false;
    }

    /**
     * Returns whatever a subclass stored in mResult, or null if nothing was stored.
     */
    public Object getResult() {
        return mResult;
    }
}
