package com.example.game;

import static com.obtatec.gameservice.ServiceTestSupport.await;
import static com.obtatec.gameservice.ServiceTestSupport.findText;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.example.platform.AccountRoutes;
import com.example.platform.ServiceRoutes;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.itf.AccountFlow;
import com.quicksdk.BaseCallBack;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The example: QuickSDK's host and the player, under Robolectric (Android's host here), against
 * the platform's server stand-in. It calls the channel adapters in the host's order and prints
 * each notifier's result. Run: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        // a new device: no account stored by an earlier game in this run
        AccountFlow.reset();
        // The only stored account; the phone number and password typed into the login screen below
        // must match it.
        AccountRoutes.addAccount("13800000000", "123456");
        Application app = RuntimeEnvironment.getApplication();
        // Registers the game under the channel_app_key config value and this app's package name.
        ServiceRoutes.registerGame(AppConfig.getInstance().getConfigValue("channel_app_key"), app.getPackageName());

        // the player granted the phone permission when installing the game
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Application.onCreate
        GameActivity.CHANNEL.adtActivity().onApplicationInit(app);
        // setup() runs onCreate, so the notifiers are set and the adapter's onCreate has run
        // before init.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // results heard by an earlier game in this run are not this one's
        GameActivity.heard.clear();

        GameActivity.CHANNEL.adtSdk().init(game);
        // Results arrive asynchronously, and await polls until the notifier has been heard.
        await(() -> GameActivity.heard.contains("init"));

        GameActivity.CHANNEL.adtUser().login(game);
        // login starts the account SDK's first screen; the wait lasts until that screen has been
        // started.
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        // the system starts the account SDK's screens, the player fills in the login screen
        Activity assist = open(shadowOf(game).getNextStartedActivity());
        // That screen starts the login screen for a result, and the intent is kept to hand the
        // result back.
        Intent loginIntent = shadowOf(assist).getNextStartedActivityForResult().intent;
        Activity login = open(loginIntent);
        System.out.println("[player] logs in on " + login.getClass().getSimpleName());
        ((EditText) login.findViewById(ResourceUtil.getId("tn_et"))).setText("13800000000");
        ((EditText) login.findViewById(ResourceUtil.getId("password_et"))).setText("123456");
        login.findViewById(ResourceUtil.getId("login_button")).performClick();
        await(login::isFinishing);
        // Robolectric does not pass a result between activities built separately, so the login
        // screen's result is delivered to assist here.
        shadowOf(assist).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // This checks the latest entry, because heard already holds "init". Any login outcome,
        // whether success, cancel or failure, ends the wait.
        await(() -> GameActivity.heard.get(GameActivity.heard.size() - 1).startsWith("login"));

        // The callback prints the first result value, and nothing waits on it.
        GameActivity.CHANNEL.adtExtend().callFunctionWithParamsCallBack(game, 105, new BaseCallBack() {
            public void onSuccess(Object... result) {
                System.out.println("[game] anti-addiction " + result[0]);
            }
        });

        // QuickSDK's server creates the order (with getPayParams) and answers the cashier's token.
        System.out.println("[host] pay params " + GameActivity.CHANNEL.adtPay().getPayParams());
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp-order-1");
        order.setGoodsName("60 元宝");
        order.setCount(1);
        // The third argument carries the cashier token, and pay starts the cashier screen for a
        // result.
        GameActivity.CHANNEL.adtPay().pay(game, "sdk-order-1", "{\"token_id\":\"T-1\"}", order, null);
        Activity cashier = open(shadowOf(game).getNextStartedActivityForResult().intent);
        System.out.println("[player] leaves the cashier " + cashier.getClass().getSimpleName() + " unpaid");
        cashier.onBackPressed();
        // Whichever pay result comes, the wait ends.
        await(() -> GameActivity.heard.get(GameActivity.heard.size() - 1).startsWith("pay"));

        GameActivity.CHANNEL.adtSdk().exit(game);
        // exit first shows a dialog, and the exit notifier fires only after the tap below.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog quit = ShadowDialog.getLatestDialog();
        System.out.println("[player] taps 退出游戏");
        findText(quit.getWindow().getDecorView(), "退出游戏").performClick();
        await(() -> GameActivity.heard.contains("exit"));
    }

    /**
     * Builds and starts the screen named by the intent's component, so it needs an explicit
     * intent.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
