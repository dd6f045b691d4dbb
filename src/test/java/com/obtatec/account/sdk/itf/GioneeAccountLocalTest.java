/*
 * Exercises GioneeAccount with the account app not installed, so login state, user id, login info
 * and BiInfo come from the local account store that the tests write through DaoFactory.
 * Synchronous queries run on a worker thread through offMain. Listener-based queries are awaited
 * by idling the main looper through waitFor. The store is emptied before each test, and the
 * broadcast test also checks that logout removes the stored main account.
 */
package com.obtatec.account.sdk.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.example.platform.AccountRoutes;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.itf.listener.GetInfoListener;
import com.obtatec.account.sdk.itf.listener.GetLoginInfoListener;
import com.obtatec.account.sdk.itf.listener.IsLoginedListener;
import com.obtatec.account.sdk.itf.listener.LoginStatusListener;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.BiInfo;
import com.obtatec.account.sdk.itf.vo.LoginInfo;
import com.obtatec.account.sdk.itf.vo.request.RequestLoginVo;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account app is absent here, so GioneeAccount answers from the local account store.
 */
@RunWith(RobolectricTestRunner.class)
public class GioneeAccountLocalTest {
    private Application app;
    private GioneeAccount account;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        account = GioneeAccount.getInstance(app);
        // The store outlives tests; clearing it makes the first assertions see no logged-in
        // account.
        DaoFactory.getAccountInfoMainDao().clearAll();
    }

    @Test
    public void loginStateAndTokenQueriesAnswerFromTheLocalStore() throws Exception {
        // With the store empty, no account counts as logged in.
        assertFalse(offMain(new Callable<Boolean>() {
            public Boolean call() {
                return account.isAccountLogin();
            }
        }));
        // Only the appid is set. With no account stored, the sync login returns a LoginInfo
        // carrying error code 91021 rather than throwing.
        final RequestLoginVo vo = new RequestLoginVo();
        vo.setAppid("LOCAL_APP");
        LoginInfo unlogged = offMain(new Callable<LoginInfo>() {
            public LoginInfo call() {
                return account.mainAccountLoginSync(app, vo);
            }
        });
        assertEquals(91021, unlogged.getErrorInfo().getCode());
        final String[] byAppid = new String[1];
        // An app with no stored login gets onUnLogin. The answer is delivered on the main looper,
        // hence waitFor.
        account.isAccountLoginByAppid(app, "LOCAL_APP", new IsLoginedListener() {
            public void onLogin() {
                byAppid[0] = "login";
            }

            public void onUnLogin() {
                byAppid[0] = "unlogin";
            }

            public void onError(Object error) {
                byAppid[0] = "error";
            }
        });
        waitFor(byAppid);
        assertEquals("unlogin", byAppid[0]);

        AccountInfoMainRowEntity row = new AccountInfoMainRowEntity();
        row.setU("U100");
        row.setTn("13800000001");
        // Persisting a row with host 1 is enough for the queries below to see U100 as logged in.
        row.setHost(1);
        DaoFactory.getAccountInfoMainDao().persistAccountHostInfoToDB(row);

        assertTrue(offMain(new Callable<Boolean>() {
            public Boolean call() {
                return account.isAccountLogin();
            }
        }));
        assertEquals("U100", offMain(new Callable<String>() {
            public String call() {
                return account.getUserId();
            }
        }));
        final LoginInfo[] phone = new LoginInfo[1];
        // An account with a phone number is reported through onPhoneLogin, with tn as the
        // LoginInfo name. Any other callback leaves phone[0] null and fails the assertions.
        account.getLoginInfo(new GetLoginInfoListener() {
            public void onPhoneLogin(LoginInfo loginInfo) {
                phone[0] = loginInfo;
            }

            public void onSinaWeiBoLogin(LoginInfo loginInfo) {
            }

            public void onQQLogin(LoginInfo loginInfo) {
            }

            public void onEmailLogin(LoginInfo loginInfo) {
            }

            public void onUnKownLogin(LoginInfo loginInfo) {
            }

            public void onUnLogin() {
            }

            public void onError(Exception e) {
            }
        });
        waitFor(phone);
        assertEquals("U100", phone[0].getUid());
        assertEquals("13800000001", phone[0].getName());
    }

    @Test
    public void loginResultBroadcastReachesTheRegisteredListener() {
        final String[] result = new String[2];
        account.registeLoginStatusListener(new LoginStatusListener() {
            public void onLogin(String uid) {
                result[0] = uid;
            }

            public void onLoginout(String uid) {
                result[1] = uid;
            }
        });
        // The login_result extra login reaches onLogin, with the u extra passed as the uid.
        Intent login = new Intent("com.obtatec.account.broadcast.loginresult");
        login.putExtra("login_result", "login");
        login.putExtra("u", "U200");
        app.sendBroadcast(login);
        // Idling the main looper delivers the queued broadcast to the registered receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("U200", result[0]);

        AccountInfoMainRowEntity row = new AccountInfoMainRowEntity();
        row.setU("U200");
        row.setHost(1);
        // A host row for U200 gives logout an account to remove. onLoginout then gets its uid, and
        // the host info is gone.
        DaoFactory.getAccountInfoMainDao().persistAccountHostInfoToDB(row);
        account.logoutMainAccount(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("U200", result[1]);
        assertNull(DaoFactory.getAccountInfoMainDao().getMainAccountHostInfo());
    }

    @Test
    public void biInfoIsTheAppsOwnLastPlayerAndNoneForAnAppNobodyLoggedInto() throws Exception {
        // This test logs in through the server, so it needs the shared server and a fully emptied
        // store.
        AccountFlow.reset();
        String k = AccountRoutes.addAccount("13900139001", "pass-k");
        String l = AccountRoutes.addAccount("13900139002", "pass-l");
        // Each login stores its account and a player under its own app id, so GAME_A and GAME_B
        // each have a last player.
        AccountFlow.login("GAME_A", "13900139001", "pass-k");
        AccountFlow.login("GAME_B", "13900139002", "pass-l");

        BiInfo a = (BiInfo) biInfo("GAME_A");
        BiInfo b = (BiInfo) biInfo("GAME_B");
        assertEquals(k, a.getUid());
        assertEquals("13900139001", a.getTn());
        assertEquals(l, b.getUid());
        assertNotNull(a.getPlayerId());
        assertNotEquals(a.getPlayerId(), b.getPlayerId());
        // For an app nobody logged into, the error value must equal the Integer -1, not a BiInfo.
        assertEquals(-1, biInfo("GAME_C"));
    }

    /** What getBiInfo answers for appid: the BiInfo, or the error. */
    private Object biInfo(String appid) throws InterruptedException {
        final Object[] result = new Object[1];
        account.getBiInfo(app, null, appid, new GetInfoListener() {
            public void onSucess(Object info) {
                result[0] = info;
            }

            public void onError(Object error) {
                result[0] = error;
            }
        });
        waitFor(result);
        return result[0];
    }

    /** Runs a query that refuses the main thread on a worker thread. */
    private static <T> T offMain(Callable<T> call) throws Exception {
        // FutureTask.get blocks the test thread until the call ends, and rethrows any exception
        // wrapped in ExecutionException.
        FutureTask<T> task = new FutureTask<T>(call);
        new Thread(task).start();
        return task.get();
    }

    /** Lets the main looper run posted results until slot[0] is set (at most 5 s). */
    private static void waitFor(Object[] slot) throws InterruptedException {
        // About 5 s of 10 ms waits; on timeout slot[0] stays null and the caller's assertion
        // fails.
        for (int i = 0; i < 500 && slot[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
