/*
 * Reads the account status JSON and the current portrait from the bound account interface and
 * turns them into one listener callback chosen by account type. doInBackground takes mLock and
 * waits once if the interface field is null. It then fetches the status, notifies, and fetches the
 * portrait while still holding the lock. The static handleAccountStatus, also used by
 * GetMainLoginInfoTask, parses the status. "unlogin" leads to onUnLogin, a known account_type to
 * its own callback with a matching LoginInfo subtype, and any other type to onUnKownLogin. Empty
 * input or malformed JSON leads to onError.
 */
package com.obtatec.account.sdk.itf.task.getinfo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.task.GioneeAccountBaseTask;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Email;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.Phone;
import com.obtatec.account.sdk.itf.vo.QQ;
import com.obtatec.account.sdk.itf.vo.SinaWeibo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLoginInfoTask extends GioneeAccountBaseTask {
    private static final String TAG = "GetAccountInfoTask";
    
    private GetLoginInfoListener mlistener;
    /**
     * Set in the background step and read in onPostExecute; it stays null if getCurrentPortrait
     * throws.
     */
    Bitmap mPortrait;

    public GetLoginInfoTask(GetLoginInfoListener listener, Context context) {
        super(context);
        mlistener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // There is no needBind or mIsBindSuccess check here, so the task waits whenever the
        // interface field is null.
        synchronized (mLock) {
            if (mGNAccountInterface == null) {
                try {
                    mLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Stays null if getAccountStatus throws RemoteException, and handleAccountStatus then
            // reports onError.
            String result = null;
            try {
                result = mGNAccountInterface.getAccountStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            mLock.notify();
            
            try {
                // A RemoteException here leaves mPortrait null, but the status already read is
                // still returned.
                mPortrait = mGNAccountInterface.getCurrentPortrait();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        handleAccountStatus(result, mlistener, mPortrait);
    }

    /**
     * Calls at most one listener method per call. A JSON object with neither an "unlogin" status
     * nor an account_type produces no callback at all; for example,
     * {"status":"login","user_id":"7"} only logs.
     */
    public static void handleAccountStatus(String result, GetLoginInfoListener listener, Bitmap portrait) {
        LogUtil.i(TAG, "onPostExecute," + "result=" + result);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("status")) {
                    String status = jsonObject.getString("status");
                    LogUtil.i(TAG, "status=" + status);
                    if ("unlogin".equals(status)) {
                        listener.onUnLogin();
                        return;
                    }
                }
                // Each field is read independently; a missing key leaves null, which is passed to
                // the setters unchanged.
                String userId = null;
                if (jsonObject.has("user_id")) {
                    userId = jsonObject.getString("user_id");
                }
                String ulPriDisplayName = null;
                if (jsonObject.has("ul_pri_displayname")) {
                    ulPriDisplayName = jsonObject.getString("ul_pri_displayname");
                }
                String nickName = null;
                if (jsonObject.has("nick_name")) {
                    nickName = jsonObject.getString("nick_name");
                }
                String telNo = null;
                if (jsonObject.has("tel_no")) {
                    telNo = jsonObject.getString("tel_no");
                }
                if (jsonObject.has("account_type")) {
                    String accountType = jsonObject.getString("account_type");
                    // Phone accounts take tel_no as the name, weibo and qq take nick_name, and
                    // email takes ul_pri_displayname; all four attach the portrait.
                    if (accountType.equals("gionee")) {
                        LoginInfo loginInfo = new Phone();
                        loginInfo.setName(telNo);
                        loginInfo.setUid(userId);
                        loginInfo.setPhoto(portrait);
                        listener.onPhoneLogin(loginInfo);
                    } else if (accountType.equals("weibo")) {
                        LoginInfo loginInfo = new SinaWeibo();
                        loginInfo.setName(nickName);
                        loginInfo.setUid(userId);
                        loginInfo.setPhoto(portrait);
                        listener.onSinaWeiBoLogin(loginInfo);
                    } else if (accountType.equals("qq")) {
                        LoginInfo loginInfo = new QQ();
                        loginInfo.setName(nickName);
                        loginInfo.setUid(userId);
                        loginInfo.setPhoto(portrait);
                        listener.onQQLogin(loginInfo);
                    }else if (accountType.equals("email")){
                        LoginInfo loginInfo = new Email();
                        loginInfo.setPhoto(portrait);
                        loginInfo.setName(ulPriDisplayName);
                        loginInfo.setUid(userId);
                        listener.onEmailLogin(loginInfo);
                    }
                    else {
                        // Unknown types get no portrait. The name prefers ul_pri_displayname, then
                        // nick_name, and otherwise stays unset; for example,
                        // {"account_type":"x","nick_name":"a"} gives the name "a".
                        LoginInfo loginInfo = new LoginInfo();
                        if(ulPriDisplayName != null) loginInfo.setName(ulPriDisplayName);
                        else if(nickName != null) loginInfo.setName(nickName);
                        loginInfo.setUid(userId);
                        listener.onUnKownLogin(loginInfo);
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON reaches here and is passed to onError as the exception itself.
                LogUtil.i(TAG, e.toString());
                listener.onError(e);
            }
        } else {
            // A null or empty status yields onError with a new Exception that carries no message.
            listener.onError(new Exception());
        }
    }

}
