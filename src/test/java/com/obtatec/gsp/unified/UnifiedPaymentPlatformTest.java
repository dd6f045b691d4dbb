/*
 * Tests UnifiedPaymentPlatform's pay paths against the platform server. An order with a token
 * opens the H5 cashier in PayWebViewActivity. An order without one asks the server and falls back
 * to a download page, and an installed wallet that is new enough gets its own pay screen. Every
 * pay goes through pay(), whose callback writes the outcome into result; openPage then builds the
 * activity the platform started, so the test can drive its WebView and JavaScript bridge. The 2 s
 * repeat guard is reset before each pay that must not be refused.
 */
package com.obtatec.gsp.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.platform.PlatformServer;
import com.example.wallet.WalletApp;
import com.obtatec.gsp.GnEType;
import com.obtatec.gsp.unified.h5.PayWebViewActivity;
import com.obtatec.gsp.unified.listener.UnifiedPayCallback;
import com.obtatec.gsp.unified.service.UnifiedPaymentPlatformImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class UnifiedPaymentPlatformTest {

    private Activity activity;
    /**
     * Last outcome the callback reported, either "success" or the error's message; null until an
     * outcome is reported.
     */
    private String result;

    private final UnifiedPayCallback callback = new UnifiedPayCallback() {
        @Override
        public void onSuccess() {
            result = "success";
        }

        @Override
        public void onError(Exception e) {
            result = e.getMessage();
        }
    };

    @Before
    public void setUp() throws Exception {
        PlatformServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnifiedPaymentPlatform.getInstance(activity).init(activity, GnEType.GAME, "app-1");
        // The guard time survives from earlier tests, so it is cleared before every test.
        allowNextPay();
    }

    /** The 2 s guard keeps its time in a static field, which outlives a test. */
    private static void allowNextPay() throws Exception {
        Field clickTime = UnifiedPaymentPlatformImpl.class.getDeclaredField("sClickTime");
        clickTime.setAccessible(true);
        // A last click time of zero makes the next pay look far more than 2 s after the previous
        // one.
        clickTime.setLong(null, 0L);
    }

    private void pay(String order) {
        Bundle bundle = new Bundle();
        bundle.putString("order_response_info", order);
        UnifiedPaymentPlatform.getInstance(activity).pay(activity, bundle, callback);
    }

    private WebView openPage() {
        // Takes the next activity the platform started for a result, which is the pay page; its
        // WebView is expected to be the first child of the content view.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        PayWebViewActivity page = Robolectric.buildActivity(PayWebViewActivity.class, started.intent).setup().get();
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void h5OrderOpensCashierAndItsFailureAndBackOutReachTheGame() throws Exception {
        pay("{\"token_id\":\"T42\"}");
        WebView webView = openPage();
        assertEquals(System.getProperty("platform.server")
                + "/pay.vendor.example/order/wap/easy/pay?token_id=T42&come_from=android",
                shadowOf(webView).getLastLoadedUrl());
        // Loading the cashier reports nothing; only the page or a back press reports an outcome.
        assertNull(result);

        Object bridge = shadowOf(webView).getJavascriptInterface("ProxyBridge");
        Method onPayFailed = bridge.getClass().getDeclaredMethod("onPayFailed", String.class);
        onPayFailed.setAccessible(true);
        // The failure message the page passes through the bridge reaches the callback unchanged as
        // the error's message.
        onPayFailed.invoke(bridge, "余额不足");
        assertEquals("余额不足", result);

        allowNextPay();
        pay("{\"token_id\":\"T43\"}");
        WebView second = openPage();
        ((Activity) second.getContext()).onBackPressed();
        // Backing out of the cashier reports a cancel to the game.
        assertEquals("支付取消", result);

        allowNextPay();
        pay("");
        // An empty order is answered with -10000. The next, well-formed order goes out with no
        // guard reset in between and is expected to fail with -10001.
        assertEquals("-10000", result);
        pay("{\"token_id\":\"T44\"}");
        assertEquals("-10001", result);
    }

    @Test
    public void aPageOfAnotherSiteInTheCashierCannotReportThePay() throws Exception {
        pay("{\"token_id\":\"T45\"}");
        WebView webView = openPage();
        String cashier = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        Object bridge = shadowOf(webView).getJavascriptInterface("ProxyBridge");
        Method onPaySuccessful = bridge.getClass().getDeclaredMethod("onPaySuccessful");
        onPaySuccessful.setAccessible(true);

        // The page moves to another site; from then on, a success reported through the bridge is
        // ignored.
        client.shouldOverrideUrlLoading(webView, "http://other.example/page");
        client.onPageStarted(webView, "http://other.example/page", null);
        onPaySuccessful.invoke(bridge);
        assertNull(result);

        // Once the cashier page starts again, the same bridge call reaches the game.
        client.onPageStarted(webView, cashier, null);
        onPaySuccessful.invoke(bridge);
        assertEquals("success", result);
    }

    @Test
    public void withoutWalletAppOrH5TheServerIsAskedThenTheDownloadPageOpens() throws Exception {
        pay("{\"out_order_no\":\"O8\",\"submit_time\":\"20240131153000\"}");
        // The answer needs a server round trip, so the loop polls up to 500 times, 10 ms apart,
        // running the main looper each time until a result arrives.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("请先下载安装Amigo_Play", result);
        // The download page loads with an empty token, since this order carried none.
        WebView page = openPage();
        assertEquals(System.getProperty("platform.server")
                + "/wallet.vendor.example:8088/wallet-service/jsp/wallet/index.html?token_id=&come_from=android",
                shadowOf(page).getLastLoadedUrl());

        // backing out of the download page tells no pay, not even one from before
        PayWebViewActivity.setUnifiedPayCallback(callback);
        ((Activity) page.getContext()).onBackPressed();
        // The result is still the earlier message, even though a callback was set just before the
        // back press.
        assertEquals("请先下载安装Amigo_Play", result);
    }

    @Test
    public void walletWithATwoDigitVersionPartPaysOnItsUnifiedPayScreen() throws Exception {
        // Installs a wallet whose third version part has two digits: compared part by part it is
        // above 4.0.4.a, while a plain text comparison would put it below.
        PackageInfo wallet = new PackageInfo();
        wallet.packageName = WalletApp.PACKAGE;
        wallet.versionName = "4.0.10.a"; // newer than 4.0.4.a, which the pay screen needs
        wallet.applicationInfo = new ApplicationInfo();
        wallet.applicationInfo.packageName = WalletApp.PACKAGE;
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.installPackage(wallet);
        ComponentName payScreen = new ComponentName(WalletApp.PACKAGE, WalletApp.PayScreen.class.getName());
        // Registers the pay screen and a filter for the pay action, so an intent with that action
        // resolves to the wallet.
        packages.addActivityIfNotPresent(payScreen);
        packages.addIntentFilterForActivity(payScreen, new IntentFilter(WalletApp.PAY_ACTION));

        pay("{\"out_order_no\":\"O9\",\"submit_time\":\"20240131153000\"}");
        // The wallet path starts the pay screen with the order JSON in the "order" extra.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the wallet's pay screen is started", started);
        assertEquals(WalletApp.PAY_ACTION, started.getAction());
        assertEquals("O9", new JSONObject(started.getStringExtra("order")).getString("out_order_no"));
    }
}
