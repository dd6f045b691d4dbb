/*
 * Drives the SDK's local token tasks against PlatformServer, with account u1 (pass key key1,
 * player p1 for app A1) seeded in the local store before each test. Each test puts handlers on the
 * token or autologin routes, runs a task, then spins the main looper until the listener fires. It
 * then checks the recorded request (method, MAC Authorization header, JSON body) and the parsed
 * result or ErrorInfo. One listener shape stores success and error in two fields, which
 * waitForResult polls.
 */
package com.obtatec.account.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import com.example.platform.AccountRoutes;
import com.example.platform.PlatformServer;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.db.accountinfo.vo.PlayerInfoRowEntity;
import com.obtatec.account.sdk.core.utils.CamelUtility;
import com.obtatec.account.sdk.core.utils.PassKeyUtil;
import com.obtatec.account.sdk.itf.listener.LoginResultListener;
import com.obtatec.account.sdk.itf.task.token.LocalGetAppIdTokenByLastLoginedAccountTask;
import com.obtatec.account.sdk.itf.task.token.LocalGetLastLoginedAppIdTokenTask;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.ErrorInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The local account SDK against the account server stand-in: signed requests out, replies parsed
 * into the listener's result, error codes through to onError.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalAccountServerTest {
    /**
     * Route key for the token endpoint: host plus path with no scheme. assertMacSigned signs the
     * same host and path with port 80.
     */
    private static final String TOKEN_ROUTE = "id.account.example/api/token";
    private Application mApp;
    private PlatformServer mServer;
    /**
     * Route handlers capture requests in arrival order, so index 0 is the first call a task made.
     */
    private final List<PlatformServer.Request> mRequests = new ArrayList<PlatformServer.Request>();
    /**
     * waitForResult ends as soon as either field becomes non-null. onCancel also lands in mError.
     */
    private Object mSuccess;
    private Object mError;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        // Initialises the SDK's application singleton with the test context before the store is
        // touched below.
        GNAccountSDKApplication.getInstance().inite(mApp);
        mServer = PlatformServer.start();
        // The store persists across tests, so it is emptied before seeding.
        DaoFactory.getAccountInfoMainDao().clearAll();
        AccountInfoMainRowEntity account = new AccountInfoMainRowEntity();
        account.setU("u1");
        account.setTn("13800001111");
        account.setHost(1);
        // The key is stored encoded, yet the tests expect requests signed with the raw key1, so
        // the SDK must decode it before signing.
        account.setPk(PassKeyUtil.encodePasskey("key1"));
        DaoFactory.getAccountInfoMainDao().persistAccountHostInfoToDB(account);
        // Player p1 ties u1 to app A1, so a token task for A1 finds an existing player. A2 in the
        // second test has none and goes through autologin first.
        PlayerInfoRowEntity player = new PlayerInfoRowEntity();
        player.setU("u1");
        player.setA("A1");
        player.setPid("p1");
        player.setNa("hero");
        DaoFactory.getAccountInfoMainDao().persistAccountPlayerInfoRowEntityToDB(player);
    }

    /** The store and the server outlive a test: leave no account and no route of this test. */
    @After
    public void tearDown() {
        DaoFactory.getAccountInfoMainDao().deleteAcocuntInfo("u1");
        AccountRoutes.install(mServer);
    }

    @Test
    public void tokenTaskSendsSignedRequestAndReturnsAccountStatus() throws Exception {
        // The handler records the request and answers with a token object. Its u is the MD5 hex of
        // u1, not u1 itself.
        mServer.route(TOKEN_ROUTE, new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                mRequests.add(request);
                return "{\"as\":{\"tk\":\"T1\"},\"u\":\"" + md5("u1") + "\"}";
            }
        });
        // execute takes the app id as its only argument. The result arrives through the listener,
        // not as a return value.
        new LocalGetLastLoginedAppIdTokenTask(listener(), mApp).execute("A1");
        waitForResult();

        PlatformServer.Request request = mRequests.get(0);
        assertEquals("POST", request.method);
        assertMacSigned(request, "u1", "key1", "/api/token");
        JSONObject body = new JSONObject(request.text());
        assertEquals("A1", body.getString("a"));
        // The body carries no pk field; the pass key appears only as the HMAC key of the header.
        assertTrue(!body.has("pk"));
        // The success value is a JSON string that merges the stored account (u, tn), the stored
        // player (pid, na) and the server's as object under token.
        JSONObject status = new JSONObject((String) mSuccess);
        assertEquals("u1", status.getString("user_id"));
        assertEquals("13800001111", status.getString("tel_no"));
        assertEquals("p1", status.getString("pid"));
        assertEquals("hero", status.getString("player_na"));
        assertEquals("T1", status.getJSONObject("token").getString("tk"));
    }

    @Test
    public void appWithoutPlayerIsLoggedInBeforeTheToken() throws Exception {
        // Only the autologin handler records requests, so mRequests.get(0) below is the login
        // call. The token route answers without recording.
        mServer.route("id.account.example/api/autologin", new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                mRequests.add(request);
                return "{\"u\":\"u1\",\"tn\":\"13800001111\",\"pid\":\"p2\",\"na\":\"mage\"}";
            }
        });
        mServer.route(TOKEN_ROUTE, new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                return "{\"as\":{\"tk\":\"T2\"},\"u\":\"" + md5("u1") + "\"}";
            }
        });
        // The arguments are app id A2, which has no stored player, then channel CH1, which the
        // login body carries as ch.
        new LocalGetAppIdTokenByLastLoginedAccountTask(listener(), mApp).execute("A2", "CH1");
        waitForResult();

        PlatformServer.Request login = mRequests.get(0);
        assertMacSigned(login, "u1", "key1", "/api/autologin");
        assertEquals("CH1", new JSONObject(login.text()).getString("ch"));
        // pid p2 comes from the autologin reply. It is both returned and stored under (u1, A2), so
        // the login ran before the token request.
        assertEquals("p2", new JSONObject((String) mSuccess).getString("pid"));
        assertEquals("p2", DaoFactory.getAccountInfoMainDao().getPlayerInfo("u1", "A2").getPid());
    }

    @Test
    public void rejectedPassKeyReachesOnErrorAndLogsOut() throws Exception {
        mServer.route(TOKEN_ROUTE, new PlatformServer.Route() {
            @Override
            public Object answer(PlatformServer.Request request) throws Exception {
                // The server replies r 1011 in place of a token. The test expects the SDK to turn
                // this into ErrorInfo code 91002 and to clear the logged-in user id.
                return "{\"r\":1011}";
            }
        });
        new LocalGetLastLoginedAppIdTokenTask(listener(), mApp).execute("A1");
        waitForResult();

        assertEquals(91002, ((ErrorInfo) mError).getCode());
        // A null getUser_id shows the SDK dropped its in-memory user after the rejection.
        assertNull(GNAccountSDKApplication.getInstance().getUser_id());
    }

    /**
     * Each task gets a fresh listener. onCancel and onError share mError, so waitForResult stops
     * on either.
     */
    private LoginResultListener listener() {
        return new LoginResultListener() {
            @Override
            public void onSucess(Object obj) {
                mSuccess = obj;
            }

            @Override
            public void onCancel(Object obj) {
                mError = obj;
            }

            @Override
            public void onError(Object obj) {
                mError = obj;
            }
        };
    }

    private void waitForResult() throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time so that
        // results posted there are delivered. On timeout it returns quietly and the assertions
        // that follow fail instead.
        for (int i = 0; i < 500 && mSuccess == null && mError == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Checks the MAC header the way the server does: HMAC-SHA1 of the request line fields. */
    private static void assertMacSigned(PlatformServer.Request request, String id, String key, String path) throws Exception {
        String header = request.header("Authorization");
        assertTrue(header, header.startsWith("MAC id=\"" + id + "\""));
        String ts = field(header, "ts");
        String nonce = field(header, "nonce");
        // Signed text: ts, nonce, POST, path, host and 80, each followed by a newline, then one
        // extra newline for the empty final field.
        String text = ts + "\n" + nonce + "\nPOST\n" + path + "\nid.account.example\n80\n\n";
        Mac hmac = Mac.getInstance("HmacSHA1");
        hmac.init(new SecretKeySpec(key.getBytes("utf-8"), "HmacSHA1"));
        // NO_WRAP keeps the Base64 MAC on one line so it can equal the header value exactly.
        String mac = Base64.encodeToString(hmac.doFinal(text.getBytes("utf-8")), Base64.NO_WRAP);
        assertEquals(mac, field(header, "mac"));
    }

    private static String field(String header, String name) {
        // Finds name=" and skips the name's length plus 2 for the = and the opening quote. For MAC
        // id="u1", ts="5" and name ts, start lands on 5 and the value runs to the next quote. If
        // the name is absent, indexOf gives -1 and start becomes name.length()+1.
        int start = header.indexOf(name + "=\"") + name.length() + 2;
        return header.substring(start, header.indexOf('"', start));
    }

    private static String md5(String s) throws Exception {
        // The MD5 digest is rendered as hex by CamelUtility, the same form the routes send as u.
        return CamelUtility.hexToString(MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8")));
    }
}
