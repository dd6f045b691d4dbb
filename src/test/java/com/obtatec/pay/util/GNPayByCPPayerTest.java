/*
 * Sends a channel 408 order through GNPayUtil and follows the WeChat payment path. The order's
 * trade_data is a JSON string nested inside the outer JSON, which is why the escaping is doubled.
 * Without a WeChat client the payment ends with the failure code, a toast and a download intent.
 * Once WXAPIFactory.setWeChat configures a client, the SDK starts the package's payment entry
 * activity, and building that activity from the same intent delivers the cancel code to the
 * callback.
 */
package com.obtatec.pay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obtatec.gsp.cppayer.wechat.WechatPayerActivity;
import com.obtatec.gsp.cppayer.wechat.WechatPayerSDK;
import com.obtatec.pay.gsp.PayCallback;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GNPayByCPPayerTest {

    private static final String ORDER = "{\"channel\":\"408\",\"trade_data\":\"{\\\"app_id\\\":\\\"wx-app\\\",\\\"partner_id\\\":\\\"p1\\\","
            + "\\\"prepay_id\\\":\\\"pp1\\\",\\\"nonce_str\\\":\\\"n1\\\",\\\"timestamp\\\":\\\"1700000000\\\","
            + "\\\"package_value\\\":\\\"Sign=WXPay\\\",\\\"sign\\\":\\\"s1\\\"}\"}";

    /**
     * Set by the pay callback: payEnd stores its code as is, and onError prefixes the message so
     * the two cases can be told apart.
     */
    private String result;

    private void pay(Activity activity) {
        GNPayUtil.getInstance().pay(activity, ORDER, new PayCallback() {
            @Override
            public void payEnd(String code) {
                result = code;
            }

            @Override
            public void onError(Exception e) {
                result = "error " + e.getMessage();
            }
        }, 8, null);
    }

    @Test
    public void wechatOrderWithoutWechatInstalledEndsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pay(activity);

        assertEquals(GNPayByCPPayer.CP_PAY_RESULT_CODE_FAILURE, result);
        // The app id exists only inside the nested trade_data, so this shows the inner JSON was
        // parsed.
        assertEquals("wx-app", WechatPayerSDK.getAppId());
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(WechatPayerSDK.WECHAT_DOWNLOAD_URL, download.getDataString());
    }

    @Test
    public void wechatsAnswerComesBackThroughItsEntryActivity() {
        WXAPIFactory.setWeChat(0x22000001, -2);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            pay(activity);
            Intent answer = shadowOf(activity).getNextStartedActivity();
            assertEquals(activity.getPackageName() + ".wxapi.WXPayEntryActivity", answer.getComponent().getClassName());

            WechatPayerActivity entry = Robolectric.buildActivity(WechatPayerActivity.class, answer).setup().get();
            // Runs the work queued on the main looper so the result reaches the callback before
            // the checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(GNPayByCPPayer.CP_PAY_RESULT_CODE_CANCEL, result);
            assertTrue(entry.isFinishing());
        } finally {
            // Resets the values set above so other tests in the class do not inherit them.
            WXAPIFactory.setWeChat(0, -2);
        }
    }
}
