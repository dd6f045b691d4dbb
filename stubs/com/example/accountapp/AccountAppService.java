/*
 * Stand-in for the account app (package com.obtatec.account), another program on a real device:
 * the account service it exports under the action "com.obtatec.account.aidl.GNAccountInterface"
 * and its account status provider (content://com.obtatec.account/accountStatus), with only the
 * members the SDK's bound tasks and its login check call. It answers from the accounts the SDK's
 * local login stored on this device, logs an account in through the same local login, and keeps
 * an uploaded portrait per uid in memory. A test declares the app installed (its package record)
 * and answers the SDK's bind with an instance of this class.
 */
package com.example.accountapp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.core.Assist.HttpTaskCommandAssistInfo;
import com.obtatec.account.sdk.core.GioneeCoreAccount;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.commond.HttpTaskCommand;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.gnHttpTaskHandler.login.GSPLoginGnHttpTaskHandler;
import com.obtatec.account.sdk.core.utils.GetTokenUtil;
import com.obtatec.account.sdk.core.utils.GnSDKCommonUtils;
import com.obtatec.account.sdk.core.vo.httpParVo.base64Verify.GSPLoginHttpParVo;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountAppService extends GNAccountInterface.Stub {
    private static final int UPLOAD_POTRAIT = 2002;

    private final Map<String, Bitmap> mPortraits = new HashMap<String, Bitmap>();

    /** The logged-in account's token for appid (its player there is logged in first if needed). */
    @Override
    public String getInfo(String appid) {
        return GetTokenUtil.getMainAccountTokenInfo(null, appid);
    }

    /** uid, tn, pk, pid, player_nickname of appid's last player; empty when none. */
    @Override
    public Map getBIInfo(String appid) {
        return GnSDKCommonUtils.getBiInfoMap(null, appid);
    }

    @Override
    public boolean verify(String uid, String pt) {
        AccountInfoMainRowEntity account = DaoFactory.getAccountInfoMainDao().getAccountHostInfo(uid);
        return account != null && Utils.createPassPlain(pt).equals(account.getP());
    }

    /** Password login of tn into appid: 1, or the server's error code. */
    @Override
    public int loginAccountPt(String tn, String pt, String appid, String nonceType, String nonce, String jid) {
        HttpTaskCommandAssistInfo info = new HttpTaskCommandAssistInfo();
        info.setCommondID(72);
        GSPLoginGnHttpTaskHandler login = new GSPLoginGnHttpTaskHandler(
                new HttpTaskCommand(info, new GSPLoginHttpParVo(appid, tn, pt, "")));
        login.excute();
        return login.getMsg().what == login.getSuccessCode() ? 1 : login.getB().getInt("r");
    }

    @Override
    public boolean callAccountLoginPt(String tn, String pt, String appid) {
        return loginAccountPt(tn, pt, appid, null, null, null) == 1;
    }

    /** Only the portrait upload: it becomes the logged-in account's portrait. */
    @Override
    public String request(int code, String info, Bitmap bitmap) {
        if (code != UPLOAD_POTRAIT) {
            throw new UnsupportedOperationException("request " + code);
        }
        String uid = GioneeCoreAccount.getInstance().getUserId();
        if (uid == null || bitmap == null) {
            return "{\"status\":0}";
        }
        mPortraits.put(uid, bitmap);
        return "{\"status\":1}";
    }

    @Override
    public Bitmap getCurrentPortrait2() {
        return mPortraits.get(GioneeCoreAccount.getInstance().getUserId());
    }

    // Not called by the SDK's tasks that this stand-in serves.
    @Override
    public String getAccountStatus() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map getLastLoginedInfo() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bitmap getCurrentPortrait() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAccountLoginByAppid(String appid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTokenInfo(String appid, String uid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getLastAppidTokenInfo(String appid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getLastAppidToken(String packageAppid, String payAppid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getTokenInfoForStandalone(String accountAppid, String tokenAppid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getProfileInfo(String appid, String uid) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean setProfileInfo(String appid, String uid, String fim, String fam, String rem, String nim, int gnd,
            String bid, String csl, String phm, String qq, String adr, String loc, String job, String edu) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean callAccountLogin(String appid, String uid, String pk) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean syncMainAccount(String mainAccount) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List getLoginedPhones() {
        throw new UnsupportedOperationException();
    }

    /** The account app's status provider: "status" ("login" or "unlogin") and "username" (tn). */
    public static class StatusProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            GioneeCoreAccount account = GioneeCoreAccount.getInstance();
            MatrixCursor cursor = new MatrixCursor(new String[] {"status", "username"});
            cursor.addRow(new Object[] {account.getUserId() == null ? "unlogin" : "login", account.getUsername()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }
}
