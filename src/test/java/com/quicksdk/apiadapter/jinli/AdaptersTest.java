/*
 * Drives the channel adapters end to end against the in-process platform routes and the wallet app
 * classes. Every test starts from setUp, which resets the account flow and the static pay-result
 * receiver, registers the game's key with ServiceRoutes and runs application init. setUp then
 * starts GameActivity and waits until the notifiers report init. Results are read from
 * GameActivity.heard, usually its last entry, and since many steps finish on other threads the
 * checks go through await polling. The login helpers open the login screen once the assist
 * activity has started and hand the result back through AccountFlow.
 */
package com.quicksdk.apiadapter.jinli;

import static com.obtatec.gameservice.ServiceTestSupport.await;
import static com.obtatec.gameservice.ServiceTestSupport.findText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.game.GameActivity;
import com.example.platform.AccountRoutes;
import com.example.platform.PayRoutes;
import com.example.platform.ServiceRoutes;
import com.example.wallet.WalletApp;
import com.obtatec.account.sdk.core.activity.SDKLoginActivity;
import com.obtatec.account.sdk.core.activity.SDKLoginingActivity;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.AccountFlow;
import com.obtatec.gameservice.gameupgrade.UpgradeDialog;
import com.obtatec.gameservice.ui.QuitDialog;
import com.obtatec.gameservice.ui.UnderageDialog;
import com.obtatec.gameservice.utils.PreferenceUtils;
import com.obtatec.gsp.unified.h5.PayWebViewActivity;
import com.obtatec.pay.util.GNPayByStartActivity;
import com.quicksdk.BaseCallBack;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.net.Connect;
import com.quicksdk.utility.AppConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The channel adapters as QuickSDK calls them: application init, SDK init, then login, pay, logout,
 * exit and the anti-addiction report, each result heard through the game's notifiers.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Used both as the account the routes register and as the text typed into the tn_et field.
     */
    private static final String TN = "13900139000";
    /**
     * A shared static list from GameActivity; setUp clears it after application init, so each test
     * sees only its own notifications.
     */
    private final List<String> heard = GameActivity.heard;
    /**
     * The adapter factory the game uses; every adapter call in these tests goes through it, as
     * QuickSDK's calls would.
     */
    private final IAdapterFactory factory = GameActivity.CHANNEL;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        // Clears account flow state that earlier tests in the same JVM may have left.
        AccountFlow.reset();
        // as a new process: no pay-result receiver registered on an earlier test's application
        Field receiver = GNPayByStartActivity.class.getDeclaredField("sPayResultBroadcastReceiver");
        receiver.setAccessible(true);
        receiver.set(null, null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // Registers the channel_app_key from the app config with this package, so that platform
        // requests signed with that key are answered.
        ServiceRoutes.registerGame(AppConfig.getInstance().getConfigValue("channel_app_key"), app.getPackageName());
        factory.adtActivity().onApplicationInit(app);
        // Cleared after application init but before the activity starts, so only what follows from
        // here is heard.
        heard.clear();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        factory.adtSdk().init(game);
        // Every test begins only after init is reported; await polls the condition until it holds.
        await(() -> heard.contains("init"));
    }

    @Test
    public void initSetsThePlatformGoing() {
        // The next started service after setUp's init must be the floating window service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.obtatec.gsp.floatingwindow.FloatingWindowService", service.getComponent().getClassName());
    }

    @Test
    public void loginGivesTheUserThenLogoutClearsIt() throws Exception {
        String userId = AccountRoutes.addAccount(TN, "secret1");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The birth date string is the year thirty years back followed by 0101, so the player
        // stays an adult whichever year the test runs.
        ServiceRoutes.setPlayer(userId, (year - 30) + "0101", 0);
        AccountFlow flow = login("secret1");
        // Login is done when the last heard entry starts with login; earlier entries such as init
        // are ignored.
        await(() -> !heard.isEmpty() && heard.get(heard.size() - 1).startsWith("login"));
        UserInfo user = factory.adtUser().getUserInfo(game);
        // The notification carries the uid, the user name and an age field, which reads 0 here.
        assertEquals("login " + user.getUID() + " " + user.getUserName() + " age 0", heard.get(heard.size() - 1));
        assertFalse(user.getUID().isEmpty());
        // UserAdapter must hold the user id that the routes created for this account.
        assertEquals(userId, UserAdapter.getInstance().getAccountInfo().mUserId);
        // the server config answers only a request signed with the game's key
        await(() -> PreferenceUtils.getString("server_config_data").contains("4008001234"));

        // Until QuickSDK's check knows the user, the report must say the player is not real-name
        // verified.
        JSONObject report = antiAddictionReport();
        assertEquals(user.getUID(), report.getString("uid"));
        assertFalse(report.getBoolean("realName"));
        assertTrue(factory.adtExtend().isFunctionSupported(120) && factory.adtExtend().isFunctionSupported(105));

        factory.adtUser().logout(game);
        assertEquals("logout", heard.get(heard.size() - 1));
        assertNull(factory.adtUser().getUserInfo(game));

        // QuickSDK's check knows the user as a verified adult, then as a verified minor
        Connect.setUser(user.getUID(), true, 30);
        loginAgain();
        // The report does not pass the exact age on: a verified 30 comes back as 18, and a
        // verified 12 as 0.
        assertEquals(18, antiAddictionReport().getInt("age"));
        Connect.setUser(user.getUID(), true, 12);
        loginAgain();
        report = antiAddictionReport();
        assertTrue(report.getBoolean("realName"));
        assertEquals(0, report.getInt("age"));
    }

    @Test
    public void laterLoginAfterAReleaseShowsOnlyTheUpgradeDialog() throws Exception {
        AccountRoutes.addAccount(TN, "secret1");
        login("secret1");
        await(() -> heard.toString().contains("login "));
        // getNextStartedActivity removes each intent it returns, so the loop drains the queue and
        // later checks see only new starts.
        while (shadowOf(game).getNextStartedActivity() != null) {
            // the screens the first login started
        }
        // Publishing version 9.9 with a download URL and notes makes the next login show
        // UpgradeDialog instead of the login screen.
        ServiceRoutes.publishSdk("9.9", "http://upgrade.example/sdk-9.9.apk", "修复了一些问题");
        try {
            factory.adtUser().login(game);
            await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(findText(dialog.getWindow().getDecorView(), "发现新版本"));
            assertNotNull(findText(dialog.getWindow().getDecorView(), "修复了一些问题"));
            // No activity start shows that the login was held behind the dialog.
            assertNull(shadowOf(game).getNextStartedActivity());

            // answered, then withdrawn: the next login asks again and goes on to the login screen
            findText(dialog.getWindow().getDecorView(), "取消").performClick();
            ServiceRoutes.publishSdk("", "", "");
            factory.adtUser().login(game);
            await(() -> shadowOf(game).getNextStartedActivity() != null);
        } finally {
            // The release is withdrawn again in finally, so a failing assertion does not leave it
            // published for other tests.
            ServiceRoutes.publishSdk("", "", "");
        }
    }

    @Test
    public void updateNowEndsTheHeldLogin() throws Exception {
        ServiceRoutes.publishSdk("9.9", "http://upgrade.example/sdk-9.9.apk", "修复了一些问题");
        try {
            factory.adtUser().login(game);
            await(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
            findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即更新").performClick();
            ServiceRoutes.publishSdk("", "", "");
            factory.adtUser().login(game);
            await(() -> shadowOf(game).getNextStartedActivity() != null);
            // After the first start, the wait and the looper idle give a late login screen time to
            // appear; the assertion requires that none does.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(game).getNextStartedActivity());
        } finally {
            ServiceRoutes.publishSdk("", "", "");
        }
    }

    @Test
    public void cancelledLoginIsHeardAsCancel() throws Exception {
        factory.adtUser().login(game);
        AccountFlow flow = new AccountFlow();
        SDKLoginActivity screen = openLogin(flow);
        // Leaving with back before any attempt must be reported as login cancel.
        screen.onBackPressed();
        flow.returnResult(screen);
        await(() -> heard.contains("login cancel"));
    }

    @Test
    public void wrongPasswordThenBackIsHeardAsLoginFailed() throws Exception {
        AccountRoutes.addAccount(TN, "secret1");
        factory.adtUser().login(game);
        AccountFlow flow = new AccountFlow();
        SDKLoginActivity screen = openLogin(flow);
        ((EditText) screen.findViewById(ResourceUtil.getId("tn_et"))).setText(TN);
        ((EditText) screen.findViewById(ResourceUtil.getId("password_et"))).setText("wrong1");
        View button = screen.findViewById(ResourceUtil.getId("login_button"));
        button.performClick();
        // the server refuses ({"r":1011}): the screen stays open; the player leaves it with the error
        await(() -> button.isEnabled());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        flow.returnResult(screen);
        await(() -> heard.toString().contains("login failed "));
        // Backing out after a refusal must be reported as a failure carrying the error, not as a
        // cancel.
        assertFalse(heard.contains("login cancel"));
    }

    @Test
    public void underageAccountGetsTheUnderageDialog() throws Exception {
        String userId = AccountRoutes.addAccount(TN, "secret1");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A birth year ten years back makes the player a minor; login must fail with the underage
        // message and show UnderageDialog.
        ServiceRoutes.setPlayer(userId, (year - 10) + "0101", 1000);
        login("secret1");
        await(() -> ShadowDialog.getLatestDialog() instanceof UnderageDialog);
        assertEquals("login failed 未成年人登录受限！", heard.get(heard.size() - 1));
    }

    @Test
    public void payHandsTheOrderToThePlatform() throws Exception {
        // An order with no extra data and no order info is reported at once as a failure with an
        // empty order id.
        factory.adtPay().pay(game, "sdk-0", null, null, null);
        assertEquals("pay failed ", heard.get(heard.size() - 1));

        // the platform takes one order in 2 s
        Thread.sleep(2100);
        // With a token_id in the extra data, the order opens PayWebViewActivity for a result.
        factory.adtPay().pay(game, "sdk-1", "{\"token_id\":\"t-1\"}", order("cp-1"), null);
        Intent cashier = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(PayWebViewActivity.class.getName(), cashier.getComponent().getClassName());
        // Resuming the game with no cashier result counts as a cancel, and a second resume must
        // not report it again.
        factory.adtActivity().onResume(game);
        factory.adtActivity().onResume(game);
        assertEquals("pay cancel cp-1", heard.get(heard.size() - 1));
        assertEquals(1, heard.stream().filter(s -> s.startsWith("pay cancel")).count());
    }

    @Test
    public void walletsPayScreenTellsTheGameUnpaidUnlessTheTestPays() throws Exception {
        String userId = AccountRoutes.addAccount(TN, "secret1");
        ServiceRoutes.setPlayer(userId, (Calendar.getInstance().get(Calendar.YEAR) - 30) + "0101", 0);
        login("secret1");
        await(() -> heard.toString().contains("login "));
        // A 4.0.5.a wallet is installed and its pay screen registered for PAY_ACTION, so the SDK's
        // start intent resolves to WalletApp.PayScreen.
        installWallet("4.0.5.a");
        ComponentName payScreen = new ComponentName(WalletApp.PACKAGE, WalletApp.PayScreen.class.getName());
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(payScreen);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(payScreen, new IntentFilter(WalletApp.PAY_ACTION));

        payInWallet("cp-7");
        assertEquals("pay failed cp-7", heard.get(heard.size() - 1));
        // WalletApp.setPaid switches the pay screen's answer; finally resets it so other tests see
        // unpaid.
        WalletApp.setPaid(true);
        try {
            payInWallet("cp-8");
            assertEquals("paid cp-8", heard.get(heard.size() - 1));
        } finally {
            WalletApp.setPaid(false);
        }
    }

    @Test
    public void oldWalletPaysThroughItsBoundPayService() throws Exception {
        // The 3.0.9.a wallet pays through a bound service: binding the IGnPay action in the wallet
        // package returns WalletApp.PayService.
        installWallet("3.0.9.a");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.obtatec.pay.gsp.IGnPay").setPackage(WalletApp.PACKAGE),
                new ComponentName(WalletApp.PACKAGE, WalletApp.PayService.class.getName()), new WalletApp.PayService());
        payInWallet("cp-9");
        assertEquals("pay failed cp-9", heard.get(heard.size() - 1));
    }

    @Test
    public void withoutTheWalletThePublishedBuildIsDownloadedAndInstalledThenPaysIn() throws Exception {
        // The published wallet build is a few bytes of text; the test checks that exactly those
        // bytes reach the file handed to the installer.
        byte[] apk = "wallet 3.0.9.a".getBytes("UTF-8");
        PayRoutes.publishWallet("3.0.9.a", apk);
        try {
            Thread.sleep(2100); // the platform takes one order in 2 s
            factory.adtPay().pay(game, "sdk-cp-10", "{\"out_order_no\":\"cp-10\",\"submit_time\":\"20240131153000\"}",
                    order("cp-10"), null);
            Intent[] started = new Intent[1];
            // Each popped intent is stored, so the matching one is still available after the wait;
            // non-matching starts are discarded.
            await(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(started[0].getAction()));
            assertEquals("application/vnd.android.package-archive", started[0].getType());
            assertArrayEquals(apk, Files.readAllBytes(new File(started[0].getData().getPath()).toPath()));

            // the installer comes to the front and installs the wallet; then the game is back
            ActivityManager.RunningAppProcessInfo top = new ActivityManager.RunningAppProcessInfo("installer", 2,
                    new String[] {"com.android.packageinstaller"});
            top.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            shadowOf(game.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(top));
            // The pause lets the SDK see the installer in front before the wallet appears.
            Thread.sleep(500);
            installWallet("3.0.9.a");
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent("com.obtatec.pay.gsp.IGnPay").setPackage(WalletApp.PACKAGE),
                    new ComponentName(WalletApp.PACKAGE, WalletApp.PayService.class.getName()), new WalletApp.PayService());
            // Changing pkgList on the same process entry puts the game back in front, after which
            // the SDK must start the wallet's pay screen.
            top.pkgList = new String[] {game.getPackageName()};
            await(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null
                    && WalletApp.PAY_ACTION.equals(started[0].getAction()));
            Robolectric.buildActivity(WalletApp.PayScreen.class, started[0]).setup();
            await(() -> heard.get(heard.size() - 1).endsWith("cp-10"));
            assertEquals("pay failed cp-10", heard.get(heard.size() - 1));
        } finally {
            // Withdraws the wallet build so other tests find none published.
            PayRoutes.publishWallet("", null);
        }
    }

    /**
     * Installs only a package record, with no activities or services, so each test adds those
     * separately.
     */
    private void installWallet(String version) {
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = WalletApp.PACKAGE;
        wallet.versionName = version;
        wallet.applicationInfo = new ApplicationInfo();
        wallet.applicationInfo.packageName = WalletApp.PACKAGE;
        shadowOf(game.getPackageManager()).installPackage(wallet);
    }

    /** The game pays; the wallet's pay screen opens as Android opens the activity the SDK starts. */
    private void payInWallet(String cpOrderId) throws Exception {
        Thread.sleep(2100); // the platform takes one order in 2 s
        factory.adtPay().pay(game, "sdk-" + cpOrderId,
                "{\"out_order_no\":\"" + cpOrderId + "\",\"submit_time\":\"20240131153000\"}", order(cpOrderId), null);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null
                && WalletApp.PAY_ACTION.equals(started[0].getAction()));
        // The order extra is JSON whose out_order_no is the game's order id taken from the extra
        // data.
        assertEquals(cpOrderId, new JSONObject(started[0].getStringExtra("order")).getString("out_order_no"));
        Robolectric.buildActivity(WalletApp.PayScreen.class, started[0]).setup();
        // Returns once the last heard entry ends with this order id, whatever the result word
        // before it.
        await(() -> heard.get(heard.size() - 1).endsWith(cpOrderId));
    }

    /**
     * Only the CP order id is set, and that is what the heard messages report.
     */
    private static OrderInfo order(String cpOrderId) {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(cpOrderId);
        return order;
    }

    @Test
    public void exitAsksAndTheAnswerIsHeard() throws Exception {
        factory.adtSdk().exit(game);
        await(() -> ShadowDialog.getLatestDialog() instanceof QuitDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "继续游戏").performClick();
        // Cancelling is heard as a failure whose text ends with exit cancel.
        await(() -> heard.contains("exit failed exit cancel"));

        factory.adtSdk().exit(game);
        // The second exit must show a new dialog; comparing it with the first avoids clicking the
        // one already used.
        await(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出游戏").performClick();
        await(() -> heard.contains("exit"));
    }

    /**
     * Types the account and password into the login screen, taps login and returns the screen's
     * result through the flow; callers await the heard outcome themselves.
     */
    private AccountFlow login(String password) throws Exception {
        factory.adtUser().login(game);
        AccountFlow flow = new AccountFlow();
        SDKLoginActivity screen = openLogin(flow);
        ((EditText) screen.findViewById(ResourceUtil.getId("tn_et"))).setText(TN);
        ((EditText) screen.findViewById(ResourceUtil.getId("password_et"))).setText(password);
        screen.findViewById(ResourceUtil.getId("login_button")).performClick();
        flow.returnResult(screen);
        return flow;
    }

    /** The stored account logs in again on the logining screen. */
    private void loginAgain() throws Exception {
        // Drains the starts left by earlier logins, so the peek below waits for this login's first
        // start.
        while (shadowOf(game).getNextStartedActivity() != null) {
            // the screens the earlier login started
        }
        int before = heard.size();
        factory.adtUser().login(game);
        AccountFlow flow = new AccountFlow();
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        // A stored account opens SDKLoginingActivity instead of the login form, and its result is
        // returned without any typing.
        flow.returnResult(flow.open(game, SDKLoginingActivity.class));
        // Waiting for a new entry, not just checking the last one, avoids matching the previous
        // login line.
        await(() -> heard.size() > before && heard.get(heard.size() - 1).startsWith("login"));
    }

    private JSONObject antiAddictionReport() {
        JSONObject[] report = new JSONObject[1];
        factory.adtExtend().callFunctionWithParamsCallBack(game, 105, new BaseCallBack() {
            public void onSuccess(Object... args) {
                report[0] = (JSONObject) args[0];
            }
        });
        // The report is read right after the call, so the callback must run before the call
        // returns; otherwise null is returned.
        return report[0];
    }

    private SDKLoginActivity openLogin(AccountFlow flow) throws Exception {
        // The adapter first starts an activity whose class name ends with AssistActivity; peek
        // leaves it queued, and only then is the login screen opened through the flow.
        await(() -> shadowOf(game).peekNextStartedActivity() != null
                && shadowOf(game).peekNextStartedActivity().getComponent().getClassName().endsWith("AssistActivity"));
        return flow.open(game, SDKLoginActivity.class);
    }
}
