/*
 * Runs one long scenario with the account app present: its package, service bind and status
 * provider are registered with Robolectric. GioneeAccount's token, portrait upload and read-back,
 * and hidden password check, plus a GioneePayAccount auto login, are each answered through the
 * bound AccountAppService. Each call gets a fresh Answer, whose await idles the main looper until
 * the first callback. Accounts come from AccountRoutes on the shared server, and AccountFlow.login
 * stores APP1's login before the token request.
 */
package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;

import com.example.accountapp.AccountAppService;
import com.example.platform.AccountRoutes;
import com.obtatec.account.aidl.GNAccountInterface;
import com.obtatec.account.sdk.itf.listener.AmiAccResultListener;
import com.obtatec.account.sdk.itf.listener.GioneeTokenListener;
import com.obtatec.account.sdk.itf.listener.ResultListener;
import com.obtatec.account.sdk.itf.listener.VerifyListener;
import com.obtatec.account.sdk.itf.utils.Function;
import com.obtatec.account.sdk.itf.vo.LoginInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account app installed on the device (its stand-in AccountAppService): the SDK's calls that
 * only the account app's service answers reach it through the bind and come back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAppTest {
    /**
     * Used as the package name, the bind intent's package and the status provider's authority.
     */
    private static final String ACCOUNT_APP = "com.obtatec.account";

    @Test
    public void boundCallsAreAnsweredByTheAccountApp() throws Exception {
        // Restarts the server and empties the local store, which other tests may have filled.
        AccountFlow.reset();
        String uid = AccountRoutes.addAccount("13500135000", "secret5");
        // Stores a login of this account for APP1, so the token request below has an account to
        // answer for.
        AccountFlow.login("APP1", "13500135000", "secret5");
        Application app = RuntimeEnvironment.getApplication();
        installAccountApp(app);
        GioneeAccount account = GioneeAccount.getInstance(app);

        Answer token = new Answer();
        account.getGioneeToken(app, "APP1", token);
        // The token callback builds its kind as token, token value, uid and tn joined by spaces.
        // Splitting it gives those four parts; ul is dropped.
        String[] parts = token.await().split(" ");
        assertEquals("token", parts[0]);
        assertEquals(uid, parts[2]);
        assertEquals("13500135000", parts[3]);
        assertTrue(parts[1].length() > 0);

        // installAccountApp sets SUPPORT_UPLOAD_POTRAIT to true in the package meta-data, which is
        // the flag this check is expected to report.
        assertTrue(account.isFunctionExist(app, Function.UPLOAD_POTRAIT));
        Bitmap portrait = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        Answer upload = new Answer();
        account.uploadPotrait(app, portrait, upload);
        assertEquals("complete", upload.await());
        Answer readBack = new Answer();
        account.getCurrentPortrait(app, readBack);
        readBack.await();
        // assertSame, not equals: the bitmap read back is the very object uploaded, since the
        // service runs in the test's process.
        assertSame(portrait, readBack.value);

        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUid(uid);
        loginInfo.setPt("secret5");
        Answer verified = new Answer();
        account.verifyHide(app, loginInfo, verified);
        assertEquals("success", verified.await());
        // With the same uid and a wrong password, verifyHide reports cancel, not error.
        loginInfo.setPt("wrong");
        Answer refused = new Answer();
        account.verifyHide(app, loginInfo, refused);
        assertEquals("cancel", refused.await());

        // A second account, never logged in locally, exercises auto login by phone number and
        // password for another app, APP2.
        String other = AccountRoutes.addAccount("13500135001", "secret6");
        Answer loggedIn = new Answer();
        GioneePayAccount.getInstance(app).callPhoneAutoLoginPtTask(app, "13500135001", "secret6", "APP2", loggedIn);
        assertEquals("success", loggedIn.await());
        // The success value is a JSON string with the account's user_id and a newly assigned pid.
        JSONObject player = new JSONObject((String) loggedIn.value);
        assertEquals(other, player.getString("user_id"));
        assertTrue(player.getString("pid").length() > 0);
    }

    /**
     * The account app as a device has it: its package with the meta-data the SDK reads, the bind
     * of its service, its status provider.
     */
    private static void installAccountApp(Application app) {
        PackageInfo record = new PackageInfo();
        record.packageName = ACCOUNT_APP;
        record.versionCode = 2004000100;
        record.applicationInfo = new ApplicationInfo();
        record.applicationInfo.packageName = ACCOUNT_APP;
        // The meta-data Bundle sits on applicationInfo, the place where SUPPORT_UPLOAD_POTRAIT is
        // placed for the SDK's package lookup.
        record.applicationInfo.metaData = new Bundle();
        record.applicationInfo.metaData.putBoolean("SUPPORT_UPLOAD_POTRAIT", true);
        shadowOf(app.getPackageManager()).installPackage(record);
        // bindService with this intent (action = the AIDL interface name, package = ACCOUNT_APP)
        // is routed to the AccountAppService instance given below.
        Intent bind = new Intent(GNAccountInterface.class.getName()).setPackage(ACCOUNT_APP);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(ACCOUNT_APP, AccountAppService.class.getName()), new AccountAppService());
        // Registers the status provider under the authority ACCOUNT_APP.
        Robolectric.setupContentProvider(AccountAppService.StatusProvider.class, ACCOUNT_APP);
    }

    /** Records the first answer any of the SDK's listeners gives: its kind, and its value. */
    private static class Answer implements GioneeTokenListener, AmiAccResultListener, VerifyListener, ResultListener {
        String kind;
        Object value;

        /**
         * Up to 1000 looper idles 10 ms apart, about 10 s. Returns null on timeout.
         */
        String await() throws InterruptedException {
            for (int i = 0; i < 1000 && kind == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return kind;
        }

        private void answer(String kind, Object value) {
            // Only the first callback counts; any later one from the same call is ignored.
            if (this.kind == null) {
                this.value = value;
                // kind is written after value because await returns on kind, and callers read
                // value only after that.
                this.kind = kind;
            }
        }

        /**
         * Callback with token, uid, tn and ul.
         */
        public void onComplete(String token, String uid, String tn, String ul) {
            answer("token " + token + " " + uid + " " + tn, null);
        }

        public void onComplete(Object result) {
            answer("complete", result);
        }

        public void onSucess(Object result) {
            answer("success", result);
        }

        /**
         * Both spellings are recorded as success, so either one a listener calls gives the same
         * kind.
         */
        public void onSuccess(Object result) {
            answer("success", result);
        }

        public void onError(Object error) {
            answer("error", error);
        }

        public void onCancel(Object result) {
            answer("cancel", result);
        }

        public void onFail(Object result) {
            answer("fail", result);
        }
    }
}
